/*
 * Checks ConstantesService against Spring's Environment: each typed getter must return what the
 * Environment holds for the same key, values must stay readable after reload, and an absent key
 * must give null or false rather than fail.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.Environment;

import es.ja.chie.backoffice.api.service.comun.ConstantesService;

/**
 * J04: constantes del perfil activo (application-dev).
 */
@SpringBootTest
class ConstantesServiceTest {

	@Autowired
	private ConstantesService constantesService;

	@Autowired
	private Environment entorno;

	@Test
	void leeLasConstantesComoObjetoTextoNumeroYMarcaYLasRecarga() {
		// The expected value is read from the Environment, not written as a literal, so the test
		// follows whatever the active profile sets.
		String sistema = entorno.getProperty("expanded.trewa.sistema");
		assertEquals(sistema, constantesService.getConstante("expanded.trewa.sistema"));
		assertEquals(sistema, constantesService.getConstanteStr("expanded.trewa.sistema"));
		assertEquals(Integer.valueOf(entorno.getProperty("server.port")), constantesService.getConstanteInt("server.port"));
		assertTrue(constantesService.getConstanteBoolean("spring.main.allow-circular-references"));

		// Reading the same key again after reload shows the service still answers from the same
		// configuration.
		constantesService.reload();
		assertEquals(sistema, constantesService.getConstanteStr("expanded.trewa.sistema"));
	}

	@Test
	void unaClaveQueNoExisteDaNuloYFalso() {
		assertNull(constantesService.getConstante("no.existe"));
		assertFalse(constantesService.getConstanteBoolean("no.existe"));
	}
}
