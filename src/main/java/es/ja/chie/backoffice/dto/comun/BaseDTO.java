/*
 * Common base for the DTOs: a generic serializable id, a state and registration and removal dates,
 * with Lombok accessors.
 */
package es.ja.chie.backoffice.dto.comun;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * DTO base: identificador, estado y fechas de alta y baja.
 */
@Data
public abstract class BaseDTO<ID extends Serializable> implements Serializable {

	private static final long serialVersionUID = 1L;

	private ID id;

	private String estado;

	private Date fechaAlta;

	private Date fechaBaja;

	/**
	 * Same value as the Lombok getId; setBaseId likewise writes the same field as setId.
	 */
	public ID getBaseId() {
		return id;
	}

	public void setBaseId(ID id) {
		this.id = id;
	}

	/**
	 * Gives null when no id is set, not the text "null" that String.valueOf would return.
	 */
	public String getBaseIdString() {
		return id == null ? null : String.valueOf(id);
	}
}
