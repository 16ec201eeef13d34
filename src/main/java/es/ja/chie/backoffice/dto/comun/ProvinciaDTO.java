/*
 * Province DTO keyed by a String id, filled from a TrProvincia or left empty; equals and hashCode
 * also compare the inherited BaseDTO fields.
 */
package es.ja.chie.backoffice.dto.comun;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import trewa.bd.trapi.trapiui.tpo.TrProvincia;

/**
 * Provincia. El id es su código (p. ej. "41").
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class ProvinciaDTO extends BaseDTO<String> {

	private static final long serialVersionUID = 1L;

	private String nombreProvincia;

	private String descripcionProvincia;

	public ProvinciaDTO(TrProvincia provincia) {
		setId(provincia.getCODPROVINCIA());
		nombreProvincia = provincia.getNOMBRE();
		// Both name fields get the same TrProvincia NOMBRE value.
		descripcionProvincia = provincia.getNOMBRE();
	}
}
