/*
 * Modality of an autoconsumo, held one-to-one with it as two section markers plus action and
 * active markers.
 */
package es.ja.chie.backoffice.model.entity.impl.autoconsumo;

import javax.persistence.Entity;
import javax.persistence.OneToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Modalidad de un autoconsumo.
 */
@Entity
@Getter
@Setter
public class ModalidadAutoconsumo extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/** "S" o "N". */
	private String seccion1;

	private String seccion2;

	private String accion;

	private String activo;

	/**
	 * Owning side of the one-to-one, so this row carries the foreign key to its Autoconsumo.
	 */
	@OneToOne
	private Autoconsumo autoconsumo;
}
