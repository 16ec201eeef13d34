package es.ja.chie.backoffice.api.service.modelado;

/**
 * Servicio de objetos tramitables.
 */
public interface ObjetoTramitableService {
}
