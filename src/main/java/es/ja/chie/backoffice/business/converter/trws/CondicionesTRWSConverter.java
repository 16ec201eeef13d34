/*
 * Binds BaseConverter to the Condiciones entity and CondicionesTRWSDTO and declares no methods;
 * CondicionesConverter pairs the same entity with CondicionesDTO.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.CondicionesTRWSDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Condiciones;

public interface CondicionesTRWSConverter extends BaseConverter<Condiciones, CondicionesTRWSDTO>{

}
