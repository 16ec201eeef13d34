package es.ja.chie.backoffice.api.service.administracionelectronica;

import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.ResultadoSincronizacionExpedientesDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

/**
 * Servicio de procesamiento de las entregas VEA.
 */
public interface ProcesamientoEspecificoVEAJAService {

	/**
	 * Sincroniza las entregas VEAJA del procedimiento con el back office.
	 */
	ResultadoSincronizacionExpedientesDTO sincronizaEntregasVEAJAconBackoffice(String procedimiento);

	/**
	 * Procesa una entrega entrante: la guarda y crea su objeto tramitable con su expediente.
	 */
	void procesarEntrega(String xmlEntrega);

	/**
	 * Tipo de operación y ámbito de la entrega.
	 */
	ExpedienteDTO obtenerEntrega(String xmlEntrega);
}
