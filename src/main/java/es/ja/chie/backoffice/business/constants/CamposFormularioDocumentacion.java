/*
 * Holds string keys for documentation fields. The private constructor keeps the class from being
 * instantiated, so its members are read statically.
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioDocumentacion {

	private CamposFormularioDocumentacion() {
	}

	public static final String ANEXO_2 = "DOC1";
	public static final String ANEXO_3 = "DOC2";
	/**
	 * Each DOCn key has a twin made by putting "TEXTO_" in front of the same code, e.g. DOC3 pairs
	 * with TEXTO_DOC3.
	 */
	public static final String CERTIFICADO_JUSTIFICATIVO_COMUNIDAD_PROPIETARIOS = "DOC3";
	public static final String TEXTO_CERTIFICADO_JUSTIFICATIVO_COMUNIDAD_PROPIETARIOS = "TEXTO_DOC3";
	public static final String DOCS_JUSTIFICATIVOS_TITULARIDAD_EDIFICIO = "DOC4";
	public static final String TEXTO_DOCS_JUSTIFICATIVOS_TITULARIDAD_EDIFICIO = "TEXTO_DOC4";
	
	
	/**
	 * These four values carry trailing or surrounding underscores, so they read as fragments to be
	 * joined with other text, not as complete keys.
	 */
	public static final String AUTORIZA_JUNTA = "AUTORIZA_JUNTA_";
	public static final String AUTORIZA_GESTOR = "AUTORIZA_GESTOR_";
	public static final String ADM ="_ADM_";
	public static final String OTRAS = "_OTRAS_";
	
	public static final String DOCUMENTO = "DOCUMENTO";
	public static final String CONSEJERIA = "CONSEJERIA";
	public static final String ADMINISTRACION = "ADMINISTRACION";
	public static final String FECHA = "FECHA";
	public static final String PROCEDIMIENTO = "PROCEDIMIENTO";
}
