package es.ja.chie.backoffice.dto.comun;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Mensaje de validación: campo (puede ser nulo) y texto.
 */
@Data
@AllArgsConstructor
public class MensajeValidacionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String campo;

	private String mensaje;

	/**
	 * Mensaje sin campo, p. ej. el título de una sección.
	 */
	public MensajeValidacionDTO(String mensaje) {
		this(null, mensaje);
	}
}
