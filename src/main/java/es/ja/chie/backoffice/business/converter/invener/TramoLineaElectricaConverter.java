/*
 * Declares conversion between the TramoLineaElectrica entity and TramoLineaElectricaDTO, and adds
 * nothing to the BaseConverter contract it extends, so implementations only supply inherited
 * methods.
 */
package es.ja.chie.backoffice.business.converter.invener;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.invener.TramoLineaElectricaDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TramoLineaElectrica;

public interface TramoLineaElectricaConverter extends BaseConverter<TramoLineaElectrica, TramoLineaElectricaDTO> {
 
}
