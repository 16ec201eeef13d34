package es.ja.chie.backoffice.dto.exceptions;

/**
 * El perfil de la sesión no es válido para comprobar un permiso.
 */
public class PerfilNoValidoException extends Exception {

	private static final long serialVersionUID = 1L;

	public PerfilNoValidoException(String message) {
		super(message);
	}
}
