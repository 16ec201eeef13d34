package es.ja.chie.backoffice.dto.modelado;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * Rol de una persona en un expediente (SOLICITANTE, REPRESENTANTE).
 */
@Data
public class RolDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;
}
