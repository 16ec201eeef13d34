package es.ja.chie.backoffice.api.service.reclamacion;

import es.ja.chie.backoffice.dto.reclamacion.TipoReclamacionDTO;

/**
 * Servicio de tipos de reclamación.
 */
public interface TipoReclamacionService {

	/** Tipo de reclamación con ese nombre exacto, o null. */
	TipoReclamacionDTO findByNombre(String nombre);
}
