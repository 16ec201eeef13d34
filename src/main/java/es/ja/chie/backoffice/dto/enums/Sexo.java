package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Sexo de una persona (la inicial se guarda en la entidad y en Trew@).
 */
@Getter
@AllArgsConstructor
public enum Sexo {

	HOMBRE("H"), MUJER("M");

	private final String inicial;

	/**
	 * Constante de la inicial dada, o null si no hay ninguna.
	 */
	public static Sexo fromInicial(String inicial) {
		return Arrays.stream(values()).filter(e -> e.inicial.equals(inicial)).findFirst().orElse(null);
	}
}
