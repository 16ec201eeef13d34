package es.ja.chie.backoffice.dto.administracionelectronica;

import java.util.ArrayList;
import java.util.List;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * DTO de la conclusión de una tarea de un expediente, con sus respuestas.
 */
@Data
public class ConclusionesDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private List<RespuestasDTO> respuestas = new ArrayList<>();

	/** Referencia inversa del expediente: fuera de equals, hashCode y toString. */
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ExpedienteDTO expediente;

	/** "S" o "N". */
	private String cumple;

	/**
	 * Añade una respuesta, creando la lista si no existe.
	 */
	public void addRespuesta(RespuestasDTO respuesta) {
		if (respuestas == null) {
			respuestas = new ArrayList<>();
		}
		respuestas.add(respuesta);
	}
}
