/*
 * Saves a person-to-file link with the applicant role and no file, then reads it back by the id
 * that `save` wrote into the DTO. The test injects the implementation class, not the interface.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static es.ja.chie.backoffice.business.service.impl.modelado.DatosDePrueba.persona;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.modelado.RolService;
import es.ja.chie.backoffice.dto.modelado.PersonaExpedienteDTO;

/**
 * J27: registros persona-expediente.
 */
@SpringBootTest
class PersonaExpedienteServiceTest {

	@Autowired
	private PersonaExpedienteServiceImpl personaExpedienteService;

	@Autowired
	private RolService rolService;

	@Test
	void guardaYLeeUnaPersonaConSuRol() {
		PersonaExpedienteDTO dto = new PersonaExpedienteDTO();
		dto.setPersonaDTO(persona("50000050M", "ANA", "GARCIA", "LOPEZ"));
		dto.setRolDTO(rolService.getRolSolicitante());
		dto.setActuaCalidadDe("Solicitante");
		personaExpedienteService.save(dto);

		PersonaExpedienteDTO leido = personaExpedienteService.findById(dto.getId());
		assertEquals("50000050M", leido.getPersonaDTO().getIdentificador());
		// Province 41 comes from the address built by `DatosDePrueba.persona`, so the person's
		// address is saved and read back along with the link.
		assertEquals("41", leido.getPersonaDTO().getDireccionDTO().getProvincia().getId());
		assertEquals("SOLICITANTE", leido.getRolDTO().getNombre());
		assertEquals("Solicitante", leido.getActuaCalidadDe());
		// No file was set, so the link reads back without one.
		assertNull(leido.getExpedienteDTO());
	}
}
