package es.ja.chie.backoffice.business.validators;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Validador {

	@SuppressWarnings("unused")
	private static final String LOGINFOINICIO = "INICIO";
	@SuppressWarnings("unused")
	private static final String LOGINFOFIN = "FIN";

	public Validador() {
		// Without an argument, the value is required.
		obligatorio = true;
	}

	public Validador(boolean obligatorio) {
		this.obligatorio = obligatorio;
	}

	protected boolean obligatorio;
	protected static final Log LOG = LogFactory.getLog(Validador.class);

	/**
	 * Devuelve true si el valor es valido
	 * 
	 * @param valor
	 *            String con el valor a validar
	 * @return true si es valido, false en caso contrario
	 */
	public boolean esValorValido(String valor) {
		// Si es obligatorio y el valor es null o esta vacio -> false
		if (obligatorio
				&& (StringUtils.isBlank(valor) || StringUtils.equalsIgnoreCase(
						valor, "null"))) {
			// Blank text and the word "null" in any case, e.g. "NULL", count as empty, so a
			// required value that is empty fails.
			return false;
		}

		// Si no es obligatorio y el valor es null o esta vacio, no se valida el
		// contenido y se devuelve true
		if (!obligatorio
				&& (StringUtils.isBlank(valor) || StringUtils.equalsIgnoreCase(
						valor, "null"))) {
			return true;
		}

		// Only non-blank values other than "null" reach the subclass check.
		return validacionEspecifica(valor);
	}

	/**
	 * Realiza la validación del valor pasado segun cada tipo de validador.
	 * 
	 * @param valor
	 *            String no vacio con el valor a validar
	 * @return true si es valido, false en caso contrario
	 */
	protected abstract boolean validacionEspecifica(String valor);

	/**
	 * @param obligatorio
	 *            the obligatorio to set
	 */
	public void setObligatorio(boolean obligatorio) {
		// Affects only later calls to esValorValido.
		this.obligatorio = obligatorio;
	}

}
