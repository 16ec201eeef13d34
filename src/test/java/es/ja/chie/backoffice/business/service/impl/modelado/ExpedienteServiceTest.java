/*
 * Exercises the case-file service against Trew@ and the local repository. The tests cover creating
 * a claim file in both, reading it back through each lookup entry point, re-reading phase and
 * scope from Trew@, and importing Trew@ files that have no local row yet. They also cover
 * registering extra interested companies. Checks go through the service DTOs, through
 * `TrewaService` for what Trew@ stored, and through `ExpedienteRepository` for the raw row. Some
 * tests edit that row directly to set up a state before calling the service.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static es.ja.chie.backoffice.business.service.impl.modelado.DatosDePrueba.direccion;
import static es.ja.chie.backoffice.business.service.impl.modelado.DatosDePrueba.persona;
import static es.ja.chie.backoffice.business.service.impl.modelado.DatosDePrueba.provincia;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.repository.modelado.ExpedienteRepository;
import trewa.exception.TrException;
import trewa.bd.tpo.TpoPK;

/**
 * J20: expedientes de reclamación en Trew@ (sustituto) y en la base de datos. Cada prueba usa su propio ámbito de
 * numeración (EXPE002x-01-MA) para no cruzarse con otras.
 */
@SpringBootTest
class ExpedienteServiceTest {

	@Autowired
	private ExpedienteService expedienteService;

	@Autowired
	private TrewaService trewaService;

	@Autowired
	private ExpedienteRepository expedienteRepository;

	private ExpedienteDTO crearReclamacion(final String ambito, final String xml) throws Exception {
		return expedienteService.crearExpedienteTrewaReclamacion(reclamacion(), "RCL01", ambito, "2", xml);
	}

	/**
	 * Applicant, representative, paper address and signature all point at province 41. The scope
	 * "41" and the role and address lists asserted later come from this data.
	 */
	private static ReclamacionDTO reclamacion() {
		ReclamacionDTO r = new ReclamacionDTO();
		r.setSolicitante(persona("20000020W", "ANA", "GARCIA", "LOPEZ"));
		r.setRepresentante(persona("30000030A", "LUIS", "MARTIN", "RUIZ"));
		r.setActuaEnCalidadDe("REPRESENTANTE LEGAL");
		r.setDireccionNotificacionPapel(direccion("41"));
		FirmaDTO firma = new FirmaDTO();
		firma.setLugar("Sevilla");
		firma.setFecha(LocalDate.now());
		firma.setNombreFirmante("ANA GARCIA LOPEZ");
		firma.setCodDirectorioComun("A01004447");
		firma.setProvinciaDirigida(provincia("41"));
		r.setFirma(firma);
		return r;
	}

	@Test
	void creaElExpedienteDeUnaReclamacionYLoEncuentraPorIdTrewaYPorNumero() throws Exception {
		String xml = expedienteService.generarOtrosDatos("FORM_RCL01", "RCL01TRTL").toString();
		ExpedienteDTO creado = crearReclamacion("EXPE0020-01-MA", xml);
		assertNotNull(creado.getId());
		String idTrewa = String.valueOf(creado.getIdExpedienteTrewa());

		ExpedienteDTO leido = expedienteService.findExpedienteByIdExpedienteTrewa(idTrewa);
		assertEquals(creado.getId(), leido.getId());
		// Only the prefix is fixed. The sequence part after "-2-" depends on how many files
		// already exist in this scope.
		assertTrue(leido.getNumExpediente().startsWith("EXPE0020-01-MA-2-"));
		assertEquals("RCL01", leido.getTipoExpediente());
		// Phase, state and origin are not in the claim. The service sets these defaults when the
		// file is created from the back office.
		assertEquals("Admisión", leido.getFaseExpediente());
		assertEquals("INICIADO_BACKOFFICE", leido.getEstado());
		assertEquals("SIENA", leido.getProcedencia());
		// The scope is the id of the signature's target province, "41".
		assertEquals("41", leido.getAmbito().getId());
		assertEquals("A01004447", leido.getFirma().getCodDirectorioComun());
		assertEquals(List.of("SOLICITANTE:20000020W", "REPRESENTANTE:30000030A"), leido.getPersonasExpedientes().stream()
				.map(p -> p.getRolDTO().getNombre() + ":" + p.getPersonaDTO().getIdentificador()).collect(Collectors.toList()));
		// The claim sets only a paper address, yet two address rows are saved: PAPEL first, then
		// ELECTRONICA OBLIGATORIA.
		assertEquals(List.of("PAPEL", "ELECTRONICA OBLIGATORIA"), leido.getDireccionExpedientes().stream()
				.map(d -> d.getTipoDireccion()).collect(Collectors.toList()));
		assertEquals(xml, trewaService.obtenerOtrosDatosExpediente(creado.getIdExpedienteTrewa()));
		assertEquals(List.of("SOLICITANT:20000020W", "REPLEGAL:30000030A"), trewaService
				.obtenerDatosInteresadosExpediente(creado.getIdExpedienteTrewa()).stream()
				.map(i -> i.getRAZONINTERES().getABREVIATURA() + ":" + i.getINTERESADO().getNUMIDENT()).collect(Collectors.toList()));

		// Las demás entradas que leen el expediente guardado, fuera de una transacción
		assertEquals(creado.getId(), expedienteService.findExpedienteByNumeroExpedienteRecl(leido.getNumExpediente()).getId());
		// Each entry point returns the already saved row, with the same id, instead of
		// initialising a new one.
		assertEquals(creado.getId(), expedienteService.obtenerExpedienteTramitacion(idTrewa).getId());
		assertEquals(creado.getId(), expedienteService.obtenerOInicializarExpediente(idTrewa, "RCL01").getId());
		assertEquals(creado.getId(), expedienteService.inicializarExpedienteAPartirDeTrewa(idTrewa).getId());
		// An unknown Trew@ id gives null, not an exception.
		assertNull(expedienteService.findExpedienteByIdExpedienteTrewa("999999"));
	}

	@Test
	void sinRepresentanteSinInteresadoYConUnFallo() throws Exception {
		ReclamacionDTO r = reclamacion();
		// With no representative, only the applicant is linked to the file.
		r.setRepresentante(null);
		ExpedienteDTO creado = expedienteService.crearExpedienteTrewaReclamacion(r, "RCL01", "EXPE0024-01-MA", "2", null);
		assertEquals(List.of("SOLICITANTE:20000020W"), expedienteService
				.findExpedienteByIdExpedienteTrewa(String.valueOf(creado.getIdExpedienteTrewa())).getPersonasExpedientes()
				.stream().map(p -> p.getRolDTO().getNombre() + ":" + p.getPersonaDTO().getIdentificador()).collect(Collectors.toList()));

		// A null claim still creates a file with a local id, but Trew@ records no interested
		// parties for it.
		ExpedienteDTO sinInteresado = expedienteService.crearExpedienteTrewaReclamacion(null, "RCL01", "EXPE0024-01-MA", "2", null);
		assertNotNull(sinInteresado.getId());
		assertEquals(List.of(), trewaService.obtenerDatosInteresadosExpediente(sinInteresado.getIdExpedienteTrewa()));

		// Un tipo de expediente que Trew@ no conoce llega al llamante como error.
		assertThrows(Exception.class,
				() -> expedienteService.crearExpedienteTrewaReclamacion(reclamacion(), "RCL99", "EXPE0024-01-MA", "2", null));
	}

	@Test
	void actualizaLaFaseDesdeTrewaYCambiaElAmbito() throws Exception {
		ExpedienteDTO dto = crearReclamacion("EXPE0022-01-MA", null);
		Expediente fila = expedienteRepository.findExpedienteByIdTrewa(dto.getIdExpedienteTrewa());
		// Sets a wrong phase directly on the row. `actualizarExpediente` must read the phase back
		// from Trew@ and restore "Admisión".
		fila.setFaseExpediente("OTRA");
		expedienteRepository.save(fila);
		expedienteService.actualizarExpediente(dto);
		assertEquals("Admisión", expedienteRepository.findExpedienteByIdTrewa(dto.getIdExpedienteTrewa()).getFaseExpediente());

		// Moving to province 29 changes the scope, the signature's province and directory code,
		// and the Trew@ organisational unit ("DTMA").
		expedienteService.actualizarAmbitoExpediente(dto, provincia("29"), dto.getFirma());
		fila = expedienteRepository.findExpedienteByIdTrewa(dto.getIdExpedienteTrewa());
		assertEquals("29", fila.getAmbito());
		assertEquals("29", fila.getFirma().getCodProvinciaDirigida());
		assertEquals("A01004446", fila.getFirma().getCodDirectorioComun());
		assertEquals("DTMA", trewaService.obtenerExpedienteTrewa(String.valueOf(dto.getIdExpedienteTrewa())).getUNIDADORGANICA().getCODORG());

		// Sin organismo "DT" para una provincia no andaluza no cambia nada
		expedienteService.actualizarAmbitoExpediente(dto, provincia("08"), dto.getFirma());
		// Province 08 leaves the row at 29. The call does not throw, it only skips the change.
		assertEquals("29", expedienteRepository.findExpedienteByIdTrewa(dto.getIdExpedienteTrewa()).getAmbito());

		// Si Trew@ ya no tiene el expediente, el cambio llega al llamante como error y no se guarda
		fila = expedienteRepository.findExpedienteByIdTrewa(dto.getIdExpedienteTrewa());
		fila.setIdExpedienteTrewa(990022L);
		expedienteRepository.save(fila);
		dto.setIdExpedienteTrewa(990022L);
		assertThrows(TrException.class, () -> expedienteService.actualizarAmbitoExpediente(dto, provincia("41"), dto.getFirma()));
		assertEquals("29", expedienteRepository.findExpedienteByIdTrewa(990022L).getAmbito());
	}

	@Test
	void unExpedienteDeTrewaNoGuardadoSeGuardaComoVeajaOSienaSegunSusOtrosDatos() throws Exception {
		// Creates two RCL02 files straight in Trew@, with no local rows. Only the first gets other
		// data.
		Integer conDatos = trewaService.crearExpediente("RCL02", "EXPE0021-01-MA", "1", null);
		trewaService.actualizarOtrosDatos(new TpoPK(conDatos), "<datos-vea/>");
		Integer sinDatos = trewaService.crearExpediente("RCL02", "EXPE0021-01-MA", "2", null);

		// A Trew@ file with other data is saved as INICIADO_VEAJA with origin VEAJA. One without
		// other data gets INICIADO_BACKOFFICE and SIENA.
		ExpedienteDTO veaja = expedienteService.obtenerOInicializarExpediente(String.valueOf(conDatos), "RCL02");
		assertEquals("INICIADO_VEAJA", veaja.getEstado());
		assertEquals("VEAJA", veaja.getProcedencia());
		assertTrue(expedienteService.esIniciadoVEAJA(veaja));
		ExpedienteDTO siena = expedienteService.obtenerOInicializarExpediente(String.valueOf(sinDatos), "RCL02");
		assertEquals("INICIADO_BACKOFFICE", siena.getEstado());
		assertEquals("SIENA", siena.getProcedencia());
		assertFalse(expedienteService.esIniciadoVEAJA(siena));
		assertNotNull(siena.getId());
		// A second call for the same Trew@ id returns the row saved by the first, so no duplicate
		// is created.
		assertEquals(siena.getId(), expedienteService.obtenerOInicializarExpediente(String.valueOf(sinDatos), "RCL02").getId());

		// The argument is a LIKE pattern ending in "%". `sinDatos` is the latest file created in
		// this scope, so it is the one returned.
		assertEquals(Long.valueOf(sinDatos), expedienteService.obtenerUltimoExpediente("EXPE0021-01-MA%").getIdExpedienteTrewa());
		List<Long> rcl02 = expedienteService.findByExpedientesPorTipoProcedimiento("RCL02").stream()
				.map(ExpedienteDTO::getIdExpedienteTrewa).collect(Collectors.toList());
		// Uses `contains` rather than list equality, so other RCL02 rows in the database do not
		// affect the check.
		assertTrue(rcl02.contains(Long.valueOf(conDatos)) && rcl02.contains(Long.valueOf(sinDatos)));

		assertNull(expedienteService.obtenerOInicializarExpediente("999999", "RCL02"));
		assertNull(expedienteRepository.findExpedienteByIdTrewa(999999L));
	}

	@Test
	void iniciadoVeajaSiElNumeroLlevaElTipoDeInicioUno() {
		// Only the segment after the province decides. "-1-" gives true; "-10-" gives false even
		// though it starts with 1; a null number gives false rather than throwing.
		ExpedienteDTO dto = new ExpedienteDTO();
		dto.setNumExpediente("RECLAM12-01-SE-1-00001/25");
		assertTrue(expedienteService.esIniciadoVEAJA(dto));
		dto.setNumExpediente("RECLAM12-01-SE-10-0001/25");
		assertFalse(expedienteService.esIniciadoVEAJA(dto));
		dto.setNumExpediente(null);
		assertFalse(expedienteService.esIniciadoVEAJA(dto));
	}

	@Test
	void otrosDatosDeUnaEntrega() {
		// The expected text is exact, including CRLF line endings, the space before ">" in the
		// form tag and the trailing blank line. Any change to how `generarOtrosDatos` formats its
		// output breaks this check.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<datos-vea>\r\n  <entrega transicion=\"RCL01TRTL\">\r\n"
				+ "    <formularios>\r\n      <formulario id-formulario=\"FORM_RCL01\" ></formulario>\r\n    </formularios>\r\n"
				+ "  </entrega>\r\n</datos-vea>\r\n\r\n", expedienteService.generarOtrosDatos("FORM_RCL01", "RCL01TRTL").toString());
	}

	@Test
	void registraEmpresasEnergeticasAunqueFalleUna() throws Exception {
		// The file exists only in Trew@. One company has no identifier at all. The call must not
		// throw, and only the company with a NIF ends up registered, with reason EMPR_ENERG.
		Integer id = trewaService.crearExpediente("RCL01", "EXPE0023-01-MA", "2", null);
		EntidadElectricaDTO sinNif = new EntidadElectricaDTO();
		sinNif.setPersona(new PersonaDTO());
		EntidadElectricaDTO distribuidora = new EntidadElectricaDTO();
		distribuidora.setPersona(persona("A12345674", "DISTRIBUIDORA SUR SA", null, null));

		expedienteService.registrarInteresadosAdicionalesReclamacion(List.of(sinNif, distribuidora), id.longValue());
		assertEquals(List.of("EMPR_ENERG:A12345674"), trewaService.obtenerDatosInteresadosExpediente(id.longValue()).stream()
				.map(i -> i.getRAZONINTERES().getABREVIATURA() + ":" + i.getINTERESADO().getNUMIDENT()).collect(Collectors.toList()));
	}
}
