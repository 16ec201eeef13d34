/*
 * Keys for the signature place, the date parts and the addressee fields, held in a class that
 * cannot be instantiated.
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioFirma {

	private CamposFormularioFirma() {
	}

	public static final String LUGAR = "LUGAR";
	public static final String DIA= "DIA";
	public static final String MES= "MES";
	public static final String ANO= "ANO";
	public static final String FIRMADO= "FDO";
	public static final String COD_PROVINCIA_DIRIGIDA = "DIRIGIDOA_CODPROV";
	public static final String COD_DIRECTORIO_COMUN = "COD_DIR3";
	public static final String COD_DIRECTORIO = "COD_DIRECTORIO";
	public static final String PROVINCIA = "PROVINCIA";
	/**
	 * FIRMA_LUGAR spells CamposFormularioGenerales.FIRM1 followed by LUGAR, and FIRMA_LUGAR_RCL
	 * spells CamposFormularioGenerales.ILMO followed by PROVINCIA.
	 */
	public static final String FIRMA_LUGAR = "FIRM1_LUGAR";
	public static final String FIRMA_LUGAR_RCL = "ILMO_PROVINCIA";
	
}
