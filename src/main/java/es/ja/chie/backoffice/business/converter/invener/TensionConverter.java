/*
 * Declares conversion between the Tension entity and TensionDTO, with no methods beyond those
 * inherited from BaseConverter.
 */
package es.ja.chie.backoffice.business.converter.invener;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.invener.TensionDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.Tension;

public interface TensionConverter extends BaseConverter<Tension, TensionDTO> {
 
}
