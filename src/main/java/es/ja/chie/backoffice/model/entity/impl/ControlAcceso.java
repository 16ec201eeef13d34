/*
 * Entity with no columns of its own beyond the generated id inherited from BaseEntity.
 */
package es.ja.chie.backoffice.model.entity.impl;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Registro de control de acceso.
 */
@Entity
@Getter
@Setter
public class ControlAcceso extends BaseEntity<Long> {

	/**
	 * Fixed serialization version, needed because BaseEntity is Serializable.
	 */
	private static final long serialVersionUID = 1L;
}
