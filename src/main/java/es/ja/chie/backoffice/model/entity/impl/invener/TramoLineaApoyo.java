package es.ja.chie.backoffice.model.entity.impl.invener;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Enlace entre un tramo de línea eléctrica y un apoyo.
 */
@Entity
@Getter
@Setter
public class TramoLineaApoyo extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String codigo;

	@ManyToOne
	private TramoLineaElectrica tramoLineaElectrica;

	@ManyToOne
	private Apoyo apoyo;
}
