/*
 * Declares the TipoParametro entity/DTO converter with only the shared BaseConverter operations.
 */
package es.ja.chie.backoffice.business.converter.comun;

import es.ja.chie.backoffice.dto.comun.TipoParametroDTO;
import es.ja.chie.backoffice.model.entity.impl.TipoParametro;

public interface TipoParametroConverter extends BaseConverter<TipoParametro, TipoParametroDTO> {

}
