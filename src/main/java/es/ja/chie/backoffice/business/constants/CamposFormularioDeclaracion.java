/*
 * Holds four form keys as static string constants: an A and a B option each for heating (CALEF_)
 * and refrigeration (REFR_).
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioDeclaracion {
	
	/** Control de instanciación. */
	private CamposFormularioDeclaracion(){
	}
	
	public static final String CALEFACCION_INVIABILIDAD_TECNICA = "CALEF_A"; 
	public static final String CALEFACCION_FALTA_RENTABILIDAD_ECONOMICA = "CALEF_B";
	public static final String REFRIGERACION_INVIABILIDAD_TECNICA = "REFR_A";
	public static final String REFRIGERACION_FALTA_RENTABILIDAD_ECONOMICA = "REFR_B";
}
