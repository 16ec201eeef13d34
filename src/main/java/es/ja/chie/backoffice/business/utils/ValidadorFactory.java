package es.ja.chie.backoffice.business.utils;

import es.ja.chie.backoffice.business.validators.Validador;
import es.ja.chie.backoffice.business.validators.ValidadorAlfanumerico;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clase Factoria de Validadores.
 *
 */
public class ValidadorFactory {

	/**
	 * El logger.
	 */
	private static final Log LOG = LogFactory.getLog(ValidadorFactory.class);

	/**
	 * Mensaje de log de inicio.
	 */
	private static final String LOGINFOINICIO = "INICIO";
	/**
	 * Mensaje de log de fin.
	 */
	private static final String LOGINFOFIN = "FIN";

	/**
	 * Constructor privado.
	 */
	private ValidadorFactory() {
	}

	/**
	 * Obtener instancia al validador concreto.
	 * 
	 * @param tipoValidador
	 *            Tipo de validador.
	 * @param obligatorio
	 *            Indicador de si el campo es obligatorio.
	 * @return Validador concreto relativo al tipo especificado.
	 */
	public static Validador getValidador(final String tipoValidador, final boolean obligatorio) {
		// Any type other than alfanumérico returns null, so callers must handle a null validator.
		Validador validador = null;

		// Matches with or without the accent and in any case. tipoValidador must not be null,
		// since equalsIgnoreCase is called on it.
		if (tipoValidador.equalsIgnoreCase("Alfanumérico") || tipoValidador.equalsIgnoreCase("Alfanumerico")) {
			validador = new ValidadorAlfanumerico(obligatorio);
		}

		return validador;
	}

}
