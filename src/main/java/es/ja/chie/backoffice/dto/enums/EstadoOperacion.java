package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Estado de operación de un tramo de línea (el valor se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum EstadoOperacion {

	EN_SERVICIO("S"), FUERA_SERVICIO("F"), EN_PROYECTO("P");

	private final String valor;

	/**
	 * Constante del valor dado, o null si no hay ninguna.
	 */
	public static EstadoOperacion fromValor(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst().orElse(null);
	}
}
