package es.ja.chie.backoffice.dto.utils;

/**
 * Utilidades de los DTO.
 */
public final class Utils {

	private Utils() {
	}

	/**
	 * Indica si el texto es nulo o está en blanco.
	 */
	public static boolean esVacia(String texto) {
		return texto == null || texto.trim().isEmpty();
	}
}
