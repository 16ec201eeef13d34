/*
 * Checks that the service returns the three tramitable object types with the names RECLAMACION,
 * CONTADOR and AUTOCONSUMO.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.modelado.TipoObjetoTramitableService;

/**
 * J25: tipos de objeto tramitable.
 */
@SpringBootTest
class TipoObjetoTramitableServiceTest {

	@Autowired
	private TipoObjetoTramitableService tipoObjetoTramitableService;

	@Test
	void tiposDeReclamacionContadorYAutoconsumo() {
		// The names compared are the literal values the service returns. A renamed type row fails
		// here.
		assertEquals("RECLAMACION", tipoObjetoTramitableService.getTipoObjetoReclamacion().getNombre());
		assertEquals("CONTADOR", tipoObjetoTramitableService.getTipoObjetoContador().getNombre());
		assertEquals("AUTOCONSUMO", tipoObjetoTramitableService.getTipoObjetoAutoconsumo().getNombre());
	}
}
