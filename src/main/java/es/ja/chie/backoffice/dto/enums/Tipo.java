package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Tipo de un apoyo (el valor se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum Tipo {

	CELOSIA("C"), TUBULAR("T");

	private final String valor;

	/**
	 * Constante del valor dado, o null si no hay ninguna.
	 */
	public static Tipo fromValor(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst().orElse(null);
	}
}
