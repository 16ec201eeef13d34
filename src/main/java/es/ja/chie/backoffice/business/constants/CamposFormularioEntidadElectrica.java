/*
 * String pieces for electrical-entity fields, held in a class that cannot be instantiated.
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioEntidadElectrica {

	private CamposFormularioEntidadElectrica() {
	}

	public static final String PREFIJO = "REPB4_ENTIDAD_";
	public static final String SUFIJO = "_B4_";
	public static final String TIPO_ELECTRICA = "CHK_ENTIDAD";
	public static final String CODIGO_DISTRIBUIDORA = "DISTRICOM";
	
	/**
	 * PREFIJO_DISTRIBUIDORA has the same value as CamposFormularioPuntoSuministro.PREFIJO, and the
	 * two suffixes below reuse that class's "_NOT_" and "_PS_" values under different names.
	 */
	public static final String PREFIJO_DISTRIBUIDORA = "REPB3_SUMINISTRO_";
	public static final String PREFIJO_COMERCIALIZADORA = "REPB4_";
	public static final String SUMINISTRO = "SUMINISTRO_";
	public static final String SUFIJO_COMERCIALIZADORA = "_NOT_";
	public static final String SUFIJO_DISTRIBUIDORA = "_PS_";
	
	public static final String OTRO = "OTRO";
}
