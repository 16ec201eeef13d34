package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Tipo de un tramo de línea (el valor se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum TipoTramo {

	AEREO("A"), SUBTERRANEO("S");

	private final String valor;

	/**
	 * Constante del valor dado, o null si no hay ninguna.
	 */
	public static TipoTramo fromValor(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst().orElse(null);
	}
}
