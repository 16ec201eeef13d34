/*
 * Plain bean for the installation part of a self-consumption REST response: address, identifiers
 * and technical data, all as Strings. It is an ordinary bean with a no-argument constructor and
 * Lombok setters, so a property-based JSON mapper can fill it.
 */
package es.ja.chie.backoffice.dto.rest;

import lombok.Data;

/**
 * Respuesta REST con los datos de la instalación de un autoconsumo.
 */
@Data
public class InstalacionAutoconsumo {

	private String instalacionTipoVia;

	private String instalacionNombreVia;

	private String instalacionNumero;

	private String instalacionLetra;

	private String instalacionBloque;

	private String instalacionEscalera;

	private String instalacionPlanta;

	private String instalacionPuerta;

	private String instalacionProvincia;

	private String instalacionMunicipio;

	/**
	 * Kept as text so that leading zeros in the postal code survive.
	 */
	private String instalacionCp;

	private String instalacionCups;

	private String instalacionCatastro;

	private String instalacionEmpresa;

	private String instalacionNumeroInstalacion;

	private String instalacionCil;

	/**
	 * Power values arrive as text. Converting them to numbers, and handling blank or badly
	 * formatted values, is up to the caller.
	 */
	private String instalacionPotenciaInstalada;

	private String instalacionTecnologiaGeneracion;

	private String instalacionCombustible;

	private String instalacionCau;

	private String instalacionServiciosAuxiliares;

	private String instalacionEsquema;

	private String instalacionPotenciaInstaladaSalida;
}
