package es.ja.chie.backoffice.dto.reclamacion;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import lombok.Data;

/**
 * DTO del punto de suministro de una reclamación.
 */
@Data
public class PuntoSuministroDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String cups;

	private String tipoConsumidor;

	private Long numeroDatosMaestros;

	private DireccionDTO direccionDTO;

	private EntidadElectricaDTO distribuidora;

	/** Indica si el punto de suministro tiene dirección. */
	public boolean tieneDireccion() {
		return direccionDTO != null;
	}
}
