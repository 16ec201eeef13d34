/*
 * Saves two empty control-access records and checks that save gives each its own id. It then finds
 * and lists them, deletes one and checks that it is gone. Deleting an unknown id must throw.
 */
package es.ja.chie.backoffice.business.service.impl.access;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.EmptyResultDataAccessException;

import es.ja.chie.backoffice.api.service.access.ControlAccesoService;
import es.ja.chie.backoffice.dto.access.ControlAccesoDTO;

/**
 * J08: alta, consulta, listado y baja de registros de control de acceso.
 */
@SpringBootTest
class ControlAccesoServiceTest {

	@Autowired
	private ControlAccesoService controlAccesoService;

	@Test
	void guardaBuscaListaYBorraRegistros() {
		ControlAccesoDTO primero = new ControlAccesoDTO();
		ControlAccesoDTO segundo = new ControlAccesoDTO();
		assertTrue(controlAccesoService.save(primero));
		assertTrue(controlAccesoService.save(segundo));
		// save is expected to write the generated id back into the DTO it was given.
		assertNotEquals(primero.getId(), segundo.getId());

		assertEquals(primero.getId(), controlAccesoService.findById(primero.getId()).getId());
		assertTrue(ids().containsAll(List.of(primero.getId(), segundo.getId())));

		controlAccesoService.delete(primero.getId());
		// findById gives null, not an exception, for a deleted id.
		assertNull(controlAccesoService.findById(primero.getId()));
		// Ids below primero's belong to earlier rows and are filtered out, so only segundo should
		// remain.
		assertEquals(List.of(segundo.getId()), ids().stream().filter(id -> id >= primero.getId()).collect(Collectors.toList()));
	}

	@Test
	void borrarUnRegistroQueNoExisteFalla() {
		// -1 is expected to match no record, and delete reports that by throwing.
		assertThrows(EmptyResultDataAccessException.class, () -> controlAccesoService.delete(-1L));
	}

	private List<Long> ids() {
		return controlAccesoService.findAll().stream().map(ControlAccesoDTO::getId).collect(Collectors.toList());
	}
}
