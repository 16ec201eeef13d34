package es.ja.chie.backoffice.api.service.comun;

/**
 * Servicio de numeración de expedientes.
 */
public interface NumeradorService {

	/**
	 * Siguiente número de expediente libre para el ámbito, tipo de inicio, ejercicio y tipo.
	 */
	String generarNumeroExpediente(String ambito, String tipoInicio, String ejercicio, String tipoExpediente)
			throws Exception;

	/**
	 * Número de expediente para una entrega VEA.
	 */
	String generarNumeroExpedienteEntrega(String xmlInformacionEntrega) throws Exception;
}
