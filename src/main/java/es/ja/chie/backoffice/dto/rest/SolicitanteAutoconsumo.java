/*
 * Plain bean for the applicant of a self-consumption REST response: names, identity number, full
 * address and contact data, all as Strings with Lombok accessors.
 */
package es.ja.chie.backoffice.dto.rest;

import lombok.Data;

/**
 * Respuesta REST con los datos del solicitante de un autoconsumo.
 */
@Data
public class SolicitanteAutoconsumo {

	private String nombre;

	private String apellido1;

	private String apellido2;

	private String nif;

	private String tipoVia;

	private String nombreVia;

	private String numero;

	private String letra;

	private String bloque;

	private String escalera;

	private String planta;

	private String puerta;

	private String kmVia;

	private String entidadPoblacion;

	private String municipio;

	private String provincia;

	/**
	 * Kept as text so that leading zeros in the postal code survive.
	 */
	private String cp;

	private String numeroTelefono;

	private String numeroMovil;

	private String email;
}
