package es.ja.chie.backoffice.dto.formulario;

import es.ja.chie.backoffice.dto.enums.CalidadDe;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import lombok.Data;

/**
 * Datos comunes de los formularios de la VEA: solicitante, representante y firma.
 */
@Data
public abstract class FormularioDTO {

	private PersonaDTO solicitante;

	private PersonaDTO representante;

	private FirmaDTO firma;

	private CalidadDe solicitoCalidadDe;

	private String actuaCalidadRepresentante;
}
