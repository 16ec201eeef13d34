/*
 * Validates applicants and representatives and returns message lists, and looks a person up by
 * identifier.
 */
package es.ja.chie.backoffice.api.service.modelado;

import java.util.List;

import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;

/**
 * Servicio de personas.
 */
public interface PersonaService {

	List<MensajeValidacionDTO> validarSolicitante(PersonaDTO persona);

	/**
	 * The representative is validated together with the applicant it acts for.
	 */
	List<MensajeValidacionDTO> validarRepresentante(PersonaDTO representante, PersonaDTO solicitante);

	PersonaDTO findByIdentificador(String identificador);
}
