package es.ja.chie.backoffice.api.service.administracionelectronica;

import es.ja.chie.backoffice.dto.administracionelectronica.ConclusionesDTO;

/**
 * Servicio de conclusiones de tareas.
 */
public interface ConclusionesService {

	/**
	 * Conclusión guardada del expediente para la tarea dada, o null.
	 */
	ConclusionesDTO findByIdExpedienteAndNombreTarea(Long idExpediente, String nombreTarea);
}
