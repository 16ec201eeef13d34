package es.ja.chie.backoffice.dto.auditoria;

import java.time.LocalDateTime;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO de una entrada de auditoría: quién, qué acción, cuándo y si tuvo éxito.
 */
@Data
public class AuditoriaDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String accion;

	private String nifUsuario;

	private LocalDateTime fechaAccion;

	private Boolean exito;
}
