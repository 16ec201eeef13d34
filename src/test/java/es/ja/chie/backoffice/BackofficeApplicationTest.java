/*
 * Starts the full Spring Boot context and checks that the application class, a service from each
 * area and the audit aspect are all registered as beans.
 */
package es.ja.chie.backoffice;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

import es.ja.chie.backoffice.api.service.administracionelectronica.ProcesamientoEspecificoVEAJAService;
import es.ja.chie.backoffice.api.service.administracionelectronica.TRWSService;
import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.autoconsumo.AutoconsumoService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.invener.TramoLineaElectricaService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
import es.ja.chie.backoffice.api.service.reclamacion.ReclamacionService;
import es.ja.chie.backoffice.business.aspects.AuditoriaAspect;

@SpringBootTest
class BackofficeApplicationTest {

	@Autowired
	private ApplicationContext context;

	@Test
	void arrancaElContextoConLosServiciosDeCadaArea() {
		// Holds one class per area, so adding a service here makes the test fail if its bean is
		// missing.
		for (Class<?> tipo : new Class<?>[] { BackofficeApplication.class, TrewaService.class, ExpedienteService.class,
				ReclamacionService.class, AutoconsumoService.class, TramoLineaElectricaService.class, TRWSService.class,
				ProcesamientoEspecificoVEAJAService.class, ParametroGeneralService.class, AuditoriaAspect.class }) {
			// getBean throws when the type has no bean or more than one, so a missing bean fails
			// with that exception; the simple name only labels a null result.
			assertNotNull(context.getBean(tipo), tipo.getSimpleName());
		}
	}
}
