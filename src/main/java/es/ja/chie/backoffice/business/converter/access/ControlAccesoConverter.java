/*
 * Binds BaseConverter to the ControlAcceso entity and ControlAccesoDTO types without adding
 * methods of its own.
 */
package es.ja.chie.backoffice.business.converter.access;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.access.ControlAccesoDTO;
import es.ja.chie.backoffice.model.entity.impl.ControlAcceso;

public interface ControlAccesoConverter extends BaseConverter<ControlAcceso, ControlAccesoDTO> {
	

}
