/*
 * Declares conversion between PersonaObjetoTramitable and PersonaObjetoTramitableDTO, and adds no
 * methods beyond those inherited from BaseConverter.
 */
package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.PersonaObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.PersonaObjetoTramitable;

public interface PersonaObjetoTramitableConverter extends BaseConverter<PersonaObjetoTramitable, PersonaObjetoTramitableDTO> {
 
}
