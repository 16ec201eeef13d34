/*
 * Binds BaseConverter to the Respuestas entity and CondicionesTRWSDTO and declares no methods;
 * sibling interfaces pair Respuestas with other DTOs.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.CondicionesTRWSDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Respuestas;

public interface CondicionesRespTRWSConverter extends BaseConverter<Respuestas, CondicionesTRWSDTO>{

}
