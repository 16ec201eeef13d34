package es.ja.chie.backoffice.api.service.modelado;

import java.util.List;

import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import trewa.bd.trapi.trapiui.tpo.TrOrganismo;

/**
 * Servicio de direcciones: validaciones, dirección por defecto y de notificación.
 */
public interface DireccionService {

	List<MensajeValidacionDTO> validarDireccionReclamacion(DireccionDTO direccion);

	List<MensajeValidacionDTO> validarDireccionSolicitante(DireccionDTO direccion);

	List<MensajeValidacionDTO> validarNotifEnPapel(DireccionDTO direccion);

	List<MensajeValidacionDTO> validarNotifElectronica(DireccionDTO direccion);

	List<MensajeValidacionDTO> validarNotifElectronicaOblig(DireccionDTO direccion);

	List<MensajeValidacionDTO> validarNotifTelematica(DireccionDTO direccion);

	DireccionDTO generarDireccionOrganismo(TrOrganismo[] trOrganismos);

	/** Dirección que reciben por defecto las comercializadoras nuevas. */
	DireccionDTO getDireccionComercializadoraDefecto();

	/** Dirección de notificación del expediente de una reclamación. */
	DireccionDTO getDireccionNotificacionExpediente(ReclamacionDTO reclamacion);

	Boolean esNotificacionTelematicaPreferente(DireccionDTO direccionNotificacionPapel);
}
