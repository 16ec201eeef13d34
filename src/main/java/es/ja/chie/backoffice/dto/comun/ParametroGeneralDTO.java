package es.ja.chie.backoffice.dto.comun;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Parámetro general: clave, valor y descripción de un tipo de parámetro.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ParametroGeneralDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String clave;

	private String valor;

	private String descripcion;

	private TipoParametroDTO tipoParametro;
}
