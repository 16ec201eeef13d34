package es.ja.chie.backoffice.api.service.reclamacion;

import java.util.List;

import es.ja.chie.backoffice.dto.reclamacion.DatosAutoconsumoDTO;

/**
 * Servicio de los datos de autoconsumo de una reclamación.
 */
public interface DatosAutoconsumoService {

	/** Textos del panel de motivos de autoconsumo. */
	List<String> crearListaPanelMotivosAutoconsumo(DatosAutoconsumoDTO datos);
}
