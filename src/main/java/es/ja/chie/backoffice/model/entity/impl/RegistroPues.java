/*
 * JPA entity for one PUES record, with the same property names and types as RegistroPuesDTO so
 * values can be copied by matching name. No column names are set, so each field maps to the column
 * that the provider's default naming gives it, and renaming a field renames its column.
 */
package es.ja.chie.backoffice.model.entity.impl;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Registro PUES: titular, representante e instalación de autoconsumo.
 */
@Entity
@Getter
@Setter
public class RegistroPues extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String titDRazonSocial;

	private String titTApellido1;

	private String titTApellido2;

	private String titCNifNieCif;

	private String titCTipoVia;

	private String titTNombreVia;

	private String titBloque;

	private String titTEscalera;

	private String titTPuerta;

	/**
	 * The only numeric column; every other column here is text.
	 */
	private Long titNnumeroKm;

	private String titTLocalidad;

	private String titDMunicipio;

	private String titProvincia;

	/**
	 * Stored as text so that leading zeros in the postal code are kept.
	 */
	private String codigoPostal;

	private String repTNombre;

	private String repTApellido1;

	private String repTApellido2;

	private String repCNifNie;

	private String empEstTipoVia;

	private String empEstNombreVia;

	private String empEstTNumeracion;

	private String empEstNBloque;

	private String empEstTEscalera;

	private String empEstTPiso;

	private String empEstTPuerta;

	private String empEstProvincia;

	private String empEstDMunicipio;

	private String empEstTCodigoPostal;

	private String cups;

	private String sumiTReferenciaCatas;

	private String idEmpresaInst;

	private String numInstalacion;

	/**
	 * Power is stored as text, so the database cannot sort or sum it numerically.
	 */
	private String potenciaInstalada;

	private String rbtTecGenerador;

	private String rbtTCombustible;

	private String esquemaConexion;

	private String potenciaSalida;
}
