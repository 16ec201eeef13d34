/*
 * Loads the Spring Boot context and asserts that the external-services check yields an empty list
 * three times: twice in a row, then once more after a profile lookup through TrewaService.
 */
package es.ja.chie.backoffice.business.service.impl.sistemasexternos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.sistemasexternos.ComprobacionServiciosExternosService;

/**
 * J14: comprobación de la conexión con Trew@, también después de otras llamadas que cierran la
 * sesión.
 */
@SpringBootTest
class ComprobacionServiciosExternosServiceTest {

	@Autowired
	private ComprobacionServiciosExternosService comprobacionServiciosExternosService;

	@Autowired
	private TrewaService trewaService;

	@Test
	void laConexionConTrewaFuncionaEnCadaComprobacion() throws Exception {
		assertEquals(Collections.emptyList(), comprobacionServiciosExternosService.comprobacionServiciosExternos());
		// Repeating the check at once shows that the first call leaves no state that changes the
		// second result.
		assertEquals(Collections.emptyList(), comprobacionServiciosExternosService.comprobacionServiciosExternos());
		// The return value is ignored. The lookup for user USU01, with a null second argument,
		// runs only so that the final assertion sees whatever this call leaves behind.
		trewaService.obtenerPerfilUsuario("USU01", null);
		assertEquals(Collections.emptyList(), comprobacionServiciosExternosService.comprobacionServiciosExternos());
	}
}
