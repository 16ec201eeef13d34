/*
 * Entity naming a group of ParametroGeneral rows, which point to it through a many-to-one.
 */
package es.ja.chie.backoffice.model.entity.impl;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Tipo (agrupación) de parámetros generales.
 */
@Entity
@Getter
@Setter
public class TipoParametro extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * The group's name; nothing here makes it unique.
	 */
	private String nombre;
}
