/*
 * Long-keyed parameter type holding only a name; equality also compares the inherited BaseDTO
 * fields.
 */
package es.ja.chie.backoffice.dto.comun;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Tipo de parámetro general.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TipoParametroDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;
}
