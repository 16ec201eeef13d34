/*
 * Describes one report requested for a claim: its recipient, when it was requested and
 * incorporated, and the numeric ids held in its Trewa fields.
 */
package es.ja.chie.backoffice.dto.reclamacion.informes;

import java.time.LocalDateTime;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.enums.Destinatario;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import lombok.Data;

/**
 * DTO de un informe solicitado para una reclamación.
 */
@Data
public class InformeDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String descripcion;

	private Destinatario tipoDestinatario;

	private Long idInteresadoTrewa;

	private String destinatario;

	/**
	 * LocalDateTime carries no zone, so both moments are in whatever local time the caller used.
	 */
	private LocalDateTime fechaSolicitud;

	private LocalDateTime fechaIncorporacion;

	private Long idSolicitudTrewa;

	private Long idInformeTrewa;

	private ReclamacionDTO reclamacion;

	private String numeroExpediente;
}
