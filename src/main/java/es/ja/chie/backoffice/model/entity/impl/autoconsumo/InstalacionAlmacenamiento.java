/*
 * Storage installation row of an autoconsumo, holding power and energy values plus its own action
 * and active markers.
 */
package es.ja.chie.backoffice.model.entity.impl.autoconsumo;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Instalación de almacenamiento de un autoconsumo.
 */
@Entity
@Getter
@Setter
public class InstalacionAlmacenamiento extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String disponeInstalacion;

	private Double potenciaInstSalida;

	private Double energiaMaxima;

	private String accion;

	private String activo;

	/**
	 * Owning side of Autoconsumo's list; this field is what writes the foreign key.
	 */
	@ManyToOne
	private Autoconsumo autoconsumo;
}
