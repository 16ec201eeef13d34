/*
 * Tests the complaint service: validate over a full ReclamacionDTO, validateAndSave, both finders,
 * the expedient scope and type helpers and the reason panel. Every test starts from
 * ReclamacionesDePrueba.correcta, a complaint that produces no messages, breaks one or a few
 * fields and checks the result. validate returns a flat list in which a header message built from
 * a single string precedes the field messages of its section; contiene checks that order, while
 * assertEquals pins the exact list when only one section fails. Services, repository and master
 * data come from the Spring context and its database.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.service.reclamacion.ReclamacionService;
import es.ja.chie.backoffice.api.service.reclamacion.TipoReclamacionService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.comun.ResultadoDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosReclamacionSuministroDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.repository.reclamacion.ReclamacionRepository;

/**
 * J28: reclamaciones, validación por secciones del formulario, guardado y datos derivados.
 */
@SpringBootTest
class ReclamacionServiceTest {

	/**
	 * Header of section 03 as validate emits it, trailing space included; NUM_PS and NO_COINCIDE
	 * are the label and text of a count mismatch.
	 */
	private static final String S03 = "03 | DATOS DE EL/LOS PUNTO/S DE SUMINISTRO: ";
	private static final String NUM_PS = "Numero Puntos Suministro";
	private static final String NO_COINCIDE = "El número de puntos de suministro registrados no coincide con el indicado.";
	/**
	 * Text shared by several sub-sections when a section is ticked but none of its options has a
	 * value.
	 */
	private static final String SIN_OPCION = "No se ha seleccionado una opción, si es un error desmarque la sección.";

	@Autowired
	private ReclamacionService reclamacionService;

	@Autowired
	private EntidadElectricaService electricaService;

	@Autowired
	private TipoReclamacionService tipoReclamacionService;

	@Autowired
	private ReclamacionRepository reclamacionRepository;

	@Test
	void laReclamacionCorrectaSeValidaYSeGuarda() throws Exception {
		// The sample passes validation and is saved; the save fills r's base id, which both
		// finders then use.
		ReclamacionDTO r = correcta();
		assertEquals(List.of(), reclamacionService.validate(r));
		ResultadoDTO resultado = reclamacionService.validateAndSave(r);
		assertTrue(resultado.esCorrecto());

		ReclamacionDTO guardada = reclamacionService.findReclamacionById(r.getBaseId());
		assertEquals(1L, guardada.getNumPtosSuministros());
		assertEquals("Lecturas estimadas erróneas", guardada.getDescExplicacionHechos());
		// findById is the finder checked for the related type, supply points with their
		// distributor, and entities with their person.
		ReclamacionDTO completa = reclamacionService.findById(r.getBaseId());
		assertEquals("SOBRE SUMINISTRO EXISTENTE", completa.getTipoReclamacion().getNombre());
		assertEquals(ReclamacionesDePrueba.CUPS, completa.getReclamacionPS().get(0).getCups());
		assertEquals("0031", completa.getReclamacionPS().get(0).getDistribuidora().getCodigo());
		assertEquals(ReclamacionesDePrueba.NIF_COMERCIALIZADORA,
				completa.getReclamacionEntidad().get(0).getPersona().getIdentificador());
	}

	@Test
	void unaReclamacionConErroresNoSeGuarda() throws Exception {
		ReclamacionDTO r = correcta();
		// Declaring two points while the list holds one fails only section 03, so the error list
		// holds just its header and the mismatch.
		r.setNumPtosSuministros(2L);
		long antes = reclamacionRepository.count();
		ResultadoDTO resultado = reclamacionService.validateAndSave(r);
		assertEquals(List.of(new MensajeValidacionDTO(S03), new MensajeValidacionDTO(NUM_PS, NO_COINCIDE)),
				resultado.getErroresDetectados());
		// After failed validation the DTO has no id and the repository count is unchanged.
		assertNull(r.getBaseId());
		assertEquals(antes, reclamacionRepository.count());
	}

	@Test
	void ambitoTipoDeExpedienteYPanelDeMotivos() throws Exception {
		assertEquals("RECL1111-01-SE", reclamacionService.generarAmbitoExpediente("SE", "RCL01"));
		// Types are looked up by exact name; existing supply maps to RCL01 and new supply to
		// RCL02.
		assertEquals("RCL01", reclamacionService
				.obtenerTipoExpedientePorTipoReclamacion(tipoReclamacionService.findByNombre("SOBRE SUMINISTRO EXISTENTE")));
		assertEquals("RCL02", reclamacionService
				.obtenerTipoExpedientePorTipoReclamacion(tipoReclamacionService.findByNombre("SOBRE NUEVO SUMINISTRO")));
		ReclamacionDTO r = correcta();
		// The expected panel matches the sample's single ticked reason, billing discrepancy.
		assertEquals(List.of("DISCREPANCIAS CON LA FACTURACIÓN"),
				reclamacionService.crearListaPanelMotivosReclamacion(r, r.getTipoReclamacion()));
	}

	@Test
	void seccionesDeSolicitanteYNotificacion() throws Exception {
		ReclamacionDTO r = correcta();
		// An empty first surname and an electronic notice address with neither email nor mobile
		// each fail their own section; both are checked after their headers in one list.
		r.getSolicitante().setApellido1("");
		r.getDireccionNotificacionElectronicaOblig().setEmail(null);
		r.getDireccionNotificacionElectronicaOblig().setNumMovil(null);
		List<MensajeValidacionDTO> mensajes = reclamacionService.validate(r);
		contiene(mensajes, "01 | DATOS DE LA PERSONA O ENTIDAD SOLICITANTE Y DE LA REPRESENTANTE: ",
				"Primer Apellido Solicitante", "Campo Requerido");
		contiene(mensajes, "02 | LUGAR Y MEDIO DE NOTIFICACIÓN: ", "Tipo de Notificación",
				"Seleccione un tipo de notificación, o rellene la sección de notificación electrónica obligatoria");

		r = correcta();
		// A null electronic notice object gives the same message as an empty one, so validate
		// accepts null there.
		r.setDireccionNotificacionElectronicaOblig(null);
		contiene(reclamacionService.validate(r), "02 | LUGAR Y MEDIO DE NOTIFICACIÓN: ", "Tipo de Notificación",
				"Seleccione un tipo de notificación, o rellene la sección de notificación electrónica obligatoria");

		r = correcta();
		// Switching notificacionElectronicaPapel to 1 makes validate require the paper
		// notification street name.
		r.setNotificacionElectronicaPapel(1);
		contiene(reclamacionService.validate(r), "02 | LUGAR Y MEDIO DE NOTIFICACIÓN: ",
				"Nombre Vía (Notificación en Papel)", "Campo Requerido");
	}

	@Test
	void seccionesDePuntosDeSuministroYEntidades() throws Exception {
		// Sin lista de puntos: sin suministro (tipo 1) es válido; con suministro no coincide.
		ReclamacionDTO r = correcta();
		r.setTipoSuministro(1L);
		r.setNumPtosSuministros(null);
		r.setReclamacionPS(null);
		r.setReclamacionEntidad(null);
		assertEquals(List.of(), reclamacionService.validate(r));
		// The mismatch is the only error, so type 3 with no list does not also raise the
		// single-point message seen further down.
		r.setTipoSuministro(3L);
		r.setNumPtosSuministros(2L);
		assertEquals(List.of(new MensajeValidacionDTO(S03), new MensajeValidacionDTO(NUM_PS, NO_COINCIDE)),
				reclamacionService.validate(r));

		r = correcta();
		// A null tipoSuministro asks for an option under section 03.
		r.setTipoSuministro(null);
		contiene(reclamacionService.validate(r), S03, "Nº Suministros Afectados", "Seleccione una opción");
		// Type 3 with the sample's single point is rejected as needing more than one point.
		r.setTipoSuministro(3L);
		contiene(reclamacionService.validate(r), S03, NUM_PS, "Se debe incluir más de un único punto de suministro.");
		// Type 1 with the sample's retailer entity fails section 04.
		r.setTipoSuministro(1L);
		contiene(reclamacionService.validate(r), "04 | DATOS DE LA/S ENTIDAD/ES A LA/S QUE SE RECLAMA: ",
				"Entidades a las que se reclama", "Si no existe suministro, no debe seleccionar una comercializadora");
	}

	@Test
	void seccionesDeMotivos() throws Exception {
		ReclamacionDTO r = correcta();
		// Unticking the only reason leaves 5.1 with none; ticking it again with discrep_Refact
		// null reports sub-section A1 as having no option.
		r.getDatosReclamacionSuministro().setDiscrep_Factur_Chk(Boolean.FALSE);
		contiene(reclamacionService.validate(r),
				"5.1 | MOTIVOS Y DESCRIPCIÓN DE LOS HECHOS / RECLAMACIÓN SOBRE UN SUMINISTRO EXISTENTE: ",
				"No se ha seleccionado una opción ",
				"Debe indicar el motivo de su reclamación, en su defecto en OTRAS RECLAMACIONES");
		r.getDatosReclamacionSuministro().setDiscrep_Factur_Chk(Boolean.TRUE);
		r.getDatosReclamacionSuministro().setDiscrep_Refact(null);
		contiene(reclamacionService.validate(r),
				"5.1 | MOTIVOS Y DESCRIPCIÓN DE LOS HECHOS / RECLAMACIÓN SOBRE UN SUMINISTRO EXISTENTE: ",
				"Sección A1 ", SIN_OPCION);

		// Corte y contrato marcados con una opción sin valor y las demás a false.
		r = correcta();
		DatosReclamacionSuministroDTO datos = r.getDatosReclamacionSuministro();
		datos.setCorte_Suministro_Chk(Boolean.TRUE);
		datos.setCorteSuministroAvisoPrevio(Boolean.FALSE);
		datos.setProblemas_Contrato_Chk(Boolean.TRUE);
		datos.setCambioTarifaNoFirmaContrato(Boolean.FALSE);
		List<MensajeValidacionDTO> mensajes = reclamacionService.validate(r);
		// Corte is reported as Sección C and contract problems as Sección E, each with SIN_OPCION,
		// so a FALSE option counts as no option.
		assertTrue(mensajes.contains(new MensajeValidacionDTO("Sección C - Corte (Suspensión) de suministro ", SIN_OPCION)));
		assertTrue(mensajes.contains(new MensajeValidacionDTO("Sección E ", SIN_OPCION)));
		// Setting both flags to null clears their messages, so null and FALSE flags are both
		// treated as unticked.
		datos.setCorte_Suministro_Chk(null);
		datos.setProblemas_Contrato_Chk(null);
		assertEquals(List.of(), reclamacionService.validate(r));

		r = correcta();
		// Under the new-supply type the reasons are reported under section 05; section B marked
		// without a request date asks for that date.
		r.setTipoReclamacion(tipoReclamacionService.findByNombre("SOBRE NUEVO SUMINISTRO"));
		r.setSolOtras("Nuevo enganche");
		r.getDatosReclamacionSuministro().setR2bSeccionMarcada(Boolean.TRUE);
		r.getDatosReclamacionSuministro().setR2cSeccionMarcada(Boolean.FALSE);
		r.getDatosReclamacionSuministro().setR2dSeccionMarcada(Boolean.FALSE);
		contiene(reclamacionService.validate(r), "05 | MOTIVOS Y DESCRIPCIÓN DE LOS HECHOS: ",
				"Fecha Solicitud Presupuesto", "Campo Requerido");
	}

	@Test
	void seccionesDeHechosSolicitudBancoYFirma() throws Exception {
		ReclamacionDTO r = correcta();
		// One invalid value per section: a future date of facts, no refund choice, an IBAN with
		// bad format and an incomplete signature.
		r.setDescFechaHechos(LocalDate.now().plusDays(1));
		r.setSolicDevolucion(null);
		r.setIban("ES0000000000000000000000");
		r.getFirma().setFecha(null);
		r.getFirma().setNombreFirmante("");
		r.getFirma().setProvinciaDirigida(null);
		List<MensajeValidacionDTO> mensajes = reclamacionService.validate(r);
		contiene(mensajes, "06 | DESCRIPCIÓN HECHOS: ", "Fecha de los hechos",
				"La fecha no puede ser pasada la fecha actual. ");
		contiene(mensajes, "07 | SOLICITA: ", "Actuación solicitada", "Debe indicar lo que solicita en su reclamación");
		contiene(mensajes, "09 | DATOS BANCARIOS: ", "IBAN", "Formato incorrecto");
		contiene(mensajes, "10 | LUGAR, FECHA Y FIRMA: ", "Fecha Firma", "Campo Requerido");
		// These two are only required to be somewhere in the list, not after a given header.
		assertTrue(mensajes.contains(new MensajeValidacionDTO("Nombre Firmante", "Campo Requerido")));
		assertTrue(mensajes.contains(new MensajeValidacionDTO("Provincia Dirigida", "Campo Requerido")));

		r = correcta();
		r.getFirma().setFecha(LocalDate.now().plusDays(1));
		// Ticking solicOtras without an explanation asks for one; a future signature date fails
		// with the same text as the date of facts; a null signer name is reported like the empty
		// one above.
		r.setSolicOtras(Boolean.TRUE);
		r.getFirma().setLugar(null);
		r.getFirma().setNombreFirmante(null);
		List<MensajeValidacionDTO> otros = reclamacionService.validate(r);
		contiene(otros, "07 | SOLICITA: ", "Explicación", "Campo Requerido");
		contiene(otros, "10 | LUGAR, FECHA Y FIRMA: ", "Lugar Firma", "Campo Requerido");
		contiene(otros, "10 | LUGAR, FECHA Y FIRMA: ", "Fecha Firma", "La fecha no puede ser pasada la fecha actual. ");
		assertTrue(otros.contains(new MensajeValidacionDTO("Nombre Firmante", "Campo Requerido")));
	}

	/**
	 * Each call builds a new sample, so tests mutate it freely.
	 */
	private ReclamacionDTO correcta() throws Exception {
		return ReclamacionesDePrueba.correcta(electricaService, tipoReclamacionService);
	}

	/** El mensaje va precedido, en algún punto anterior, por la cabecera de su sección. */
	private static void contiene(final List<MensajeValidacionDTO> mensajes, final String seccion, final String campo,
			final String texto) {
		// Both lookups use MensajeValidacionDTO equality and take the first match; the failure
		// text lists the whole message list.
		int cabecera = mensajes.indexOf(new MensajeValidacionDTO(seccion));
		int mensaje = mensajes.indexOf(new MensajeValidacionDTO(campo, texto));
		assertTrue(cabecera >= 0 && mensaje > cabecera, () -> seccion + " / " + campo + " en " + mensajes);
	}
}
