/*
 * Section prefixes plus a few whole keys, held in a class that cannot be instantiated; the values
 * ending in an underscore are prefixes.
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioGenerales {

	private CamposFormularioGenerales() {
	}

	/**
	 * These prefixes line up with field names in the other constant classes, e.g. FIRM1 followed
	 * by CamposFormularioFirma.LUGAR spells the value of FIRMA_LUGAR.
	 */
	public static final String SOLICITANTE = "SOLI1_";
	public static final String REPRESENTANTE = "REPR1_";
	public static final String INSTALACION = "PUNTO_";
	public static final String TIPO_SOLICITUD = "TIPO_SOLICITUD";
	public static final String EDIF="EDIF_";
	public static final String FIRM1="FIRM1_";
	public static final String FIRM="FIRM_";
	public static final String NOTIF="NOTIF_";
	public static final String ALTA_NOTIFICA = "ALTA_NOTIFICA";
	public static final String CALIDAD_DE = "CALIDAD_DE";
	public static final String ILMO = "ILMO_";
	
}
