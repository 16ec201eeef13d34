/*
 * JPA entity for one report request on a reclamación, keeping three Trewa ids beside the request
 * and incorporation timestamps; each Informe points at its Reclamacion many-to-one, and
 * Reclamacion keeps no list of them.
 */
package es.ja.chie.backoffice.model.entity.impl.reclamacion;

import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Informe solicitado para una reclamación.
 */
@Entity
@Getter
@Setter
public class Informe extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String descripcion;

	/** Abreviatura del Destinatario. */
	private String tipoDestinatario;

	private Long idInteresadoTrewa;

	private String destinatario;

	private LocalDateTime fechaSolicitud;

	private LocalDateTime fechaIncorporacion;

	private Long idSolicitudTrewa;

	private Long idInformeTrewa;

	@ManyToOne
	private Reclamacion reclamacion;
}
