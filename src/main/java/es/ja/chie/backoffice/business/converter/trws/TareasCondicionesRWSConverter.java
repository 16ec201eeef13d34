/*
 * Binds BaseConverter to the TareasCondiciones entity and TareasTRWSDTO and declares no methods;
 * CumpleTareaTRWSConverter targets the same DTO from Respuestas.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasTRWSDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.TareasCondiciones;

public interface TareasCondicionesRWSConverter extends BaseConverter<TareasCondiciones, TareasTRWSDTO> {

}
