package es.ja.chie.backoffice.dto.administracionelectronica;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO del enlace entre una condición, una tarea y un tipo de operación.
 */
@Data
public class TareasCondicionesDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private TareasDTO tarea;

	private TipoOperacionesDTO tipoOperaciones;
}
