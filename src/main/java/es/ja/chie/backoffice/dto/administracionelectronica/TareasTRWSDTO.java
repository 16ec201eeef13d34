package es.ja.chie.backoffice.dto.administracionelectronica;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import lombok.Data;

/**
 * DTO de una tarea del modelo de trabajo para un expediente: su conclusión y etiqueta.
 */
@Data
public class TareasTRWSDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private ExpedienteDTO expediente;

	private ConclusionesDTO conclusion;

	private String etiquetaTarea;

	private Long idTareaRecuperada;
}
