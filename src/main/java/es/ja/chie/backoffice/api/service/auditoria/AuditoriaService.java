package es.ja.chie.backoffice.api.service.auditoria;

import es.ja.chie.backoffice.dto.auditoria.AuditoriaDTO;

/**
 * Servicio de auditoría.
 */
public interface AuditoriaService {

	/**
	 * Guarda la entrada de auditoría.
	 */
	boolean save(AuditoriaDTO dto);

	/**
	 * Guarda una entrada con la acción y el resultado dados.
	 */
	boolean guardarAuditoria(String accion, boolean res);
}
