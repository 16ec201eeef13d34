/*
 * Pieces for supply-point field names, in a class that cannot be instantiated.
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioPuntoSuministro {

	private CamposFormularioPuntoSuministro() {
	}

	/**
	 * PREFIJO and SUFIJO carry the B3 code, matching the B4 pair in
	 * CamposFormularioEntidadElectrica; REF_CATASTRAL and TENSION repeat values from
	 * CamposFormularioInstalacion.
	 */
	public static final String PREFIJO = "REPB3_SUMINISTRO_";
	public static final String SUFIJO = "_B3_";
	public static final String T_TIPO_CONSUMIDOR = "CHK_TIPOCONSUM";
	public static final String T_CUPS = "CUPS";
	public static final String PREFIJO_AUT = "PUNTO_";
	public static final String REF_CATASTRAL = "CATASTRO";
	public static final String TENSION = "TENSION";
	public static final String SUFIJO_RECLAMACION = "_PS_";
	public static final String SUFIJO_DISTRIBUIDORA = "_NOT_";
	public static final String CONSUMIDOR = "CONSUMIDOR";
}
