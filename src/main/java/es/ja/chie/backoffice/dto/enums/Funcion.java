package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Función de un apoyo (el valor se guarda en la entidad).
 */
@Getter
@AllArgsConstructor
public enum Funcion {

	ALINEACION("AL"), ANGULO("AN"), ANCLAJE("AC"), FIN_LINEA("FL");

	private final String valor;

	/**
	 * Constante del valor dado, o null si no hay ninguna.
	 */
	public static Funcion fromValor(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst().orElse(null);
	}
}
