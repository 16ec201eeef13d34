/*
 * Links one self-consumption case to a supply point, with cadastral reference, supply voltage,
 * contracted power, connection mode, action and active flags as text, and an optional person.
 */
package es.ja.chie.backoffice.dto.autoconsumo;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.enums.ModalidadConexion;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * DTO de la relación entre un autoconsumo y un punto de suministro.
 */
@Data
public class AutoconsumoPsDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String refCatastral;

	private String tipoActua;

	private Double tensionSuministro;

	private Double potenciaContratada;

	private String accion;

	private String activo;

	private ModalidadConexion modalidadConexion;

	private PersonaDTO persona;

	/**
	 * This is the autoconsumo package's own PuntoSuministroDTO, not the claims one taken by
	 * PuntoSuministroService.
	 */
	private PuntoSuministroDTO puntoSuministro;

	/** Referencia al autoconsumo padre. */
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private AutoconsumoDTO autoconsumo;

	/**
	 * True only when a person is set; check it before reading persona's fields.
	 */
	public boolean tienePersona() {
		return persona != null;
	}
}
