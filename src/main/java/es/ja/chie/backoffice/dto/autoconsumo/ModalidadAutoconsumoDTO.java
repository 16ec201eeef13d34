/*
 * Modality of a self-consumption case: one boolean section, one text section, and action and
 * active flags as strings.
 */
package es.ja.chie.backoffice.dto.autoconsumo;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO de la modalidad del autoconsumo.
 */
@Data
public class ModalidadAutoconsumoDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private Boolean seccion1;

	private String seccion2;

	private String accion;

	private String activo;
}
