/*
 * Declares conversion between TipoObjetoTramitable and TipoObjetoTramitableDTO and relies only on
 * the methods BaseConverter declares.
 */
package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.TipoObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.TipoObjetoTramitable;

public interface TipoObjetoTramitableConverter extends BaseConverter<TipoObjetoTramitable, TipoObjetoTramitableDTO> {
 
}
