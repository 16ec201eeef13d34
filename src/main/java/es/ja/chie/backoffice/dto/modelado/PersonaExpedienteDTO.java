package es.ja.chie.backoffice.dto.modelado;

import es.ja.chie.backoffice.dto.annotations.NotValueExport;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Persona de un expediente con su rol.
 */
@Data
public class PersonaExpedienteDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private PersonaDTO personaDTO;

	private RolDTO rolDTO;

	private String actuaCalidadDe;

	/** Expediente de la persona (referencia inversa). */
	@NotValueExport
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ExpedienteDTO expedienteDTO;
}
