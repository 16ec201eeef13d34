/*
 * Binds the generic BaseConverter to the TipoOperaciones entity and TipoOperacionesDTO, and
 * declares no methods of its own.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TipoOperacionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.TipoOperaciones;

public interface TipoOperacionesConverter extends BaseConverter<TipoOperaciones, TipoOperacionesDTO> {

}
