/*
 * Section codes for each modality plus two consent keys, in a class that cannot be instantiated.
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioModalidad {

	private CamposFormularioModalidad() {
	}

	public static final String SIN_EXCEDENTES ="SECCION1";
	/**
	 * The three compensation variants share the SECCION2 stem and differ only by a trailing letter
	 * from A to C.
	 */
	public static final String EXCEDENTES_COMPENSACION = "SECCION2A";
	public static final String EXCEDENTES_COMPENSACION_SIMPLE = "SECCION2B";
	public static final String EXCEDENTES_COMPENSACION_MULTIPLE = "SECCION2C";
	
	public static final String CONSENTIMIENTO_SOLICITANTE = "CONSENT_EXPRESO_SOLICITANTE";
	public static final String CONSENTIMIENTO_REPRESENTANTE = "CONSENT_EXPRESO_REPRESENTANTE";
	
}
