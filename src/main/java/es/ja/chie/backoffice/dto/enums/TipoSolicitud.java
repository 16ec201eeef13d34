package es.ja.chie.backoffice.dto.enums;

/**
 * Tipo de solicitud de un trámite.
 */
public enum TipoSolicitud {

	ALTA, MODIFICACION, BAJA
}
