/*
 * Binds the generic BaseConverter to the Tareas entity and TareasDTO, and declares no methods of
 * its own.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Tareas;

public interface TareasConverter extends BaseConverter<Tareas, TareasDTO> {

}
