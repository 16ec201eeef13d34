/*
 * Supply point of a self-consumption case, identified by its CUPS, with an address that may be
 * absent.
 */
package es.ja.chie.backoffice.dto.autoconsumo;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import lombok.Data;

/**
 * DTO del punto de suministro de un autoconsumo.
 */
@Data
public class PuntoSuministroDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String cups;

	private DireccionDTO direccionDTO;

	/**
	 * True only when an address is set; check it before reading the address.
	 */
	public boolean tieneDireccion() {
		return direccionDTO != null;
	}
}
