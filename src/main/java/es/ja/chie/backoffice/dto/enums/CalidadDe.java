package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Calidad en la que actúa el solicitante.
 */
@Getter
@AllArgsConstructor
public enum CalidadDe {

	TITULAR("T"), REPRESENTANTE("R");

	private final String abreviatura;

	/**
	 * Constante de la abreviatura dada, o null si no hay ninguna.
	 */
	public static CalidadDe fromAbreviatura(String abreviatura) {
		return Arrays.stream(values()).filter(e -> e.abreviatura.equals(abreviatura)).findFirst().orElse(null);
	}
}
