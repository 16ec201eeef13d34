/*
 * Personal-data keys for identification, name and representation, in a class that cannot be
 * instantiated.
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioPersona {

	private CamposFormularioPersona() {
	}

	public static final String NUMERO_IDENTIFICACION = "NUMIDENT";
	public static final String NOMBRE = "NOMBRE";
	public static final String APELLIDO1 = "APELLIDO1";
	public static final String APELLIDO2 = "APELLIDO2";
	/**
	 * NUMIDENT repeats the value of NUMERO_IDENTIFICACION, so both constants name the same key.
	 */
	public static final String NUMIDENT = "NUMIDENT";
	
	
	public static final String SEXO = "SEXO";
	/**
	 * This value has a space between its words, not an underscore.
	 */
	public static final String TIPO_PERSONA = "TIPO PERSONA";
	public static final String ACTUA_CALIDAD = "CALIDAD";
	public static final String ACTUA = "ACTUA";
	public static final String NIF= "NIF";
	public static final String RAZON_SOCIAL= "RAZON_SOCIAL";
	public static final String REPRE_CALIDAD_DE= "REPR1_ACTUA";
	
	
}
