package es.ja.chie.backoffice.api.service.modelado;

/**
 * Servicio de personas de expedientes.
 */
public interface PersonaExpedienteService {
}
