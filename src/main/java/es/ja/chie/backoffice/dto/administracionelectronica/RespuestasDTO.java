package es.ja.chie.backoffice.dto.administracionelectronica;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO de la respuesta a una condición de una tarea.
 */
@Data
public class RespuestasDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private CondicionesDTO condicion;

	/** Si se cumple la condición. */
	private boolean respuesta;
}
