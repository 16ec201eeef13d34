/*
 * JPA entity for a postal address and its contact data, stored flat in one table, with codes as
 * strings and numbers as Long. Contador, DireccionExpediente, Persona, PuntoSuministro and
 * Reclamacion point at it many-to-one and cascade only persist and merge into it, so one row can
 * be shared.
 */
package es.ja.chie.backoffice.model.entity.impl.modelado;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Dirección postal con sus datos de contacto; tipo de vía, país, provincia y municipio por código.
 */
@Entity
@Getter
@Setter
public class Direccion extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String codTipoVia;

	private String nombreVia;

	private Long numero;

	private String tipoNumeracion;

	private String calificador;

	private String letra;

	private String bloque;

	private String portal;

	private String escalera;

	private Long planta;

	private String puerta;

	private Long kmVia;

	private String datosComplementarios;

	private String entidadPoblacion;

	private String codPostal;

	private String codPais;

	private String codProvincia;

	private String codMunicipio;

	private String numTelefono;

	private String numMovil;

	private String email;
}
