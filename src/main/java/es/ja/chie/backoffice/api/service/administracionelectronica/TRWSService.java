package es.ja.chie.backoffice.api.service.administracionelectronica;

import java.util.List;

import es.ja.chie.backoffice.dto.administracionelectronica.TareasTRWSDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

/**
 * Servicio del modelo de trabajo: condiciones, respuestas y conclusión de las tareas.
 */
public interface TRWSService {

	/**
	 * Carga en tareaTRWSDTO la conclusión de la tarea para el expediente: la guardada o una nueva
	 * con una respuesta por condición.
	 */
	TareasTRWSDTO cargarCondicionesTarea(ExpedienteDTO expediente, String tarea, String idFaseTarea,
			TareasTRWSDTO tareaTRWSDTO) throws Exception;

	/**
	 * Comprobaciones previas a la admisión y conformidad.
	 */
	List<MensajeValidacionDTO> validacionesPreviasAdmisionConformidad(ExpedienteDTO expediente) throws Exception;

	/**
	 * Guarda la conclusión de la tarea con sus respuestas.
	 */
	void persistirDatosTarea(TareasTRWSDTO tareasTRWSDTO) throws Exception;

	/**
	 * Valor "cumple" de la conclusión de conformidad del expediente, o null.
	 */
	String expedienteCumpleTarea(ExpedienteDTO expediente);
}
