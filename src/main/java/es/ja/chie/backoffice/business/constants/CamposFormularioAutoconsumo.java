/*
 * Holds the string keys used to read fields of the self-consumption form as static constants,
 * grouped as B5_ form control names, plain data keys and short option codes.
 */
package es.ja.chie.backoffice.business.constants;

public class CamposFormularioAutoconsumo {
	
	/** Control de instanciación. */
	private CamposFormularioAutoconsumo(){
	}
	
	/**
	 * Keys in this block are form control names with the B5_ prefix, kept apart from the plain
	 * keys further down.
	 */
	public static final String N_R3_SI_FIRMA_CONTR_COMER = "B5_CHK16"; 
	public static final String N_R3_NO_FIRMA_CONTR_COMP_COMER = "B5_CHK13";
	public static final String T_OTRO_TIPO_RECLAMACION = "B5_DETRECLAMACION";
	public static final String N_R3_AUTOCONSUMO_NO_FIRMA = "B5_NOFIRM_CHK";
	public static final String N_R3_AUTOCONSUMO_SI_FIRMA = "B5_FIRM_CHK";
	public static final String T_R3_OPCION_MODALIDAD = "B5_CHK_AUTOCONSUMO";
	public static final String N_R3_DESACUERDO_COMPENSACION = "B5_FIRM_CHK_1";
	public static final String N_R3_ERROR_CONTADOR = "B5_FIRM_CHK_2";
	public static final String F_R3_FECHA_SOLICITUD_PRESUPUES = "B5_FECSOLIPRE";
	public static final String F_R3_FECHA_ENTREGA_PRESUPUESTO = "B5_FECENTREPRE";
	
	public static final String CAU = "CAU";
	/**
	 * TIPO_AUTOCONSUMO and MODALIDAD_TIPO share the value "MODALIDAD", so either constant reads
	 * the same field.
	 */
	public static final String TIPO_AUTOCONSUMO = "MODALIDAD";

	public static final String MODALIDAD_TIPO = "MODALIDAD";
	public static final String SECCION1 = "SECCION1";
	public static final String SECCION2A = "SECCION2A";
	public static final String SECCION2B = "SECCION2B";
	public static final String SECCION2C = "SECCION2C";
	public static final String ACUMULACION = "ACUMULACION";
	public static final String POTENCIA_SALIDA = "POTENCIA_SALIDA";
	public static final String ENERGIA_MAXIMA = "ENERGIA_MAXIMA";
	public static final String NUM_INSTALACION = "NUM_INSTALACION";
	public static final String CODIGO_CIL = "CODIGO";
	public static final String NUM_INSCRIPCION_REGISTRO = "NUM_INSCRIPCION";
	public static final String POTENCIA_INSTALADA = "POTENCIA";
	
	public static final String COMBUSTIBLE_CASO = "COMBUSTIBLE";
	/**
	 * Several values differ from their names, such as CUP_AUXILIAR giving "SSAA" and
	 * PERIDO_LEGALIZACION giving "LEGALIZADA", so search by value when tracing where a key is
	 * used.
	 */
	public static final String CUP_AUXILIAR = "SSAA";
	public static final String COORDENADA_X = "UTMX";
	public static final String COORDENADA_Y = "UTMY";
	public static final String HUSO = "HUSO";
	public static final String PERIDO_LEGALIZACION = "LEGALIZADA";
	public static final String BANDA = "BANDA";
	public static final String MODALIDAD_CONEXION = "CONEXION";
	public static final String TECNOLOGIA = "TECNOLOGIA";
	public static final String ESQUEMA = "ESQUEMA";
	public static final String EMPRESA_DISTR = "EMPRESA";
	
	/**
	 * One-letter codes: "I" and "C" for the individual and collective choices, "S" and "N" for yes
	 * and no.
	 */
	public static final String INDIVIDUAL = "I";
	public static final String COLECTIVO = "C";
	
	public static final String SI = "S";
	public static final String NO = "N";						
	
	
}
