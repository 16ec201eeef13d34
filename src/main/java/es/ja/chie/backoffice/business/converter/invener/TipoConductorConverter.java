/*
 * Declares conversion between the TipoConductor entity and TipoConductorDTO, and relies only on
 * the methods inherited from BaseConverter.
 */
package es.ja.chie.backoffice.business.converter.invener;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.invener.TipoConductorDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TipoConductor;

public interface TipoConductorConverter extends BaseConverter<TipoConductor, TipoConductorDTO> {
 
}
