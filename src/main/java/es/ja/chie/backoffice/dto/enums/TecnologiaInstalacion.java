package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Tecnología de una instalación de generación (la inicial se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum TecnologiaInstalacion {

	FOTOVOLTAICA("F"), EOLICA("E"), OTRAS("O");

	private final String inicial;

	/**
	 * Constante de la inicial dada, o null si no hay ninguna.
	 */
	public static TecnologiaInstalacion fromInicial(String inicial) {
		return Arrays.stream(values()).filter(e -> e.inicial.equals(inicial)).findFirst().orElse(null);
	}
}
