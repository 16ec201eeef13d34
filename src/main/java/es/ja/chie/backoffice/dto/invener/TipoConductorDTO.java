package es.ja.chie.backoffice.dto.invener;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO del catálogo de tipos de conductor.
 */
@Data
public class TipoConductorDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String descripcion;
}
