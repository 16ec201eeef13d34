/*
 * Covers NumeradorService number generation against expedientes already taken, and the RPS code
 * lookup. The next number is one past the last one taken for the same prefix and year, counting
 * both the TrewaService data and saved Expediente rows.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.Year;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.comun.NumeradorService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.repository.modelado.ExpedienteRepository;

/**
 * J11: número de expediente (ámbito-tipoInicio-NNNNN/aa). El sustituto de Trew@ ya tiene AUTO1234-01-SE-1-00001/24.
 */
@SpringBootTest
class NumeradorServiceTest {

	@Autowired
	private NumeradorService numeradorService;

	@Autowired
	private ExpedienteRepository expedienteRepository;

	@Autowired
	private ParametroGeneralService parametroGeneralService;

	@Test
	void siguienteNumeroLibreSaltandoLosDeTrewa() throws Exception {
		// With 00001 taken, the counter moves on to 00002.
		assertEquals("AUTO1234-01-SE-1-00002/24", numeradorService.generarNumeroExpediente("AUTO1234-01-SE", "1", "24", "AUT01"));
	}

	@Test
	void continuaTrasElUltimoGuardadoYSinEjercicioTomaElAnioActual() throws Exception {
		Expediente ultimo = new Expediente();
		ultimo.setNumExpediente("NUMR0011-01-SE-1-00041/25");
		// The saved row is removed in finally so that later tests numbering NUMR0011 do not start
		// from 00042.
		ultimo = expedienteRepository.save(ultimo);
		try {
			assertEquals("NUMR0011-01-SE-1-00042/25", numeradorService.generarNumeroExpediente("NUMR0011-01-SE", "1", "25", "RCL01"));
		} finally {
			expedienteRepository.delete(ultimo);
		}
		// An empty year argument falls back to the current year. No row uses prefix NUMR0012, so
		// the count starts at 00001.
		assertEquals("NUMR0012-01-SE-1-00001/" + Year.now().toString().substring(2),
				numeradorService.generarNumeroExpediente("NUMR0012-01-SE", "1", "", "RCL01"));
	}

	@Test
	void codigoRpsDeUnProcedimientoYNullSiNoEsta() {
		String rps = parametroGeneralService.findByClaveAndTipoParametroNombre("RPS_PROCEDIMIENTO", "RECLAMACION").getValor();
		// The RPS parameter value maps RCL01 to code 1111 and has no entry for CON01, which gives
		// null.
		assertEquals("1111", parametroGeneralService.obtCodRPS(rps, "RCL01"));
		assertNull(parametroGeneralService.obtCodRPS(rps, "CON01"));
	}
}
