package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Material de un apoyo (el valor se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum Material {

	METALICO("M"), HORMIGON("H"), MADERA("D");

	private final String valor;

	/**
	 * Constante del valor dado, o null si no hay ninguna.
	 */
	public static Material fromValor(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst().orElse(null);
	}
}
