/*
 * Integration tests for `TrewaService` against the Trew@ substitute. They cover the connection
 * lifecycle (the private `apiUI` field is read by reflection), creating and changing expedientes
 * and interested parties, and reading documents, phases, organisms, profiles and procedure
 * definitions. Fixed records such as expediente 5001, 5002 and interested party 9001 come from the
 * substitute's data file. The other records are created inside each test, and each test uses its
 * own ámbito so that sequence numbers can be asserted. The helpers build addresses through the
 * service's own catalogue lookups, so the tests also exercise those lookups.
 */
package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

import es.ja.chie.backoffice.api.constants.ConstantesUtil;
import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.dto.comun.DocumentacionDTO;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import trewa.bd.tpo.TpoPK;
import trewa.bd.trapi.trapiui.TrAPIUI;
import trewa.bd.trapi.trapiui.TrAPIUIFactory;
import trewa.bd.trapi.trapiui.tpo.TrExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import trewa.exception.TrException;

/**
 * J15-J19: conexión, expedientes, documentos, interesados y definiciones en Trew@ (sustituto). El expediente 5001 y sus
 * documentos e interesado vienen del fichero de datos del sustituto.
 */
@SpringBootTest
class TrewaServiceTest {

	@Autowired
	private TrewaService trewaService;

	@Autowired
	private ApplicationContext contexto;

	@Test
	void conexionSeAbreConUsuarioYSeComprueba() throws Exception {
		// The second call with an empty user must leave "usuario.pruebas" in place, so a blank
		// user is not applied to the open connection.
		trewaService.inicializarConexionTrewa();
		trewaService.establecerUsuarioConexionTrewa("usuario.pruebas");
		trewaService.establecerUsuarioConexionTrewa("");
		assertEquals("usuario.pruebas", ((TrAPIUI) ReflectionTestUtils.getField(trewaService, "apiUI")).obtenerUsuarioSistema());
		assertTrue(trewaService.comprobarConexionTrewa());
		// The connection is checked before and after a real query, which shows the query does not
		// leave it closed.
		trewaService.obtenerProvincias();
		assertTrue(trewaService.comprobarConexionTrewa());
	}

	@Test
	void usuarioDesconocidoDescartaLaConexionYLaSiguienteUsaElMismoAlmacen() {
		trewaService.establecerUsuarioConexionTrewa("NO_EXISTE");
		// An unknown user drops the connection, yet the check still succeeds and the next query
		// finds expediente data. So a new connection is opened on demand over the same store.
		assertNull(ReflectionTestUtils.getField(trewaService, "apiUI"));
		assertTrue(trewaService.comprobarConexionTrewa());
		assertTrue(trewaService.existeExpedienteTrewaNumExpe("REC0101-01-SE-1-00001/24"));
	}

	@Test
	void unUsuarioQueFallaEnOtroHiloNoDejaSinConexionLaConsultaEnCurso() throws Exception {
		// Un hilo lee documentos mientras otro pide un usuario desconocido, que descarta la conexión compartida
		ExecutorService hilos = Executors.newFixedThreadPool(2);
		// Performs 300 reads, long enough for the other thread to discard the shared connection
		// many times while the reads are in progress.
		Future<?> consultas = hilos.submit(() -> {
			for (int i = 0; i < 300; i++) {
				trewaService.obtenerDocumentosByIdExpediente("5001");
			}
			return null;
		});
		Future<?> fallos = hilos.submit(() -> {
			// Keeps failing the user until the reader finishes, so the two threads overlap for the
			// reader's whole run.
			while (!consultas.isDone()) {
				trewaService.establecerUsuarioConexionTrewa("NO_EXISTE");
			}
		});
		// `get()` rethrows any exception from a task wrapped in `ExecutionException`, so a read
		// that failed mid-flight fails this test. `fallos` is awaited first because it only ends
		// once `consultas` is done.
		fallos.get();
		consultas.get();
		hilos.shutdown();
		assertTrue(trewaService.comprobarConexionTrewa());
	}

	@Test
	void alArrancarLaConexionYaEstaAbierta() {
		// `createBean` builds a new instance with injection and init callbacks applied. The
		// queries that follow run without calling `inicializarConexionTrewa`, so they show the
		// connection is already opened during bean creation.
		TrewaService recienArrancado = contexto.getAutowireCapableBeanFactory().createBean(TrewaServiceImpl.class);
		assertEquals("11111111H", recienArrancado.obtenerInteresado(9001L).getNUMIDENT());
		assertEquals("INSTRU", recienArrancado.obtenerFaseActualExpediente(5001L)[0].getFASE().getNOMBRE());
		// El municipio se busca sin haber cargado antes los de su provincia
		assertEquals("Málaga", recienArrancado.obtenerMunicipio("067", "29").getNombreMunicipio());
	}

	@Test
	void expedienteDeUnInteresadoSeCreaSeLeeYSeModifica() throws Exception {
		DireccionDTO direccion = direccion();
		// The expediente number comes from the ámbito and the two trailing arguments:
		// "TRWA0016-01-SE", "2" and "26" give "TRWA0016-01-SE-2-00001/26". It is the first
		// expediente created in that ámbito. The `false` flag means paper notification, in
		// contrast with the telematic case below.
		Integer id = trewaService.crearExpedienteAsociadoAInteresado(persona("12345678Z", "GARCIA", direccion), direccion, false,
				"RCL01", "TRWA0016-01-SE", "2", "26", firma("41"));

		ExpedienteDTO leido = trewaService.obtenerExpediente(String.valueOf(id));
		assertEquals("TRWA0016-01-SE-2-00001/26", leido.getNumExpediente());
		assertEquals("RCL01", leido.getTipoExpediente());
		assertEquals("Admisión", leido.getFaseExpediente());
		TrExpediente enTrewa = trewaService.obtenerExpedienteTrewa(String.valueOf(id));
		// The signature's DIR3 code, taken for province "41", sets the organic unit to DTSE.
		assertEquals("DTSE", enTrewa.getUNIDADORGANICA().getCODORG());
		assertEquals("DGEM", enTrewa.getORGENVIA().getCODORG());
		assertTrue(trewaService.existeExpedienteTrewaNumExpe("TRWA0016-01-SE-2-00001/26"));
		assertFalse(trewaService.existeExpedienteTrewaNumExpe("X-9-99999/99"));
		// The first interested party of a new expediente is the solicitant, carrying the address
		// data supplied at creation.
		TrInteresadoExpediente solicitante = trewaService.obtenerDatosInteresadosExpediente(id.longValue()).get(0);
		assertEquals("SOLICITANT", solicitante.getRAZONINTERES().getABREVIATURA());
		assertEquals("SIERPES", solicitante.getDATOSCONTACTO().getNOMBREVIA());
		assertEquals("091", solicitante.getDATOSCONTACTO().getMUNICIPIO().getCODMUNICIPIO());

		// A new expediente starts with an empty string for "otros datos", not null. The update
		// returns a status message and then the stored XML is read back.
		assertEquals("", trewaService.obtenerOtrosDatosExpediente(id.longValue()));
		assertEquals("Otrosdatos actualizado", trewaService.actualizarOtrosDatos(new TpoPK(id), "<datos-vea/>"));
		assertEquals("<datos-vea/>", trewaService.obtenerOtrosDatosExpediente(id.longValue()));

		// Adding a later interested party returns the expediente id, not an id for the party.
		assertEquals(id, trewaService.crearInteresadoPosteriorExpediente(persona("X1234567L", "PEREZ", null), direccion, id, "REPLEGAL"));
		ReclamacionDTO reclamacion = new ReclamacionDTO();
		reclamacion.setDireccionNotificacionPapel(direccion);
		// The party added as REPLEGAL is changed to EMPR_ENERG. The list keeps the solicitant
		// first.
		trewaService.modificarInteresadoExpediente(reclamacion, id.longValue(), persona("X1234567L", "PEREZ", null), "EMPR_ENERG");
		assertEquals(List.of("SOLICITANT", "EMPR_ENERG"), trewaService.obtenerDatosInteresadosExpediente(id.longValue()).stream()
				.map(v -> v.getRAZONINTERES().getABREVIATURA()).collect(Collectors.toList()));

		TpoPK malaga = trewaService.obtenerOrganismos("DTMA")[0].getREFORGANISMO();
		assertEquals("Unidad organica actualizado", trewaService.modificarUnidadOrganica(new TpoPK(id), malaga));
		assertEquals("DTMA", trewaService.obtenerExpedienteTrewa(String.valueOf(id)).getUNIDADORGANICA().getCODORG());
		// An unknown expediente id yields a failure message instead of an exception.
		assertEquals("No se ha podido actualizar unidad organica", trewaService.modificarUnidadOrganica(new TpoPK(999999), malaga));

		trewaService.modificarEstadoTareaFinalizado(String.valueOf(id), "11");
		// The task state is read through an API obtained directly from `TrAPIUIFactory`, so the
		// check does not depend on the service's own connection.
		assertEquals("F", TrAPIUIFactory.crearAPIUI(null, "CHIE").obtenerTareasExpediente(new TpoPK(id), false, null, null)[0].getESTADO());
	}

	@Test
	void sinFirmaNiDireccionYLuegoConNotificacionTelematica() throws Exception {
		PersonaDTO empresa = persona("B12345678", null, direccion());
		empresa.setNombre("EMPRESA SL");
		empresa.setApellido2(null);
		// With no signature and no address, the expediente has no organic unit. Because the person
		// is not linked as a party here, the NIF lookup returns an empty string.
		Integer id = trewaService.crearExpedienteAsociadoAInteresado(empresa, null, false, "RCL02", "TRWA0017-01-SE", "2", "26", null);
		assertNull(trewaService.obtenerExpedienteTrewa(String.valueOf(id)).getUNIDADORGANICA());
		assertEquals("", trewaService.obtenerNifInteresadoExpediente(String.valueOf(id)));

		trewaService.crearInteresadoPosteriorExpediente(empresa, empresa.getDireccionDTO(), id, "SOLICITANT");
		// Without surnames the label is just "NIF - name". Compare "11111111H - MARTÍN RUIZ LUIS"
		// for a person with surnames, where the surnames come before the name.
		assertEquals("B12345678 - EMPRESA SL", trewaService.obtenerNifNombreInteresadoExpediente(String.valueOf(id)));
		DireccionDTO electronica = new DireccionDTO();
		electronica.setEmail("empresa@example.org");
		// A second expediente for the same NIF in the same ámbito gets sequence 00002 and reuses
		// the existing interested party (same `REFINTERESADO`). The street comes from the person's
		// own address; the email and the telematic flag come from the electronic address passed
		// here.
		Integer otro = trewaService.crearExpedienteAsociadoAInteresado(empresa, electronica, true, "RCL02", "TRWA0017-01-SE", "2", "26", null);
		assertEquals("TRWA0017-01-SE-2-00002/26", trewaService.obtenerExpediente(String.valueOf(otro)).getNumExpediente());
		TrInteresadoExpediente vinculo = trewaService.obtenerDatosInteresadosExpediente(otro.longValue()).get(0);
		assertEquals(trewaService.obtenerDatosInteresadosExpediente(id.longValue()).get(0).getINTERESADO().getREFINTERESADO(),
				vinculo.getINTERESADO().getREFINTERESADO());
		assertTrue(vinculo.getNOTIFTELEMATICA());
		assertEquals("SIERPES", vinculo.getDATOSCONTACTO().getNOMBREVIA());
		assertEquals("empresa@example.org", vinculo.getDATOSCONTACTO().getEMAIL());
		// An unknown expediente id gives null rather than an exception.
		assertNull(trewaService.obtenerExpediente("999999"));
		// Una firma cuyo código DIR3 no es de ningún organismo también deja el expediente sin unidad orgánica.
		Integer sinOrganismo = trewaService.crearExpedienteAsociadoAInteresado(empresa, null, false, "RCL02", "TRWA0017-01-SE", "2", "26", firma("28"));
		assertNull(trewaService.obtenerExpedienteTrewa(String.valueOf(sinOrganismo)).getUNIDADORGANICA());
	}

	@Test
	void interesadoPosteriorSinDireccionYModificacionQueFalla() throws Exception {
		PersonaDTO ana = persona("Y2345678Z", "GOMEZ", direccion());
		// An expediente created with no person has no solicitant, so the REPLEGAL party added next
		// is the first one listed.
		Integer id = trewaService.crearExpedienteAsociadoAInteresado(null, null, false, "RCL01", "TRWA0018-01-SE", "2", "26", null);
		// Sin dirección de solicitante se toma la de la persona
		trewaService.crearInteresadoPosteriorExpediente(ana, null, id, "REPLEGAL");
		assertEquals("SIERPES", trewaService.obtenerDatosInteresadosExpediente(id.longValue()).get(0).getDATOSCONTACTO().getNOMBREVIA());
		assertEquals("SIERPES", ana.getDireccionDTO().getNombreVia());
		// El interesado 11111111H existe en Trew@ pero no en este expediente: el error llega a quien llama
		ReclamacionDTO reclamacion = new ReclamacionDTO();
		reclamacion.setDireccionNotificacionPapel(direccion());
		// `TrException` reaches the caller unwrapped.
		assertThrows(TrException.class,
				() -> trewaService.modificarInteresadoExpediente(reclamacion, id.longValue(), persona("11111111H", "MARTÍN", null), "EMPR_ENERG"));
	}

	@Test
	void listasFasesYOrganismos() throws Exception {
		// Filtering by one procedure returns 5001 but not 5002. With both RCL01 and RCL02, 5002 is
		// included, while 5003 falls outside both.
		List<Long> rcl01 = idsTrewa(trewaService.obtenerExpedientesPorProcedimientoDesdeVEAJA("RCL01"));
		assertTrue(rcl01.contains(5001L) && !rcl01.contains(5002L));
		List<Long> ambos = idsTrewa(trewaService.obtenerExpedientesPorProcedimientoDesdeVEAJA(new String[] { "RCL01", "RCL02" }));
		assertTrue(ambos.containsAll(List.of(5001L, 5002L)) && !ambos.contains(5003L));
		assertEquals(2, trewaService.obtenerFasesExpediente(5001L).size());
		assertEquals("ADMISI", trewaService.obtenerUltimaFaseExpediente(5001L).getFASE().getNOMBRE());
		// For 5002 a phase record is still returned, but with no phase set; callers must check
		// `getFASE()` for null.
		assertNull(trewaService.obtenerUltimaFaseExpediente(5002L).getFASE());
		assertEquals(1, trewaService.obtenerOrganismos("DTSE").length);
		// An empty organism code matches nothing and returns an empty array rather than null.
		assertEquals(0, trewaService.obtenerOrganismos("").length);
	}

	@Test
	void documentosDeUnExpediente() throws Exception {
		List<DocumentacionDTO> documentos = trewaService.obtenerDocumentosByIdExpediente("5001");
		// Documents are returned in id order, and each carries its expediente's number rather than
		// its Trew@ id.
		assertEquals(List.of(7001L, 7002L), documentos.stream().map(DocumentacionDTO::getId).collect(Collectors.toList()));
		assertEquals("solicitud.pdf", documentos.get(0).getInformacionFicheros().getNombre());
		assertEquals("SOLICITUD", documentos.get(0).getInformacionFicheros().getCodigo());
		assertEquals("REC0101-01-SE-1-00001/24", documentos.get(0).getIdExpediente());
		assertEquals(7002L, trewaService.obtenerDocumentosByIdExpedienteAndTipoExpediente("5001", "RESOLUC").get(0).getId());
		// The type filter matches exact codes, so an unknown type returns an empty list. An
		// unknown document id returns null.
		assertEquals(0, trewaService.obtenerDocumentosByIdExpedienteAndTipoExpediente("5001", "justificante").size());
		assertEquals("Resolución de admisión", trewaService.obtenerDocumentoExpedienteByIdExpedienteAndIdDocumento(5001L, 7002L).getNOMBRE());
		assertNull(trewaService.obtenerDocumentoExpedienteByIdExpedienteAndIdDocumento(5001L, 9999L));
	}

	@Test
	void interesadosYPerfiles() throws Exception {
		assertEquals("11111111H", trewaService.obtenerNifInteresadoExpediente("5001"));
		assertEquals("11111111H - MARTÍN RUIZ LUIS", trewaService.obtenerNifNombreInteresadoExpediente("5001"));
		// An expediente with no interested parties gives an empty label, not null.
		assertEquals("", trewaService.obtenerNifNombreInteresadoExpediente("5002"));
		assertEquals(1, trewaService.obtenerDatosInteresadosExpediente(5001L).size());
		assertEquals("LUIS", trewaService.obtenerInteresado(9001L).getNOMBRE());
		assertNull(trewaService.obtenerInteresado(123456L));
		assertTrue(Stream.of(trewaService.obtenerTodosLosInteresados()).anyMatch(i -> "11111111H".equals(i.getNUMIDENT())));
		// A null profile filter returns every profile of the user. A named filter returns just
		// that profile, and an unknown one returns an empty list.
		assertEquals(List.of("RCL_SE", "TRAM_SE"), trewaService.obtenerPerfilUsuario("usuario.pruebas", null));
		assertEquals(List.of("RCL_SE"), trewaService.obtenerPerfilUsuario("usuario.pruebas", "RCL_SE"));
		assertEquals(List.of(), trewaService.obtenerPerfilUsuario("usuario.pruebas", "NO_EXISTE"));
	}

	@Test
	void definicionesDeProcedimientoYRazones() throws Exception {
		assertEquals("RCL01", trewaService.obtenerDefProcedimiento("RCL01")[0].getABREVIATURA());
		assertEquals(0, trewaService.obtenerDefProcedimiento("XXX01").length);
		// Maps each procedure's abbreviation to its number of phases.
		Map<String, Integer> fases = trewaService.obtenerFasesProcedimientos().entrySet().stream()
				.collect(Collectors.toMap(e -> e.getKey().getABREVIATURA(), e -> e.getValue().length));
		assertEquals(2, fases.get("RCL01"));
		assertEquals(2, fases.get("CON01"));
		assertEquals("EMPR_ENERG", trewaService.obtenerRazonInteresDeterminado("EMPR_ENERG")[0].getABREVIATURA());
	}

	private static List<Long> idsTrewa(final List<ExpedienteDTO> expedientes) {
		return expedientes.stream().map(ExpedienteDTO::getIdExpedienteTrewa).collect(Collectors.toList());
	}

	private DireccionDTO direccion() throws Exception {
		DireccionDTO d = new DireccionDTO();
		// Each part of the address comes from a Trew@ catalogue lookup, so these tests also
		// exercise those lookups. The municipality code "091" is checked on the solicitant's
		// contact data.
		d.setTipoVia(trewaService.obtenerTipoVia("CL"));
		d.setNombreVia("SIERPES");
		d.setNumero("10");
		d.setCodPostal("41004");
		d.setProvincia(trewaService.obtenerProvincia("41"));
		// Loads the province's municipalities before the single lookup, although
		// `alArrancarLaConexionYaEstaAbierta` shows the lookup also works without this step.
		trewaService.obtenerMunicipios("41");
		d.setMunicipio(trewaService.obtenerMunicipio("091", "41"));
		d.setEmail("ana@example.org");
		d.setNumMovil("600000000");
		return d;
	}

	/**
	 * Every person built here has the name ANA and second surname LOPEZ; callers override fields
	 * when they need a company.
	 */
	private static PersonaDTO persona(final String nif, final String apellido1, final DireccionDTO direccion) {
		PersonaDTO p = new PersonaDTO();
		p.setIdentificador(nif);
		p.setNombre("ANA");
		p.setApellido1(apellido1);
		p.setApellido2("LOPEZ");
		p.setDireccionDTO(direccion);
		return p;
	}

	private static FirmaDTO firma(final String provincia) {
		FirmaDTO f = new FirmaDTO();
		// Turns a province code into a signature DIR3 code through the constants map. "41"
		// resolves to the DTSE organism, while "28" matches no organism.
		f.setCodDirectorioComun(ConstantesUtil.obtenerMapUnidadesOrganicas().get(provincia));
		return f;
	}
}
