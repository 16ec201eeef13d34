package es.ja.chie.backoffice.api.service.administracionelectronica;

import es.ja.chie.backoffice.dto.administracionelectronica.TareasDTO;

/**
 * Servicio de tareas de tramitación.
 */
public interface TareasService {

	/**
	 * Tarea con el nombre exacto dado, o null.
	 */
	TareasDTO findByNombreTarea(String nombre);
}
