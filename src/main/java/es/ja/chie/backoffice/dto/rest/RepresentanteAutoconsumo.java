package es.ja.chie.backoffice.dto.rest;

import lombok.Data;

/**
 * Respuesta REST con los datos del representante de un autoconsumo.
 */
@Data
public class RepresentanteAutoconsumo {

	private String nombre;

	private String apellido1;

	private String apellido2;

	private String nif;
}
