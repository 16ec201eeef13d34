/*
 * Generation installation of a self-consumption case: X/Y coordinates with zone number and band,
 * registration identifiers, installed power, fuel, auxiliary service with its supply code,
 * technology, metering scheme, and action and active flags as strings.
 */
package es.ja.chie.backoffice.dto.autoconsumo;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.enums.EsquemaMedida;
import es.ja.chie.backoffice.dto.enums.TecnologiaInstalacion;
import lombok.Data;

/**
 * DTO de una instalación de generación del autoconsumo.
 */
@Data
public class InstalacionesGeneracionDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private Float coordenadaX;

	private Float coordenadaY;

	private Long numeroHuso;

	private String banda;

	private String instalacion;

	private String codigoCIL;

	private String numeroInscripcionRegistro;

	private Double potenciaInstalada;

	private String combustibleCaso;

	private Boolean disponeServicioAux;

	private String cupAux;

	private TecnologiaInstalacion tecnologiaInstalacion;

	private EsquemaMedida esquemaMedida;

	private String radne;

	private String accion;

	private String activo;
}
