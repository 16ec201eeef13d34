/*
 * JPA entity with only the inherited BaseEntity<Long> fields; its rows hang off ObjetoTramitable
 * through the objeto_tramitable_id join column.
 */
package es.ja.chie.backoffice.model.entity.impl.modelado;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Persona relacionada con un objeto tramitable.
 */
@Entity
@Getter
@Setter
public class PersonaObjetoTramitable extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;
}
