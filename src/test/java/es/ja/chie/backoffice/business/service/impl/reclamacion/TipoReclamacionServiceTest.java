/*
 * Checks that findByNombre matches complaint type names exactly, case included: the two known
 * names return ids 2 and 1 from the database, and a lower-case variant returns null.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.reclamacion.TipoReclamacionService;

/**
 * J33: tipos de reclamación por nombre exacto.
 */
@SpringBootTest
class TipoReclamacionServiceTest {

	@Autowired
	private TipoReclamacionService tipoReclamacionService;

	@Test
	void buscaPorNombreExacto() {
		assertEquals(2L, tipoReclamacionService.findByNombre("SOBRE NUEVO SUMINISTRO").getId());
		assertEquals(1L, tipoReclamacionService.findByNombre("SOBRE SUMINISTRO EXISTENTE").getId());
		// Only the case differs from the stored name, and the lookup finds nothing.
		assertNull(tipoReclamacionService.findByNombre("Sobre nuevo suministro"));
	}
}
