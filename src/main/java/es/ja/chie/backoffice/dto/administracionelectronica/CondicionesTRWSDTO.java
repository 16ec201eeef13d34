package es.ja.chie.backoffice.dto.administracionelectronica;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO de condiciones para el modelo de trabajo.
 */
@Data
public class CondicionesTRWSDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;
}
