package es.ja.chie.backoffice.dto.exceptions;

/**
 * Error al convertir una entidad en una fila de hoja de cálculo.
 */
public class EntityToFilaConvertException extends Exception {

	private static final long serialVersionUID = 1L;

	public EntityToFilaConvertException(String message) {
		super(message);
	}
}
