package es.ja.chie.backoffice.model.entity.impl.autoconsumo;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;
import lombok.Getter;
import lombok.Setter;

/**
 * Relación de un autoconsumo con un punto de suministro y su empresa distribuidora.
 */
@Entity
@Getter
@Setter
public class AutoconsumoPS extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String refCatastral;

	private String tipoActua;

	private Double tensionSuministro;

	private Double potenciaContratada;

	private String accion;

	private String activo;

	/** Inicial de la modalidad de conexión. */
	private String modalidadConexion;

	@ManyToOne
	private Autoconsumo autoconsumo;

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private PuntoSuministro puntoSuministro;

	@ManyToOne
	private Persona persona;
}
