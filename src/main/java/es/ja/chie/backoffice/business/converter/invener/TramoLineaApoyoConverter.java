/*
 * Declares conversion between the TramoLineaApoyo entity and TramoLineaApoyoDTO, with no methods
 * of its own beyond those BaseConverter already declares.
 */
package es.ja.chie.backoffice.business.converter.invener;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.invener.TramoLineaApoyoDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TramoLineaApoyo;

public interface TramoLineaApoyoConverter extends BaseConverter<TramoLineaApoyo, TramoLineaApoyoDTO> {
 
}
