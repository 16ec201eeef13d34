/*
 * Binds BaseConverter to the TareasCondiciones entity and TareasCondicionesDTO and declares no
 * methods; TareasCondicionesRWSConverter maps the same entity to TareasTRWSDTO.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasCondicionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.TareasCondiciones;

public interface TareasCondicionesConverter extends BaseConverter<TareasCondiciones, TareasCondicionesDTO> {

}
