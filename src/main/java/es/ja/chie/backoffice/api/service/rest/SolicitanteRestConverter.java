package es.ja.chie.backoffice.api.service.rest;

import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.dto.rest.SolicitanteAutoconsumo;

/**
 * Convierte un registro PUES en la respuesta REST con el solicitante.
 */
public interface SolicitanteRestConverter {

	SolicitanteAutoconsumo setSolicitanteResponse(RegistroPuesDTO registroPuesDTO);
}
