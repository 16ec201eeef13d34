package es.ja.chie.backoffice.dto.reclamacion;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO del tipo de reclamación ("SOBRE SUMINISTRO EXISTENTE", "SOBRE NUEVO SUMINISTRO").
 */
@Data
public class TipoReclamacionDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;
}
