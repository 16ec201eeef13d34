package es.ja.chie.backoffice.api.service.access;

/**
 * Servicio de control de acceso; sus operaciones son las genéricas del servicio base.
 */
public interface ControlAccesoService {
}
