/*
 * Checks the numbers generated for VEA deliveries built by the shared entrega helper. The results
 * are matched as regular expressions because the five-digit counter depends on what is already
 * stored and the suffix depends on the current year.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static es.ja.chie.backoffice.business.service.impl.administracionelectronica.ProcesamientoEspecificoVEAJAServiceTest.entrega;
import static org.assertj.core.api.Assertions.assertThat;

import java.time.Year;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.comun.NumeradorService;

/**
 * J11: número de expediente de una entrega VEA, con el ámbito de su procedimiento y provincia.
 */
@SpringBootTest
class NumeradorServiceEntregaTest {

	/**
	 * A slash plus the last two digits of the current year, for example /25 when Year.now() is
	 * 2025.
	 */
	private static final String EJERCICIO = "/" + Year.now().toString().substring(2);

	@Autowired
	private NumeradorService numeradorService;

	@Test
	void numeraLaEntregaDeUnaReclamacionSegunSuProvincia() throws Exception {
		assertThat(numeradorService.generarNumeroExpedienteEntrega(entrega("RCL01"))).matches("RECL1111-01-SE-1-\\d{5}" + EJERCICIO);
	}

	@Test
	void numeraLaEntregaDeUnContador() throws Exception {
		assertThat(numeradorService.generarNumeroExpedienteEntrega(entrega("CON01"))).matches("CONT3333-01-SE-1-\\d{5}" + EJERCICIO);
	}

	@Test
	void numeraSinAmbitoLaEntregaDeUnProcedimientoDesconocido() throws Exception {
		// AssertJ matches needs the whole string to fit, so an unknown procedure code yields a
		// number with nothing before -1-.
		assertThat(numeradorService.generarNumeroExpedienteEntrega(entrega("CON01").replace("\"CON01\"", "\"XYZ01\"")))
				.matches("-1-\\d{5}" + EJERCICIO);
	}
}
