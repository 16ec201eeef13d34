package es.ja.chie.backoffice.dto.modelado;

import es.ja.chie.backoffice.dto.annotations.NotValueExport;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Dirección de un expediente con su tipo ("PAPEL", "ELECTRONICA", "ELECTRONICA OBLIGATORIA").
 */
@Data
public class DireccionExpedienteDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private DireccionDTO direccionDTO;

	private String tipoDireccion;

	/** Expediente de la dirección (referencia inversa). */
	@NotValueExport
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ExpedienteDTO expedienteDTO;
}
