package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Esquema de medida de una instalación de generación (la inicial se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum EsquemaMedida {

	ESQUEMA_1("1"), ESQUEMA_2("2"), ESQUEMA_3("3");

	private final String inicial;

	/**
	 * Constante de la inicial dada, o null si no hay ninguna.
	 */
	public static EsquemaMedida fromInicial(String inicial) {
		return Arrays.stream(values()).filter(e -> e.inicial.equals(inicial)).findFirst().orElse(null);
	}
}
