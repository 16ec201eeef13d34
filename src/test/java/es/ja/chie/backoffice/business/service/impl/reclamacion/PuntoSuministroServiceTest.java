/*
 * Exercises the supply-point service: field validation of the CUPS code, distributor and address,
 * saving through validateAndSave, lookup by CUPS, and preparing a new point from the applicant's
 * address. Points are built with ReclamacionesDePrueba.puntoSuministro, which fetches distributor
 * "0031" through EntidadElectricaService, so that master record must exist in the test database.
 * Validation results are compared as whole lists, so message order matters.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.service.reclamacion.PuntoSuministroService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.PuntoSuministroDTO;

/**
 * J32: puntos de suministro (validación del CUPS y la dirección, alta, búsqueda por CUPS).
 */
@SpringBootTest
class PuntoSuministroServiceTest {

	/**
	 * The lookup test expects exactly one point with this CUPS, so no other saved point may use
	 * it.
	 */
	private static final String CUPS = "ES0031000000000002BZ";

	@Autowired
	private PuntoSuministroService puntoSuministroService;

	@Autowired
	private EntidadElectricaService electricaService;

	@Test
	void validaGuardaYBuscaPorCups() throws Exception {
		// A freshly built point passes validation with no messages and is saved; the save sets
		// ps's id, which the lookup result is compared with.
		PuntoSuministroDTO ps = ReclamacionesDePrueba.puntoSuministro(electricaService, CUPS);
		assertEquals(List.of(), puntoSuministroService.validate(ps));
		assertTrue(puntoSuministroService.validateAndSave(ps).esCorrecto());

		// findByCups returns the saved point with its distributor loaded, and null rather than an
		// empty list when nothing matches.
		List<PuntoSuministroDTO> encontrados = puntoSuministroService.findByCups(CUPS);
		assertEquals(1, encontrados.size());
		assertEquals(ps.getId(), encontrados.get(0).getId());
		assertEquals("0031", encontrados.get(0).getDistribuidora().getCodigo());
		assertNull(puntoSuministroService.findByCups("ES0031000000000003XX"));
	}

	@Test
	void cupsYDireccionIncorrectos() throws Exception {
		// Each bad CUPS gives one message under the CUPS label: failed control characters, outside
		// Andalucía (the expected text starts with a pipe), and wrong format for a short value.
		PuntoSuministroDTO ps = ReclamacionesDePrueba.puntoSuministro(electricaService, "ES0031000000000001BK");
		assertEquals(List.of(new MensajeValidacionDTO("CUPS", "El código CUPS no cumple con los digitos de control.")),
				puntoSuministroService.validate(ps));
		ps.setCups("ES0021000000000001RK");
		assertEquals(List.of(new MensajeValidacionDTO("CUPS", "|El CUPS no pertenece a Andalucía.")),
				puntoSuministroService.validate(ps));
		ps.setCups("ES00310000");
		assertEquals(List.of(new MensajeValidacionDTO("CUPS", "El formato código CUPS es incorrecto.")),
				puntoSuministroService.validate(ps));
		// An empty CUPS and an empty street name give two required messages, CUPS first.
		ps.setCups("");
		ps.getDireccionDTO().setNombreVia("");
		assertEquals(List.of(new MensajeValidacionDTO("CUPS", "Campo Requerido"),
				new MensajeValidacionDTO("Nombre Vía", "Campo Requerido")), puntoSuministroService.validate(ps));
		// With a valid CUPS but no distributor, the distributor message comes first and the street
		// name, still empty from above, is reported again.
		ps.setCups(ReclamacionesDePrueba.CUPS);
		ps.setDistribuidora(null);
		assertEquals(List.of(new MensajeValidacionDTO("Distribuidora",
				"Es obligatorio introducir la distribuidora asociada a los puntos de suministro."),
				new MensajeValidacionDTO("Nombre Vía", "Campo Requerido")), puntoSuministroService.validate(ps));
	}

	@Test
	void nuevoPuntoDeSuministroYDireccionDelSolicitante() throws Exception {
		PuntoSuministroDTO nuevo = new PuntoSuministroDTO();
		DireccionDTO direccion = ReclamacionesDePrueba.direccion();
		// clonarDireccionSolicitante gives the new point an address equal to the applicant's but
		// not the same instance.
		puntoSuministroService.clonarDireccionSolicitante(nuevo, direccion);
		assertEquals(direccion, nuevo.getDireccionDTO());
		assertNotSame(direccion, nuevo.getDireccionDTO());

		// With no distributor and no CUPS, validateNuevoPuntoSuministro returns only the
		// distributor message.
		assertEquals(List.of(new MensajeValidacionDTO("Distribuidora",
				"Es obligatorio introducir la distribuidora asociada a los puntos de suministro.")),
				puntoSuministroService.validateNuevoPuntoSuministro(nuevo));
		nuevo.setDistribuidora(electricaService.findDistribuidoraByFuncionAndCodigo("D", "0031"));
		nuevo.setCups("ES0031000000000001BK");
		assertEquals(List.of(new MensajeValidacionDTO("CUPS", "El código CUPS no cumple con los digitos de control.")),
				puntoSuministroService.validateNuevoPuntoSuministro(nuevo));
		// With distributor and valid CUPS set, the copied applicant address is enough to pass.
		nuevo.setCups(ReclamacionesDePrueba.CUPS);
		assertEquals(List.of(), puntoSuministroService.validateNuevoPuntoSuministro(nuevo));
	}
}
