/*
 * Checks that the applicant and representative roles come back with their expected names and are
 * distinct rows.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.modelado.RolService;

/**
 * J24: roles de solicitante y representante.
 */
@SpringBootTest
class RolServiceTest {

	@Autowired
	private RolService rolService;

	@Test
	void rolesDeSolicitanteYRepresentante() {
		assertEquals("SOLICITANTE", rolService.getRolSolicitante().getNombre());
		assertEquals("REPRESENTANTE", rolService.getRolRepresentante().getNombre());
		// Comparing ids proves the two getters return different stored roles, not one role under
		// two names.
		assertNotEquals(rolService.getRolSolicitante().getId(), rolService.getRolRepresentante().getId());
	}
}
