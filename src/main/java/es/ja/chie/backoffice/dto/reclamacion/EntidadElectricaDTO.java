package es.ja.chie.backoffice.dto.reclamacion;

import org.apache.commons.lang3.StringUtils;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * DTO de una entidad eléctrica (distribuidora o comercializadora). La igualdad es por valor.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EntidadElectricaDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	/** Descripción del rol: "DISTRIBUIDORA" o "COMERCIALIZADORA". */
	private String tipoElectrica;

	private String codigo;

	private Long numeroDatosMaestros;

	private PersonaDTO persona = new PersonaDTO();

	/** Indica si la persona de la entidad tiene identificador. */
	public boolean tienePersona() {
		return persona != null && StringUtils.isNotBlank(persona.getIdentificador());
	}
}
