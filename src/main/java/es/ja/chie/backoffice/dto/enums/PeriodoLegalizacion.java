package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Periodo de legalización de un autoconsumo (la inicial se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum PeriodoLegalizacion {

	LEGALIZADA("S"), NO_LEGALIZADA("N");

	private final String inicial;

	/**
	 * Constante de la inicial dada, o null si no hay ninguna.
	 */
	public static PeriodoLegalizacion fromInicial(String inicial) {
		return Arrays.stream(values()).filter(e -> e.inicial.equals(inicial)).findFirst().orElse(null);
	}
}
