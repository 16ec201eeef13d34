package es.ja.chie.backoffice.api.service.rest;

import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.dto.rest.InstalacionAutoconsumo;

/**
 * Convierte un registro PUES en la respuesta REST con la instalación.
 */
public interface InstalacionRestConverter {

	InstalacionAutoconsumo setInstalacionResponse(RegistroPuesDTO registroPuesDTO);
}
