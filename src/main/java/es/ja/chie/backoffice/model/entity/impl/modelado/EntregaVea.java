/*
 * JPA entity recording one delivery received from the VEA: its metadata, the full XML as a large
 * object, a processed flag and the Expediente it produced.
 */
package es.ja.chie.backoffice.model.entity.impl.modelado;

import java.time.LocalDateTime;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.OneToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Entrega recibida de la VEA con su XML completo y el expediente que genera.
 */
@Entity
@Getter
@Setter
public class EntregaVea extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String idVea;

	private String transicion;

	private LocalDateTime fechaEntrega;

	private String asientoAries;

	private String modoEntrega;

	private String nifPresentador;

	private String numExpedienteEni;

	private String jndi;

	private String sistema;

	private String unidadOrganica;

	private String procedimiento;

	@Lob
	private String xml;

	private Boolean procesada;

	/**
	 * Owns the foreign key that Expediente.entregaVea maps by, so the link is stored only when it
	 * is set here; persist and merge cascade to the Expediente.
	 */
	@OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Expediente expediente;
}
