/*
 * Supply point for self-consumption, mapped under the entity name PuntoSuministroAutoconsumo.
 * Queries must use that name rather than the class name. It links to its address and, through
 * AutoconsumoPS, to the autoconsumos that use it.
 */
package es.ja.chie.backoffice.model.entity.impl.autoconsumo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;
import lombok.Getter;
import lombok.Setter;

/**
 * Punto de suministro de un autoconsumo (distinto del de reclamaciones).
 */
@Entity(name = "PuntoSuministroAutoconsumo")
@Getter
@Setter
public class PuntoSuministro extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String cups;

	/**
	 * Persisting or merging a supply point also persists or merges its address, but removing the
	 * supply point leaves the address in place.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Direccion direccion;

	/**
	 * Inverse side only: AutoconsumoPS.puntoSuministro owns the link, so adding to this list alone
	 * stores nothing.
	 */
	@OneToMany(mappedBy = "puntoSuministro")
	private List<AutoconsumoPS> autoconsumoPs = new ArrayList<>();
}
