/*
 * Binds the generic BaseConverter to the Conclusiones entity and ConclusionesDTO, and declares no
 * methods of its own.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.ConclusionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Conclusiones;

public interface ConclusionesConverter extends BaseConverter<Conclusiones, ConclusionesDTO> {

}
