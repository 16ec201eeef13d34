package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.ObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.ObjetoTramitable;

/**
 * A generic BaseConverter that restricts its entity type to ObjetoTramitable subtypes and its DTO
 * type to ObjetoTramitableDTO subtypes.
 */
public interface ObjetoTramitableConverter<E extends ObjetoTramitable, D extends ObjetoTramitableDTO>
		extends BaseConverter<E, D> {
}
