package es.ja.chie.backoffice.api.service.modelado;

/**
 * Servicio de personas de objetos tramitables.
 */
public interface PersonaObjetoTramitableService {
}
