/*
 * Tests person lookup by identifier and the validation rules for applicant and representative.
 * Validation returns `MensajeValidacionDTO` lists whose order and exact wording are part of what
 * is checked. The lookup test saves entities straight through `PersonaRepository`, so
 * `findByIdentificador` works on rows the service did not write.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static es.ja.chie.backoffice.business.service.impl.modelado.DatosDePrueba.persona;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.modelado.PersonaService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.enums.Sexo;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;
import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;
import es.ja.chie.backoffice.model.repository.modelado.PersonaRepository;

/**
 * J22: búsqueda de personas por identificador y validación de solicitante y representante.
 */
@SpringBootTest
class PersonaServiceTest {

	@Autowired
	private PersonaService personaService;

	@Autowired
	private PersonaRepository personaRepository;

	@Test
	void encuentraLaUltimaPersonaGuardadaConEseIdentificador() {
		// Two rows share one identifier. The lookup uses a lowercase "y" and must still match,
		// returning the later row ("ANA").
		guardar("60000060Y", "ANTERIOR");
		guardar("60000060Y", "ANA");
		PersonaDTO encontrada = personaService.findByIdentificador("60000060y");
		assertEquals("ANA", encontrada.getNombre());
		// Province and municipality codes stored on the entity come back as the ids of the DTO's
		// province and municipality.
		assertEquals("41", encontrada.getDireccionDTO().getProvincia().getId());
		assertEquals("091", encontrada.getDireccionDTO().getMunicipio().getId());
	}

	@Test
	void validaSolicitante() {
		PersonaDTO sol = persona("12345678Z", "ANA", "GARCIA", "LOPEZ");
		assertEquals(List.of(), personaService.validarSolicitante(sol));
		// A bad check letter and an empty first surname give two messages: identifier first, then
		// surname.
		sol.setApellido1("");
		sol.setIdentificador("12345678A");
		assertEquals(List.of(new MensajeValidacionDTO("DNI/NIF/CIF Solicitante", "Formato incorrecto. Debe coincidir con un DNI, NIF o NIE"),
				new MensajeValidacionDTO("Primer Apellido Solicitante", "Campo Requerido")), personaService.validarSolicitante(sol));
		sol.setIdentificador(" ");
		sol.setNombre("");
		assertEquals(List.of(new MensajeValidacionDTO("Nombre Razón Social Solicitante", "Campo Requerido"),
				new MensajeValidacionDTO("DNI/NIF/CIF Solicitante", "Campo Requerido")), personaService.validarSolicitante(sol));
		// A null applicant gives one message with a null field name.
		assertEquals(List.of(new MensajeValidacionDTO(null, "Campos Requeridos")), personaService.validarSolicitante(null));
	}

	@Test
	void validaRepresentante() {
		PersonaDTO sol = persona("12345678Z", "ANA", "GARCIA", "LOPEZ");
		PersonaDTO rep = persona("87654321X", "LUIS", "PEREZ", null);
		rep.setSexo(Sexo.HOMBRE);
		assertEquals(List.of(), personaService.validarRepresentante(rep, sol));
		rep.setIdentificador("12345678Z");
		// Three problems give three messages in this order: the 8-digit mobile "60012345" has a
		// bad format, the identifier equals the applicant's, and sex is missing.
		rep.getDireccionDTO().setNumMovil("60012345");
		rep.setSexo(null);
		assertEquals(List.of(new MensajeValidacionDTO("Teléfono MovilRepresentante", "Formato incorrecto"),
				new MensajeValidacionDTO("DNI/NIF/CIF Representante", "El DNI, NIF o NIE de solicitante y representante no deben coincidir"),
				new MensajeValidacionDTO("Sexo Representante", "Campo Requerido")), personaService.validarRepresentante(rep, sol));
	}

	/**
	 * Writes a `Persona` and its `Direccion` through the repository, bypassing the service's own
	 * save and validation.
	 */
	private void guardar(final String nif, final String nombre) {
		Direccion d = new Direccion();
		d.setCodProvincia("41");
		d.setCodMunicipio("091");
		Persona p = new Persona();
		p.setIdentificador(nif);
		p.setNombre(nombre);
		p.setDireccion(d);
		personaRepository.save(p);
	}
}
