package es.ja.chie.backoffice.dto.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Modalidad de conexión de un autoconsumo: la inicial se guarda en la entidad y la descripción
 * llega en el formulario.
 */
@Getter
@AllArgsConstructor
public enum ModalidadConexion {

	RED_INTERIOR("I", "Red interior"), A_TRAVES_DE_RED("R", "A través de red");

	private final String inicial;

	private final String descripcion;

	/**
	 * Constante de la inicial dada, o null si no hay ninguna.
	 */
	public static ModalidadConexion fromInicial(String inicial) {
		return Arrays.stream(values()).filter(e -> e.inicial.equals(inicial)).findFirst().orElse(null);
	}

	/**
	 * Constante de la descripción dada, o null si no hay ninguna.
	 */
	public static ModalidadConexion fromDescripcion(String descripcion) {
		return Arrays.stream(values()).filter(e -> e.descripcion.equals(descripcion)).findFirst().orElse(null);
	}
}
