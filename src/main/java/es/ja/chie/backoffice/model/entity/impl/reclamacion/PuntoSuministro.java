package es.ja.chie.backoffice.model.entity.impl.reclamacion;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;
import lombok.Getter;
import lombok.Setter;

/**
 * Punto de suministro de una reclamación (distinto del de autoconsumo).
 */
@Entity(name = "PuntoSuministroReclamacion")
@Getter
@Setter
public class PuntoSuministro extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String cups;

	private String tipoConsumidor;

	private Long numeroDatosMaestros;

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Direccion direccion;

	/** Distribuidora maestra; no se propaga el guardado. */
	@ManyToOne
	private EntidadElectrica distribuidora;
}
