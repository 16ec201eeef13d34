package es.ja.chie.backoffice.dto.comun;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Resultado de una validación.
 */
@Data
public class ResultadoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MensajeValidacionDTO> erroresDetectados;

	/**
	 * Correcto cuando no hay errores.
	 */
	public boolean esCorrecto() {
		return erroresDetectados == null || erroresDetectados.isEmpty();
	}
}
