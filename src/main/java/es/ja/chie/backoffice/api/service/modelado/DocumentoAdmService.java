package es.ja.chie.backoffice.api.service.modelado;

/**
 * Servicio de documentos de otras administraciones.
 */
public interface DocumentoAdmService {
}
