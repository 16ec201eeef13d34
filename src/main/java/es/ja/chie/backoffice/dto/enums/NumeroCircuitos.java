package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Número de circuitos de un tramo de línea (el valor se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum NumeroCircuitos {

	SIMPLE("1"), DOBLE("2");

	private final String valor;

	/**
	 * Constante del valor dado, o null si no hay ninguna.
	 */
	public static NumeroCircuitos fromValor(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst().orElse(null);
	}
}
