/*
 * Binds the generic BaseConverter to the Respuestas entity and TareasTRWSDTO, and declares no
 * methods of its own.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasTRWSDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Respuestas;

public interface CumpleTareaTRWSConverter extends BaseConverter<Respuestas, TareasTRWSDTO>{

}
