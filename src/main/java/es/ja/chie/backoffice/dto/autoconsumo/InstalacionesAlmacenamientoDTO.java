/*
 * Storage installation of a self-consumption case: whether one is available, output power and
 * maximum energy, with action and active flags held as strings.
 */
package es.ja.chie.backoffice.dto.autoconsumo;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * DTO de una instalación de almacenamiento del autoconsumo.
 */
@Data
public class InstalacionesAlmacenamientoDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String disponeInstalacion;

	private Double potenciaInstSalida;

	private Double energiaMaxima;

	private String accion;

	private String activo;
}
