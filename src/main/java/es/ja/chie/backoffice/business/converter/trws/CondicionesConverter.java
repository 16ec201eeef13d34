/*
 * Binds the generic BaseConverter to the Condiciones entity and CondicionesDTO, and declares no
 * methods of its own.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.CondicionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Condiciones;

public interface CondicionesConverter extends BaseConverter<Condiciones, CondicionesDTO> {

}
