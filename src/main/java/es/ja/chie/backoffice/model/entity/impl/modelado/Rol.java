package es.ja.chie.backoffice.model.entity.impl.modelado;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Rol de una persona en un expediente (SOLICITANTE, REPRESENTANTE).
 */
@Entity
@Getter
@Setter
public class Rol extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;
}
