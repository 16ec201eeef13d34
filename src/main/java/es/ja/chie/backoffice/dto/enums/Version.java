package es.ja.chie.backoffice.dto.enums;

/**
 * Versión del formulario de una reclamación. El código guardado es el nombre de la constante.
 */
public enum Version {

	V1, OLD;

	public String getCode() {
		return name();
	}
}
