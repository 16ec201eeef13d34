/*
 * Checks paged search and counting for three case-file services over six case files stored once
 * for the whole class. PER_CLASS lets the @BeforeAll method be non-static and use the injected
 * repositories. Each test calls comprobar, which runs one filter sorted ascending and then
 * descending by case number, and also compares the count. filtros builds the filter map from
 * alternating key and value arguments, and numeros pulls case numbers out of the returned DTOs.
 * The Busqueda interface lets each service's paged method be passed as a method reference. Every
 * filter names a J21 type so case files stored by other tests stay out.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mapping.PropertyReferenceException;

import es.ja.chie.backoffice.api.service.modelado.ExpedienteAutoconsumoService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteContadorService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteReclamacionService;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.entity.impl.modelado.ObjetoTramitable;
import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;
import es.ja.chie.backoffice.model.entity.impl.modelado.PersonaExpediente;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.PuntoSuministro;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;
import es.ja.chie.backoffice.model.repository.modelado.ExpedienteRepository;
import es.ja.chie.backoffice.model.repository.modelado.RolRepository;

/**
 * J21: búsqueda paginada y recuento de expedientes de reclamación, autoconsumo y contador, cada filtro en los dos
 * órdenes. Cada servicio tiene dos expedientes A y B (tipos J21R*, J21A*, J21C); en cada uno la persona que es
 * solicitante del otro es su representante, así que un filtro del solicitante que no mire el rol los devuelve a los
 * dos.
 */
@SpringBootTest
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class BusquedaExpedientesServiceTest {

	/** Búsqueda paginada de un servicio. */
	private interface Busqueda {
		/**
		 * Same parameters as each service's buscarElementosPaginados, so those methods fit as
		 * references.
		 */
		List<?> buscar(Map<String, Object> filtros, int first, int pageSize, String sortField, String sortOrder);
	}

	/**
	 * The two NIFs used as applicant and representative; personaExpediente maps each one to fixed
	 * names and surnames.
	 */
	private static final String ANA = "20000020W";
	private static final String LUIS = "30000030A";

	@Autowired
	private ExpedienteReclamacionService reclamaciones;

	@Autowired
	private ExpedienteAutoconsumoService autoconsumos;

	@Autowired
	private ExpedienteContadorService contadores;

	@Autowired
	private ExpedienteRepository expedienteRepository;

	@Autowired
	private RolRepository rolRepository;

	@BeforeAll
	void guardarExpedientes() {
		// Arguments are: number, type, phase, state, scope, year, month, applicant NIF and
		// province, representative NIF and province, and attached object. The two claim files swap
		// applicant and representative.
		guardar("J21-R-001", "J21R1", "Admisión", "INICIADO_VEAJA", "41", 2024, 1, ANA, "41", LUIS, "29", reclamacion("41004", "091", "41"));
		guardar("J21-R-002", "J21R2", "Instrucción", "RESUELTO", "29", 2024, 6, LUIS, "29", ANA, "41", reclamacion("29004", "067", "29"));
		guardar("J21-A-001", "J21A1", "Admisión", "INICIADO_VEAJA", "41", 2024, 1, ANA, "41", null, null, autoconsumo("CAU-0001"));
		// This file's representative is a third NIF, so the representative filter on that NIF
		// matches only it.
		guardar("J21-A-002", "J21A2", "Admisión", "RESUELTO", "29", 2024, 6, LUIS, "29", "40000040G", "29", autoconsumo("CAU-0002"));
		// Both meter files share the type J21C, so the meter tests narrow them with other fields.
		guardar("J21-C-001", "J21C", "Admisión", "INICIADO", "41", 2024, 1, ANA, "41", LUIS, "29", null);
		guardar("J21-C-002", "J21C", "Admisión", "INICIADO", "29", 2024, 6, LUIS, "29", ANA, "41", null);
	}

	@Test
	void reclamacionesPorCadaFiltro() {
		Busqueda b = reclamaciones::buscarElementosPaginados;
		Function<Map<String, Object>, Long> n = reclamaciones::numeroElementos;
		// "J21R" matches both types J21R1 and J21R2, while "J21R2" matches one, so this service's
		// type filter is a partial match.
		comprobar(b, n, filtros("tipoExpediente", "J21R"), "J21-R-001", "J21-R-002");
		comprobar(b, n, filtros("tipoExpediente", "J21R2"), "J21-R-002");
		// Lowercase "r-002" matches J21-R-002, so the number filter ignores case and matches a
		// part.
		comprobar(b, n, filtros("tipoExpediente", "J21R", "numeroExpediente", "r-002"), "J21-R-002");
		// ANA is applicant in R-001 and representative in R-002; a single result shows the filter
		// checks the role.
		comprobar(b, n, filtros("tipoExpediente", "J21R", "nifSolicitante", ANA), "J21-R-001");
		comprobar(b, n, filtros("tipoExpediente", "J21R", "nifRepresentante", ANA), "J21-R-002");
		// Name and surname filters look at the applicant only: lowercase "ana" matches R-001, not
		// R-002, where the same person is the representative.
		comprobar(b, n, filtros("tipoExpediente", "J21R", "nombreRazonSocialReclamante", "ana"), "J21-R-001");
		comprobar(b, n, filtros("tipoExpediente", "J21R", "primerApellidoReclamante", "GARCIA"), "J21-R-001");
		comprobar(b, n, filtros("tipoExpediente", "J21R", "segundoApellidoReclamante", "LOPEZ"), "J21-R-001");
		// "Instru" is a partial match of the phase Instrucción.
		comprobar(b, n, filtros("tipoExpediente", "J21R", "faseExpediente", "Instru"), "J21-R-002");
		// "VEAJA" is part of INICIADO_VEAJA and not of RESUELTO.
		comprobar(b, n, filtros("tipoExpediente", "J21R", "estado", "VEAJA"), "J21-R-001");
		// Matches R-002, whose scope and applicant province are both 29.
		comprobar(b, n, filtros("tipoExpediente", "J21R", "provincia", "29"), "J21-R-002");
		// The files are registered in month 1 and month 6 of the same year. A bound at the start
		// of month 3 splits them: "desde" keeps R-002 and "hasta" keeps R-001.
		comprobar(b, n, filtros("tipoExpediente", "J21R", "fechaAltaDesde", LocalDateTime.of(2024, 3, 1, 0, 0)), "J21-R-002");
		comprobar(b, n, filtros("tipoExpediente", "J21R", "fechaAltaHasta", LocalDateTime.of(2024, 3, 1, 0, 0)), "J21-R-001");
		// The supply point filters look at the address of the claim's attached supply point; for
		// R-002 these are 29004, 067 and 29.
		comprobar(b, n, filtros("tipoExpediente", "J21R", "codigoPostalPuntoSuministro", "41004"), "J21-R-001");
		comprobar(b, n, filtros("tipoExpediente", "J21R", "codigoMunicipioPuntoSuministro", "067"), "J21-R-002");
		comprobar(b, n, filtros("tipoExpediente", "J21R", "codigoProvinciaPuntoSuministro", "29"), "J21-R-002");
		// Un filtro en blanco no cuenta
		comprobar(b, n, filtros("tipoExpediente", "J21R", "nifSolicitante", "  "), "J21-R-001", "J21-R-002");
	}

	@Test
	void autoconsumosPorCadaFiltro() {
		Busqueda b = autoconsumos::buscarElementosPaginados;
		Function<Map<String, Object>, Long> n = autoconsumos::numeroElementos;
		comprobar(b, n, filtros("tipoExpediente", "J21A"), "J21-A-001", "J21-A-002");
		comprobar(b, n, filtros("tipoExpediente", "J21A2"), "J21-A-002");
		comprobar(b, n, filtros("tipoExpediente", "J21A", "estado", "VEAJA"), "J21-A-001");
		comprobar(b, n, filtros("tipoExpediente", "J21A", "numeroExpediente", "A-002"), "J21-A-002");
		comprobar(b, n, filtros("tipoExpediente", "J21A", "nifSolicitante", ANA), "J21-A-001");
		comprobar(b, n, filtros("tipoExpediente", "J21A", "nifRepresentante", "40000040G"), "J21-A-002");
		// Lowercase "cau-0002" matches CAU-0002, so the CAU filter ignores case.
		comprobar(b, n, filtros("tipoExpediente", "J21A", "cau", "cau-0002"), "J21-A-002");
		// Only A-001 has scope and applicant province 41.
		comprobar(b, n, filtros("tipoExpediente", "J21A", "provincia", "41"), "J21-A-001");
	}

	@Test
	void contadoresPorCadaFiltro() {
		Busqueda b = contadores::buscarElementosPaginados;
		Function<Map<String, Object>, Long> n = contadores::numeroElementos;
		comprobar(b, n, filtros("tipoExpediente", "J21C"), "J21-C-001", "J21-C-002");
		// El tipo se compara entero
		comprobar(b, n, filtros("tipoExpediente", "J21"));
		// The meter service uses the keys numExpediente and codProvincia, where the other services
		// use numeroExpediente and provincia.
		comprobar(b, n, filtros("tipoExpediente", "J21C", "numExpediente", "C-002"), "J21-C-002");
		comprobar(b, n, filtros("tipoExpediente", "J21C", "nifSolicitante", ANA), "J21-C-001");
		// ANA represents only C-002, so this filter also checks the role.
		comprobar(b, n, filtros("tipoExpediente", "J21C", "nifRepresentante", ANA), "J21-C-002");
		comprobar(b, n, filtros("tipoExpediente", "J21C", "codProvincia", "41"), "J21-C-001");
	}

	/** Un orden que no es ASCENDING ni DESCENDING, o ninguno, da la página sin ordenar. */
	@Test
	void sinOrdenReconocidoLaPaginaVaSinOrdenar() {
		// Compared as sets, since an unsorted page has no fixed order; "UNSORTED" and null sort
		// orders are both checked.
		assertEquals(Set.of("J21-R-001", "J21-R-002"),
				Set.copyOf(numeros(reclamaciones.buscarElementosPaginados(filtros("tipoExpediente", "J21R"), 0, 20, "numExpediente", "UNSORTED"))));
		assertEquals(Set.of("J21-A-001", "J21-A-002"),
				Set.copyOf(numeros(autoconsumos.buscarElementosPaginados(filtros("tipoExpediente", "J21A"), 0, 20, "numExpediente", null))));
		assertEquals(Set.of("J21-C-001", "J21-C-002"),
				Set.copyOf(numeros(contadores.buscarElementosPaginados(filtros("tipoExpediente", "J21C"), 0, 20, "numExpediente", "UNSORTED"))));
	}

	/** Un campo de orden que no existe es un error, no una página vacía. */
	@Test
	void unCampoDeOrdenQueNoExisteEsUnError() {
		assertThrows(PropertyReferenceException.class, () -> reclamaciones
				.buscarElementosPaginados(filtros("tipoExpediente", "J21R"), 0, 20, "noExiste", "ASCENDING"));
	}

	@Test
	void fasesDeLaBusquedaYNombreDeLaUltimaFase() {
		// Expects exactly these two phase names, in this order.
		assertEquals(List.of("Admisión", "Instrucción"), reclamaciones.getFasesExpediente());
		// Case files 5001 and 5002 are not created in this class; the last phase name comes back
		// in upper case, and an empty string rather than null when there is none.
		assertEquals("ADMISIÓN", reclamaciones.getNombreUltimaFaseExpediente(5001L));
		assertEquals("", reclamaciones.getNombreUltimaFaseExpediente(5002L));
	}

	/** Busca en orden ascendente y descendente por número y cuenta; espera los números en orden ascendente. */
	private static void comprobar(final Busqueda busqueda, final Function<Map<String, Object>, Long> cuenta,
			final Map<String, Object> filtros, final String... esperados) {
		// Expected numbers are given in ascending order, and the reversed copy is the descending
		// expectation; with none given, both are empty.
		List<String> ascendente = List.of(esperados);
		List<String> descendente = new ArrayList<>(ascendente);
		Collections.reverse(descendente);
		// The filter map is the failure message, so a failing assertion shows which filter broke.
		assertEquals(ascendente, numeros(busqueda.buscar(filtros, 0, 10, "numExpediente", "ASCENDING")), filtros.toString());
		assertEquals(descendente, numeros(busqueda.buscar(filtros, 0, 10, "numExpediente", "DESCENDING")), filtros.toString());
		assertEquals(esperados.length, cuenta.apply(filtros), filtros.toString());
	}

	private static List<String> numeros(final List<?> expedientes) {
		// A search with no matches returns null, so null becomes an empty list and cases that
		// expect no results can compare lists.
		return expedientes == null ? List.of()
				: expedientes.stream().map(e -> ((ExpedienteDTO) e).getNumExpediente()).collect(Collectors.toList());
	}

	private static Map<String, Object> filtros(final Object... claveValor) {
		Map<String, Object> filtros = new HashMap<>();
		// Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException, and a
		// repeated key keeps its last value.
		for (int i = 0; i < claveValor.length; i += 2) {
			filtros.put((String) claveValor[i], claveValor[i + 1]);
		}
		return filtros;
	}

	private void guardar(final String numero, final String tipo, final String fase, final String estado, final String ambito,
			final int anio, final int mes, final String solicitante, final String provSolicitante, final String representante,
			final String provRepresentante, final ObjetoTramitable objeto) {
		Expediente e = new Expediente();
		e.setNumExpediente(numero);
		e.setTipoExpediente(tipo);
		e.setFaseExpediente(fase);
		e.setEstado(estado);
		e.setAmbito(ambito);
		// Day 10 at 12:00 in the system zone for every file, so only year and month tell them
		// apart.
		e.setFechaAltaExpediente(Date.from(LocalDateTime.of(anio, mes, 10, 12, 0).atZone(ZoneId.systemDefault()).toInstant()));
		e.getPersonasExpedientes().add(personaExpediente(e, "SOLICITANTE", solicitante, provSolicitante));
		// A null representative leaves the file with the applicant only.
		if (representante != null) {
			e.getPersonasExpedientes().add(personaExpediente(e, "REPRESENTANTE", representante, provRepresentante));
		}
		if (objeto != null) {
			e.getObjetosTramitables().add(objeto);
		}
		// Only the case file is saved, so its persons and objects must be stored through it.
		expedienteRepository.save(e);
	}

	/** Ana García López, Luis Martín Ruiz o, con otro NIF, Pedro Sanz Gil; vive en la provincia dada. */
	private PersonaExpediente personaExpediente(final Expediente e, final String rol, final String nif, final String provincia) {
		Persona p = new Persona();
		p.setIdentificador(nif);
		// Any NIF other than the two constants gets the third set of names.
		p.setNombre(ANA.equals(nif) ? "ANA" : LUIS.equals(nif) ? "LUIS" : "PEDRO");
		p.setApellido1(ANA.equals(nif) ? "GARCIA" : LUIS.equals(nif) ? "MARTIN" : "SANZ");
		p.setApellido2(ANA.equals(nif) ? "LOPEZ" : LUIS.equals(nif) ? "RUIZ" : "GIL");
		// Postal code is the province plus "004"; municipality is 091 for province 41 and 067 for
		// any other.
		p.setDireccion(direccion(provincia + "004", "41".equals(provincia) ? "091" : "067", provincia));
		PersonaExpediente pe = new PersonaExpediente();
		pe.setPersona(p);
		// Roles are looked up by name, so SOLICITANTE and REPRESENTANTE must already exist in the
		// database.
		pe.setRol(rolRepository.findByNombre(rol));
		pe.setExpediente(e);
		return pe;
	}

	private static Reclamacion reclamacion(final String codPostal, final String codMunicipio, final String codProvincia) {
		PuntoSuministro ps = new PuntoSuministro();
		ps.setCups("ES0031000000000001BJ");
		ps.setDireccion(direccion(codPostal, codMunicipio, codProvincia));
		Reclamacion r = new Reclamacion();
		// Wrapped in an ArrayList so the supply point list is mutable.
		r.setReclamacionPS(new ArrayList<>(List.of(ps)));
		return r;
	}

	private static Autoconsumo autoconsumo(final String cau) {
		Autoconsumo a = new Autoconsumo();
		a.setCodigoAutoconsumo(cau);
		return a;
	}

	private static Direccion direccion(final String codPostal, final String codMunicipio, final String codProvincia) {
		Direccion d = new Direccion();
		d.setNombreVia("SIERPES");
		d.setCodPostal(codPostal);
		d.setCodMunicipio(codMunicipio);
		d.setCodProvincia(codProvincia);
		return d;
	}
}
