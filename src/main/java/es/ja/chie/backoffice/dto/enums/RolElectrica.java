package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

/**
 * Rol de una entidad eléctrica: la entidad guarda el valor y el DTO la descripción.
 */
public enum RolElectrica {

	DISTRIBUIDORA("D", "DISTRIBUIDORA"), COMERCIALIZADORA("C", "COMERCIALIZADORA");

	private final String valor;

	private final String descripcion;

	RolElectrica(String valor, String descripcion) {
		this.valor = valor;
		this.descripcion = descripcion;
	}

	public String getValor() {
		return valor;
	}

	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Valor del rol de la descripción dada, o null si no hay ninguno.
	 */
	public static String getValor(String descripcion) {
		return Arrays.stream(values()).filter(e -> e.descripcion.equals(descripcion)).findFirst()
				.map(RolElectrica::getValor).orElse(null);
	}

	/**
	 * Descripción del rol del valor dado, o null si no hay ninguno.
	 */
	public static String getDescripcion(String valor) {
		return Arrays.stream(values()).filter(e -> e.valor.equals(valor)).findFirst()
				.map(RolElectrica::getDescripcion).orElse(null);
	}
}
