/*
 * Declares conversion between the Rol entity and RolDTO, with no methods beyond BaseConverter.
 */
package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.RolDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Rol;

public interface RolConverter extends BaseConverter<Rol, RolDTO> {
 
}
