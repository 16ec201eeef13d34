/*
 * Task DTO that adds only a name and a description to the id, state and dates of BaseDTO.
 */
package es.ja.chie.backoffice.dto.administracionelectronica;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO de una tarea de tramitación.
 */
@Data
public class TareasDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;

	private String descripcion;
}
