/*
 * Binds the generic BaseConverter to the RegistroPues entity and RegistroPuesDTO, and declares no
 * methods of its own.
 */
package es.ja.chie.backoffice.business.converter.registropues;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.model.entity.impl.RegistroPues;

public interface RegistroPuesConverter extends BaseConverter<RegistroPues, RegistroPuesDTO> {

}
