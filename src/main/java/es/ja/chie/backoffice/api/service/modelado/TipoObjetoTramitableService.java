/*
 * Gives the processable-object type for each of three kinds: meter, claim and self-consumption.
 */
package es.ja.chie.backoffice.api.service.modelado;

import es.ja.chie.backoffice.dto.modelado.TipoObjetoTramitableDTO;

/**
 * Servicio de tipos de objeto tramitable.
 */
public interface TipoObjetoTramitableService {

	TipoObjetoTramitableDTO getTipoObjetoContador();

	TipoObjetoTramitableDTO getTipoObjetoReclamacion();

	TipoObjetoTramitableDTO getTipoObjetoAutoconsumo();
}
