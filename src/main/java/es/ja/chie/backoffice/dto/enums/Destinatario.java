package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Destinatario de un informe (la abreviatura se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum Destinatario {

	INTERESADO("I"), ORGANIZACION("O");

	private final String abreviatura;

	/**
	 * Constante de la abreviatura dada, o null si no hay ninguna.
	 */
	public static Destinatario fromAbreviatura(String abreviatura) {
		return Arrays.stream(values()).filter(e -> e.abreviatura.equals(abreviatura)).findFirst().orElse(null);
	}
}
