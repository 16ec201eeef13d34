/*
 * Integration tests for autoconsumo storage. Each graph is saved with `validateAndSave`, read back
 * with `findById`, and the stored columns are checked directly with `JdbcTemplate`, so enum and
 * boolean codes are verified as well as the round trip. Each saved autoconsumo uses its own
 * `codigoAutoconsumo`. The remaining tests check the VEAJA ámbito built from a province and how
 * section headers are added to validation messages.
 */
package es.ja.chie.backoffice.business.service.impl.autoconsumo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import es.ja.chie.backoffice.api.service.autoconsumo.AutoconsumoPsService;
import es.ja.chie.backoffice.api.service.autoconsumo.AutoconsumoService;
import es.ja.chie.backoffice.business.service.impl.modelado.PersonaServiceImpl;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoPsDTO;
import es.ja.chie.backoffice.dto.autoconsumo.InstalacionesAlmacenamientoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.InstalacionesGeneracionDTO;
import es.ja.chie.backoffice.dto.autoconsumo.ModalidadAutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.PuntoSuministroDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.enums.EsquemaMedida;
import es.ja.chie.backoffice.dto.enums.ModalidadConexion;
import es.ja.chie.backoffice.dto.enums.PeriodoLegalizacion;
import es.ja.chie.backoffice.dto.enums.TecnologiaInstalacion;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;

/**
 * J34: autoconsumo con su grafo, ámbito del expediente VEAJA y mensajes por sección.
 */
@SpringBootTest
class AutoconsumoServiceTest {

	@Autowired
	private AutoconsumoService autoconsumoService;

	@Autowired
	private AutoconsumoServiceImpl autoconsumoServiceImpl;

	@Autowired
	private AutoconsumoPsService autoconsumoPsService;

	@Autowired
	private PersonaServiceImpl personaService;

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void guardaElAutoconsumoConSuGrafoYLoLeeIgual() throws Exception {
		PersonaDTO distribuidora = new PersonaDTO();
		distribuidora.setIdentificador("A41000001");
		distribuidora.setNombre("Distribuidora del Sur");
		// The distributor is saved first so the supply point references a stored person; the save
		// fills in `distribuidora.getId()`, which is compared after reading back.
		personaService.save(distribuidora);

		AutoconsumoPsDTO ps = new AutoconsumoPsDTO();
		ps.setModalidadConexion(ModalidadConexion.A_TRAVES_DE_RED);
		ps.setPuntoSuministro(new PuntoSuministroDTO());
		ps.getPuntoSuministro().setCups("ES0031405512345678EV");
		ps.setTensionSuministro(230.0);
		ps.setPotenciaContratada(5.75);
		ps.setPersona(distribuidora);

		ModalidadAutoconsumoDTO modalidad = new ModalidadAutoconsumoDTO();
		modalidad.setSeccion1(true);
		modalidad.setSeccion2("1");
		InstalacionesAlmacenamientoDTO almacenamiento = new InstalacionesAlmacenamientoDTO();
		almacenamiento.setDisponeInstalacion("N");

		AutoconsumoDTO a = new AutoconsumoDTO();
		a.setCodigoAutoconsumo("ES0031405512345678EVA000");
		a.setTipoAccion("A");
		a.setActivo("S");
		a.setPeriodoLegalizacion(PeriodoLegalizacion.NO_LEGALIZADA);
		a.setModalidadAutoconsumo(modalidad);
		a.setInstalacionesGeneracion(List.of(generacion(TecnologiaInstalacion.FOTOVOLTAICA, 5.0),
				generacion(TecnologiaInstalacion.EOLICA, 2.5)));
		a.setInstalacionesAlmacenamiento(List.of(almacenamiento));
		a.setAutoconsumosPS(List.of(ps));

		// Both validators return an empty list for this graph before saving.
		assertEquals(List.of(), autoconsumoService.validate(a));
		assertEquals(List.of(), autoconsumoPsService.validate(ps));
		assertTrue(autoconsumoServiceImpl.validateAndSave(a).esCorrecto());

		AutoconsumoDTO leido = autoconsumoServiceImpl.findById(a.getId());
		// Compares the whole graph read back against the DTO that was saved, which now holds the
		// generated ids.
		assertEquals(a, leido);
		assertEquals(distribuidora.getId(), leido.getAutoconsumosPS().get(0).getPersona().getId());
		// `NO_LEGALIZADA` is stored as the code "N".
		assertEquals("N", jdbc.queryForObject("select periodo_legalizacion from autoconsumo where id = ?",
				String.class, a.getId()));
		// Each row concatenates technology, measurement scheme and auxiliary-service columns. For
		// example, FOTOVOLTAICA, ESQUEMA_1 and false give "F1N". Ordering by id matches the order
		// of the list that was saved.
		assertEquals(List.of("F1N", "E1N"), jdbc.queryForList("select tecnologia_instalacion || esquema_medida"
				+ " || dispone_servicio_aux from instalacion_generacion where autoconsumo_id = ? order by id",
				String.class, a.getId()));
		// `A_TRAVES_DE_RED` is stored as "R", and a true `seccion1` as "S".
		assertEquals("R", jdbc.queryForObject("select modalidad_conexion from autoconsumops where autoconsumo_id = ?",
				String.class, a.getId()));
		assertEquals("S", jdbc.queryForObject("select seccion1 from modalidad_autoconsumo where autoconsumo_id = ?",
				String.class, a.getId()));
	}

	@Test
	void guardaUnAutoconsumoSinModalidadNiPeriodoNiInstalaciones() throws Exception {
		AutoconsumoDTO a = new AutoconsumoDTO();
		a.setCodigoAutoconsumo("ES0031405512345678EVA001");
		a.setActivo("S");

		// Only the code and the active flag are set; the null period and modality must survive the
		// save and read as null.
		assertTrue(autoconsumoServiceImpl.validateAndSave(a).esCorrecto());

		AutoconsumoDTO leido = autoconsumoServiceImpl.findById(a.getId());
		assertEquals("ES0031405512345678EVA001", leido.getCodigoAutoconsumo());
		assertNull(leido.getPeriodoLegalizacion());
		assertNull(leido.getModalidadAutoconsumo());
	}

	@Test
	void guardaUnPuntoDeAutoconsumoSinPuntoDeSuministroNiModalidadDeConexion() throws Exception {
		AutoconsumoPsDTO ps = new AutoconsumoPsDTO();
		ps.setPotenciaContratada(3.45);
		AutoconsumoDTO a = new AutoconsumoDTO();
		a.setCodigoAutoconsumo("ES0031405512345678EVA002");
		a.setAutoconsumosPS(List.of(ps));

		// A supply point with only a contracted power is saved, and its missing supply point and
		// connection mode read back as null.
		assertTrue(autoconsumoServiceImpl.validateAndSave(a).esCorrecto());

		AutoconsumoPsDTO leido = autoconsumoServiceImpl.findById(a.getId()).getAutoconsumosPS().get(0);
		assertEquals(3.45, leido.getPotenciaContratada());
		assertNull(leido.getPuntoSuministro());
		assertNull(leido.getModalidadConexion());
	}

	@Test
	void elAmbitoUneAbreviaturaRpsOficinaYProvincia() {
		// The province code passed in becomes the last segment of the ámbito.
		assertEquals("AUTO4444-01-SE", autoconsumoService.generarAmbitoExpedienteVeaja("SE"));
	}

	@Test
	void laCabeceraDeSeccionPrecedeASusMensajesYNoApareceSinEllos() {
		List<MensajeValidacionDTO> errores = List.of(new MensajeValidacionDTO("CUPS", "Campo Requerido"));

		// The section header is inserted just before its messages. With no messages, no header is
		// added and the result is empty.
		assertEquals(List.of(new MensajeValidacionDTO("DATOS DEL AUTOCONSUMO: "), errores.get(0)),
				autoconsumoServiceImpl.comprobarAnadirMensajeAcordeon("DATOS DEL AUTOCONSUMO: ", errores));
		assertEquals(List.of(), autoconsumoServiceImpl.comprobarAnadirMensajeAcordeon("DATOS DEL AUTOCONSUMO: ", List.of()));
	}

	private static InstalacionesGeneracionDTO generacion(TecnologiaInstalacion tecnologia, double potencia) {
		InstalacionesGeneracionDTO instalacion = new InstalacionesGeneracionDTO();
		instalacion.setTecnologiaInstalacion(tecnologia);
		instalacion.setEsquemaMedida(EsquemaMedida.ESQUEMA_1);
		instalacion.setPotenciaInstalada(potencia);
		instalacion.setDisponeServicioAux(false);
		// Adding the technology's initial gives each installation its own CIL code from the same
		// base.
		instalacion.setCodigoCIL("ES0031405512345678EVA000" + tecnologia.getInicial());
		return instalacion;
	}
}
