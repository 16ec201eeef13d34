/*
 * Link entity placing one Direccion on one Expediente with a type string; it holds the foreign key
 * behind Expediente.direccionExpedientes, so its expediente must be set for the row to join that
 * list.
 */
package es.ja.chie.backoffice.model.entity.impl.modelado;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Dirección de un expediente con su tipo ("PAPEL", "ELECTRONICA", "ELECTRONICA OBLIGATORIA").
 */
@Entity
@Getter
@Setter
public class DireccionExpediente extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Direccion direccion;

	private String tipoDireccion;

	@ManyToOne
	private Expediente expediente;
}
