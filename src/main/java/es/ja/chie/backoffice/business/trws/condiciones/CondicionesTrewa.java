package es.ja.chie.backoffice.business.trws.condiciones;

import java.security.SecureRandom;

import org.apache.log4j.Logger;

import trewa.ext.TrAccesoUI;

/**
 * Clase donde se inyectaran las clases para completar ciertas condiciones.
 */
public class CondicionesTrewa extends TrAccesoUI {

	/**
	 * The log line records each result as it is drawn, since the result is random.
	 */
	private Logger log = Logger.getLogger(CondicionesTrewa.class);

	/**
	 * Método para definir una variable que será usada como condición en TREWA. En este caso se utiliza para la prueba realizada con la subteselación condición.
	 * 
	 * @return 0 si no se muestra el documento, y 1 si se muestra el documento.
	 */
	public Integer pruebaOcultarDocumento() {
		Integer resultado = 0;
		// Each call draws again, so the document shows (1) or hides (0), each about half the time.
		SecureRandom random = new SecureRandom();
		if (random.nextDouble() < 0.5) {
			resultado = 1;
		}
		log.info("Valor de la condicion para mostrar el documento = " + resultado);
		return resultado;
	}
}
