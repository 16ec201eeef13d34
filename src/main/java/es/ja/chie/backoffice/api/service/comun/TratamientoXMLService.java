package es.ja.chie.backoffice.api.service.comun;

import java.util.List;

import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

/**
 * Servicio de lectura del XML de una entrega VEA.
 */
public interface TratamientoXMLService {

	/**
	 * Entregas del XML con sus formularios.
	 */
	List<EntregaVeaDTO> procesarEntrega(String xml);

	/**
	 * Datos del expediente de la entrega.
	 */
	ExpedienteDTO getDatosExpediente(String xml);

	/**
	 * Datos del expediente de una entrega de autoconsumo.
	 */
	ExpedienteDTO getDatosExpedienteAutoconsumo(String xml);
}
