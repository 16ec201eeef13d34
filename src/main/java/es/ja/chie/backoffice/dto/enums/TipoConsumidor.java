package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Tipo de consumidor de un punto de suministro: valor de texto y valor numérico de los formularios.
 */
@Getter
@AllArgsConstructor
public enum TipoConsumidor {

	DOMESTICO("D", 1L, "Doméstico"), NO_DOMESTICO("N", 2L, "No doméstico");

	private final String valor;

	private final Long valorNumerico;

	private final String descripcion;

	/**
	 * Constante del valor de texto dado, o null si no hay ninguna.
	 */
	public static TipoConsumidor fromValor(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst().orElse(null);
	}

	/**
	 * Constante del valor numérico dado, o null si no hay ninguna.
	 */
	public static TipoConsumidor fromValorNumerico(Long valorNumerico) {
		return Arrays.stream(values()).filter(e -> e.valorNumerico.equals(valorNumerico)).findFirst().orElse(null);
	}
}
