package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Frecuencia de un tramo de línea, en Hz (el valor se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum Frecuencia {

	HZ_50("50"), CONTINUA("0");

	private final String valor;

	/**
	 * Constante del valor dado, o null si no hay ninguna.
	 */
	public static Frecuencia fromValor(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst().orElse(null);
	}
}
