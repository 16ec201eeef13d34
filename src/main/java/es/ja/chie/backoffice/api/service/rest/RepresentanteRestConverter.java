package es.ja.chie.backoffice.api.service.rest;

import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.dto.rest.RepresentanteAutoconsumo;

/**
 * Convierte un registro PUES en la respuesta REST con el representante.
 */
public interface RepresentanteRestConverter {

	RepresentanteAutoconsumo setRepresentanteResponse(RegistroPuesDTO registroPuesDTO);
}
