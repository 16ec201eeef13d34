/*
 * Link entity tying a Persona to an Expediente with a Rol and a free-text capacity; it owns the
 * foreign key behind Expediente.personasExpedientes, and persist and merge cascade to the Persona
 * but not to the Rol.
 */
package es.ja.chie.backoffice.model.entity.impl.modelado;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Persona de un expediente con su rol.
 */
@Entity
@Getter
@Setter
public class PersonaExpediente extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Persona persona;

	@ManyToOne
	private Rol rol;

	private String actuaCalidadDe;

	@ManyToOne
	private Expediente expediente;
}
