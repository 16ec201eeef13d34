/*
 * Shared default values and a fixed date, in a class that cannot be instantiated.
 */
package es.ja.chie.backoffice.business.constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ConstantesUtils {

	private ConstantesUtils() {
	}
	
	
	
	
	public final static int DEFAULT_TIMEOUT = 1000;
	
	public final static String PROVINCIA = "SEVILLA";
	public final static String MUNICIPIO = "SEVILLA";
	public final static String CODIGO_POSTAL = "41092";
	public final static String TELEFONO = "900000000";
	public final static String FAX = "900000001";
	
	/**
	 * Parses a fixed literal with a new formatter on each call, so every caller gets a fresh Date
	 * at midnight in the default time zone; ParseException comes from the parse call.
	 */
	public static final Date FECHA_BAJA() throws ParseException { 
		SimpleDateFormat sdf;
		Date F_BAJA;
		sdf = new SimpleDateFormat("dd/MM/yyyy");
		F_BAJA = sdf.parse("30/12/2030");  
		
		return F_BAJA;
	}
	
}
