/*
 * Declares the converter between the Apoyo entity and ApoyoDTO, and adds no methods beyond
 * BaseConverter.
 */
package es.ja.chie.backoffice.business.converter.invener;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.invener.ApoyoDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.Apoyo;

public interface ApoyoConverter extends BaseConverter<Apoyo, ApoyoDTO> {
 
}
