package es.ja.chie.backoffice.dto.modelado;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * Persona relacionada con un objeto tramitable.
 */
@Data
public class PersonaObjetoTramitableDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;
}
