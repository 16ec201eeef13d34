/*
 * JPA catalogue entity holding one text description, referenced many-to-one from
 * TramoLineaElectrica.tipoConductor; its id comes from BaseEntity<Long>.
 */
package es.ja.chie.backoffice.model.entity.impl.invener;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Catálogo de tipos de conductor.
 */
@Entity
@Getter
@Setter
public class TipoConductor extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String descripcion;
}
