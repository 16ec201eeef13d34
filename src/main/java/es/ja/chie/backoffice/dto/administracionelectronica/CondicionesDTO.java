package es.ja.chie.backoffice.dto.administracionelectronica;

import java.util.List;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO de una condición de tarea, con las tareas y tipos de operación a que se aplica.
 */
@Data
public class CondicionesDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String descripcion;

	private List<TareasCondicionesDTO> tareasCondiciones;
}
