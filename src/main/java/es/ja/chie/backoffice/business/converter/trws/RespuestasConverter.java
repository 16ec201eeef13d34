/*
 * Binds the generic BaseConverter to the Respuestas entity and RespuestasDTO, and declares no
 * methods of its own.
 */
package es.ja.chie.backoffice.business.converter.trws;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.RespuestasDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Respuestas;

public interface RespuestasConverter extends BaseConverter<Respuestas, RespuestasDTO>{

}
