package es.ja.chie.backoffice.api.service.modelado;

/**
 * Servicio de contadores.
 */
public interface ContadorService {

	/** Ámbito del expediente VEAJA de contadores para una provincia. */
	String generarAmbitoExpedienteVeaja(String codProv);
}
