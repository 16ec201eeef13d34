package es.ja.chie.backoffice.business.validators;

public class ValidadorAlfanumerico extends Validador {

	public ValidadorAlfanumerico(boolean obligatorio) {
		super(obligatorio);
	}

	/**
	 * Any non-empty value passes, so only the required check can fail.
	 */
	@Override
	protected boolean validacionEspecifica(String valor) {
		// Se acepta cualquier valor; los vacios y la obligatoriedad ya se
		// comprueban en Validador.
		return true;
	}

}
