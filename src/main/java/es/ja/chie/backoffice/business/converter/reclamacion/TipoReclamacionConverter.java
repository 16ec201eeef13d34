/*
 * Declares conversion between TipoReclamacion and TipoReclamacionDTO, with no methods beyond those
 * inherited from BaseConverter.
 */
package es.ja.chie.backoffice.business.converter.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.reclamacion.TipoReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.TipoReclamacion;

public interface TipoReclamacionConverter extends BaseConverter<TipoReclamacion, TipoReclamacionDTO> {
 
}
