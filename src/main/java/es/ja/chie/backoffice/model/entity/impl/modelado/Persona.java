package es.ja.chie.backoffice.model.entity.impl.modelado;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Persona física o jurídica con su dirección.
 */
@Entity
@Getter
@Setter
public class Persona extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/** NIF, NIE o CIF. */
	private String identificador;

	private String nombre;

	private String apellido1;

	private String apellido2;

	/** Inicial del sexo. */
	private String sexo;

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Direccion direccion;
}
