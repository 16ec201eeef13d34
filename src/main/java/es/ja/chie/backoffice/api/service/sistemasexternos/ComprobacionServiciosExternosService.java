package es.ja.chie.backoffice.api.service.sistemasexternos;

import java.util.List;

/**
 * Servicio de comprobación de los servicios externos.
 */
public interface ComprobacionServiciosExternosService {

	/**
	 * Mensajes de error de conexión; vacía si todo responde.
	 */
	List<String> comprobacionServiciosExternos();
}
