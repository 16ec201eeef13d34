package es.ja.chie.backoffice.dto.access;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO de un registro de control de acceso.
 */
@Data
public class ControlAccesoDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;
}
