/*
 * Checks the complaint-reason services against small hand-built DTOs: the validator for new-supply
 * reasons, the panel builders that turn ticked reasons into display lines for new supply, existing
 * supply and self-consumption, and the shared date-pair check. Each suministro test starts from
 * presupuestoFueraDePlazo, changes one or two fields and compares the whole returned list, so an
 * extra or reordered message fails the test. Both services come from the Spring context, so every
 * test needs the full application context to start.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.reclamacion.DatosAutoconsumoService;
import es.ja.chie.backoffice.api.service.reclamacion.DatosReclamacionSuministroService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosAutoconsumoDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosReclamacionSuministroDTO;

/**
 * J29: motivos de una reclamación (paneles y validación de razones y fechas).
 */
@SpringBootTest
class MotivosReclamacionTest {

	/**
	 * Both passed into validacionFechas and compared against the validator's own output, so it
	 * must match the service text exactly, trailing space included.
	 */
	private static final String MENSAJE_FECHAS = "La fecha final no puede ser pasada a la fecha incial o a la fecha actual. ";

	@Autowired
	private DatosReclamacionSuministroService suministroService;

	@Autowired
	private DatosAutoconsumoService autoconsumoService;

	@Test
	void panelesYValidacionDeLosMotivos() {
		// With only section B marked and its dates in order the validator returns no messages,
		// while the panel still lists the budget-deadline reason for that section.
		DatosReclamacionSuministroDTO nuevo = presupuestoFueraDePlazo();
		assertEquals(List.of(), suministroService.validarRazonesReclamacionSobreNuevoSuministro(nuevo));
		assertEquals(List.of("PLAZO EXCEDIDO AL ELABORAR EL PRESUPUESTO"),
				suministroService.crearListaPanelMotivosNuevoSuministro(nuevo));

		// Only the billing-discrepancy flag is true, calidad is FALSE and the rest stay null; the
		// expected panel has one line, so unset flags add nothing.
		DatosReclamacionSuministroDTO existente = new DatosReclamacionSuministroDTO();
		existente.setDiscrep_Factur_Chk(Boolean.TRUE);
		existente.setCalidad_Chk(Boolean.FALSE);
		assertEquals(List.of("DISCREPANCIAS CON LA FACTURACIÓN"),
				suministroService.crearListaPanelMotivosSuministroExistente(existente));

		// Como lo deja el converter: r3NoFirmaContrCompComer sin valor.
		DatosAutoconsumoDTO autoconsumo = new DatosAutoconsumoDTO();
		// The expected panel holds the two numbered headings, the modality text for option "2",
		// both budget dates formatted as dd/MM/yyyy, and the signed-contract line followed by the
		// text for option 2L.
		autoconsumo.setR3opcionModalidad("2");
		autoconsumo.setR3FechSolicitudPresup(LocalDate.of(2024, 1, 10));
		autoconsumo.setR3FechEntregaPresup(LocalDate.of(2024, 3, 1));
		autoconsumo.setR3siFirmaContrComp(Boolean.TRUE);
		autoconsumo.setR3opcionAutoconsSiFirma(2L);
		assertEquals(List.of("1. MODALIDAD DE AUTOCONSUMO", "Autoconsumo con excedentes sin compensación",
				"Fecha Solicitud Presupuesto: 10/01/2024", "Fecha Entrega Presupuesto: 01/03/2024",
				"2. BASE DE LA RECLAMACIÓN", "Está firmado ya el contrato de compensación de excedentes:",
				"- Desacuerdo con la compensación por excedentes hecha en la facturación."),
				autoconsumoService.crearListaPanelMotivosAutoconsumo(autoconsumo));
	}

	@Test
	void fechasDeLosPlazos() {
		DatosReclamacionSuministroDTO datos = presupuestoFueraDePlazo();
		// A delivery date before the request date yields one message on the delivery field.
		datos.setR2bFechaEntregaPresupuesto(LocalDate.of(2023, 12, 1));
		assertEquals(List.of(new MensajeValidacionDTO("Fecha Entrega Presupuesto", MENSAJE_FECHAS)),
				suministroService.validarRazonesReclamacionSobreNuevoSuministro(datos));
		// A delivery date after today gives the same message, so the check compares against both
		// the request date and the current date.
		datos.setR2bFechaEntregaPresupuesto(LocalDate.now().plusDays(1));
		assertEquals(List.of(new MensajeValidacionDTO("Fecha Entrega Presupuesto", MENSAJE_FECHAS)),
				suministroService.validarRazonesReclamacionSobreNuevoSuministro(datos));
		// Once the request date is null only its Campo Requerido message is expected, with no
		// ordering message for the still-future delivery date.
		datos.setR2bFechaSolPresupuesto(null);
		assertEquals(List.of(new MensajeValidacionDTO("Fecha Solicitud Presupuesto", "Campo Requerido")),
				suministroService.validarRazonesReclamacionSobreNuevoSuministro(datos));

		// With Boolean.TRUE as first argument and a null start date, only the start label is
		// reported as required.
		assertEquals(List.of(new MensajeValidacionDTO("Fecha inicio", "Campo Requerido")), suministroService
				.validacionFechas(Boolean.TRUE, null, LocalDate.of(2024, 3, 1), "Fecha inicio", "Fecha fin", MENSAJE_FECHAS));
		// With null as first argument and no dates at all, nothing is reported.
		assertEquals(List.of(), suministroService.validacionFechas(null, null, null, "Fecha inicio", "Fecha fin",
				MENSAJE_FECHAS));
	}

	@Test
	void otrosMotivosSinSeccionMarcada() {
		DatosReclamacionSuministroDTO datos = presupuestoFueraDePlazo();
		// With B, C, D and Otras all unmarked the single message points the user to OTRAS
		// RECLAMACIONES.
		datos.setR2bSeccionMarcada(Boolean.FALSE);
		datos.setOtras_Chk(Boolean.FALSE);
		assertEquals(List.of(new MensajeValidacionDTO("No se ha seleccionado una opción ",
				"Debe indicar el motivo de su reclamación, en su defecto en OTRAS RECLAMACIONES")),
				suministroService.validarRazonesReclamacionSobreNuevoSuministro(datos));
		// Marking Otras with a detail made only of a space still fails, so whitespace-only detail
		// is treated as missing.
		datos.setOtras_Chk(Boolean.TRUE);
		datos.setDetalle_Reclamacion(" ");
		assertEquals(List.of(new MensajeValidacionDTO("Sección : ",
				"No se han dado detalles de su reclamación, si es un error desmarque la sección.")),
				suministroService.validarRazonesReclamacionSobreNuevoSuministro(datos));
	}

	/** Solo la sección B (presupuesto) marcada, con sus dos fechas en orden. */
	private static DatosReclamacionSuministroDTO presupuestoFueraDePlazo() {
		DatosReclamacionSuministroDTO datos = new DatosReclamacionSuministroDTO();
		datos.setR2bSeccionMarcada(Boolean.TRUE);
		datos.setR2bFechaSolPresupuesto(LocalDate.of(2024, 1, 10));
		datos.setR2bFechaEntregaPresupuesto(LocalDate.of(2024, 3, 1));
		// C and D are FALSE rather than null; callers override fields after the call to reach
		// other cases.
		datos.setR2cSeccionMarcada(Boolean.FALSE);
		datos.setR2dSeccionMarcada(Boolean.FALSE);
		return datos;
	}
}
