package es.ja.chie.backoffice.dto.modelado;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * Tipo de objeto tramitable (CONTADOR, RECLAMACION, AUTOCONSUMO).
 */
@Data
public class TipoObjetoTramitableDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;
}
