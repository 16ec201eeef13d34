/*
 * Exercises ParametroGeneralService over the parameter rows loaded from data.sql. It covers
 * lookups by key, type and procedure, the option lists and maps built per type, the enabled flags
 * per procedure and the exact match of user profiles. Some tests alter the cached map or the
 * database rows and undo the change in finally, because the Spring context and its data are shared
 * with the other tests.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.comun.OpcionDTO;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.model.entity.impl.ParametroGeneral;
import es.ja.chie.backoffice.model.repository.ParametroGeneralRepository;

/**
 * J01: parámetros generales (data.sql) y perfiles de Trew@ (datos del sustituto).
 */
@SpringBootTest
class ParametroGeneralServiceTest {

	@Autowired
	private ParametroGeneralService parametroGeneralService;

	@Autowired
	private ParametroGeneralServiceImpl parametroGeneralServiceImpl;

	@Autowired
	private ParametroGeneralRepository parametroGeneralRepository;

	@Test
	void buscaLosParametrosPorClaveTipoYProcedimiento() {
		ParametroGeneralDTO host = parametroGeneralService.findByClave("HOST");
		assertEquals("localhost", host.getValor());
		assertEquals("CORREO", host.getTipoParametro().getNombre());
		assertEquals("CONT",
				parametroGeneralService.findByClaveAndTipoParametroNombre("ABREVIATURA_PROCEDIMIENTO", "CONTADOR").getValor());
		// findVariousByClaveAndTipoParametroNombre returns a list, here with one matching row.
		assertEquals(1, parametroGeneralService.findVariousByClaveAndTipoParametroNombre("NOMBRE_PROCEDIMIENTO", "RECLAMACION").size());

		List<OpcionDTO> correo = parametroGeneralService.findByTipo("CORREO");
		// Each OpcionDTO pairs a parameter key with its value. HOST comes first among the six
		// CORREO parameters.
		assertEquals(new OpcionDTO("HOST", "localhost"), correo.get(0));
		assertEquals(6, correo.size());
		assertEquals(correo, parametroGeneralService.findByClaveMap("CORREO"));
		Map<String, String> descripciones = parametroGeneralService.obtenerDescripcionByTipo("CORREO");
		// The map is keyed by parameter key, so PORT gives 3025, and findByTipoJasper builds an
		// equal map.
		assertEquals("3025", descripciones.get("PORT"));
		assertEquals(descripciones, parametroGeneralService.findByTipoJasper("CORREO"));
		// CORREO no tiene ningún parámetro de clave CORREO
		assertNull(parametroGeneralService.obtenerValorByClave("CORREO"));

		assertEquals("CON01", parametroGeneralService.getProcedimientoContador().getValor());
		assertEquals("AUT01", parametroGeneralService.getProcedimientoAutoconsumo().getValor());
		assertEquals("INV01", parametroGeneralService.getProcedimientoInvener().getValor());
		String reclamaciones = parametroGeneralService.getProcedimientoReclamacion().getValor();
		assertEquals(reclamaciones, parametroGeneralService.getProcedimientosReclamacion().get(0).getValor());
		// With the reclamation procedure value as first argument, RCL02 comes back unchanged,
		// while the RPS parameter value maps RCL01 to 1111.
		assertEquals("RCL02", parametroGeneralService.obtCodRPS(reclamaciones, "RCL02"));
		assertEquals("1111", parametroGeneralService.obtCodRPS(
				parametroGeneralService.findByClaveAndTipoParametroNombre("RPS_PROCEDIMIENTO", "RECLAMACION").getValor(), "RCL01"));

		List<OpcionDTO> meses = parametroGeneralService.obtenerMeses();
		// Months are two-digit codes with a leading zero, paired with their Spanish names from
		// January to December.
		assertEquals(12, meses.size());
		assertEquals(new OpcionDTO("01", "Enero"), meses.get(0));
		assertEquals(new OpcionDTO("12", "Diciembre"), meses.get(11));
		assertTrue(parametroGeneralService.busquedaTipoEstado().isEmpty());
	}

	@Test
	void elValorDeUnaClaveEsElDeSuOpcion() {
		// findByTipo runs first, so the map read below is the one as it stands after a lookup.
		parametroGeneralService.findByTipo("CORREO");
		Map<String, List<OpcionDTO>> mapa = parametroGeneralServiceImpl.getMapaParametrosGenerales();
		// VERSION has no data.sql row. The first option, OTRA, holds 1.0, so getting 2.1 shows the
		// lookup picks the option whose key equals the requested one, not the first.
		mapa.put("VERSION", List.of(new OpcionDTO("OTRA", "1.0"), new OpcionDTO("VERSION", "2.1")));
		try {
			assertEquals("2.1", parametroGeneralService.obtenerValorByClave("VERSION"));
		} finally {
			// The map belongs to the singleton bean, so the extra entry must be removed before
			// later tests run.
			mapa.remove("VERSION");
		}
	}

	@Test
	void losCriteriosOSeUnenConO() {
		BaseSpecification<ParametroGeneral> especificacion = new BaseSpecification<>();
		especificacion.add(new SearchCriteria("clave", "HOST", SearchOperation.EQUAL_OR));
		especificacion.add(new SearchCriteria("clave", "PORT", SearchOperation.EQUAL_OR));

		// Results are sorted because findAll fixes no order. Both rows come back only because
		// EQUAL_OR criteria are joined with OR.
		assertEquals(List.of("HOST", "PORT"), parametroGeneralRepository.findAll(especificacion).stream()
				.map(ParametroGeneral::getClave).sorted().collect(Collectors.toList()));
	}

	@Test
	void elMapaJasperEncuentraElTipoEnCualquierCaja() {
		assertEquals(parametroGeneralService.findByTipoJasper("CONTADOR"), parametroGeneralService.findByTipoJasper("contador"));
		// Both spellings reach the same three CONTADOR entries, so the type lookup ignores case.
		assertEquals(3, parametroGeneralService.findByTipoJasper("contador").size());
	}

	@Test
	void loQueNoExisteDaNulo() {
		assertNull(parametroGeneralService.findByClave("NO_EXISTE"));
		assertNull(parametroGeneralService.findByClaveAndTipoParametroNombre("HOST", "RECLAMACION"));
		assertNull(parametroGeneralService.findByTipo("NO_EXISTE"));
		// Missing types differ: findByTipo gives null, while the map-returning methods give an
		// empty map.
		assertTrue(parametroGeneralService.obtenerDescripcionByTipo("NO_EXISTE").isEmpty());
		assertNull(parametroGeneralService.obtenerValorByClave("NO_EXISTE"));
		assertTrue(parametroGeneralService.findByTipoJasper("NO_EXISTE").isEmpty());
	}

	@Test
	void laHabilitacionSoloFaltaOHabilitadoEnCualquierCaja() {
		assertTrue(parametroGeneralService.getParametroHabilitacionReclamaciones());
		ParametroGeneral autoconsumo = parametroGeneralRepository.findByClaveAndTipoParametroNombre("ESTADO", "AUTOCONSUMO");
		ParametroGeneral invener = parametroGeneralRepository.findByClaveAndTipoParametroNombre("ESTADO", "INVENER");
		try {
			// DESHABILITADO disables, lower-case habilitado enables, and a missing ESTADO row
			// counts as enabled.
			autoconsumo.setValor("DESHABILITADO");
			parametroGeneralRepository.save(autoconsumo);
			assertFalse(parametroGeneralService.getParametroHabilitacionAutoconsumo());
			autoconsumo.setValor("habilitado");
			parametroGeneralRepository.save(autoconsumo);
			assertTrue(parametroGeneralService.getParametroHabilitacionAutoconsumo());

			parametroGeneralRepository.delete(invener);
			assertTrue(parametroGeneralService.getParametroHabilitacionInvener());
		} finally {
			autoconsumo.setValor("HABILITADO");
			parametroGeneralRepository.save(autoconsumo);
			// Clearing the id makes save insert the deleted row again instead of updating a row
			// that no longer exists.
			invener.setId(null);
			parametroGeneralRepository.save(invener);
		}
	}

	@Test
	void elPerfilDeTrewaSeComparaExacto() {
		assertTrue(parametroGeneralService.tienePerfilTrewa("USU01", "RCL_SE"));
		assertTrue(parametroGeneralService.tienePerfilTrewa("USU01", "TRAM_SE"));
		// Profile codes are compared case-sensitively, and an unknown user has no profile at all.
		assertFalse(parametroGeneralService.tienePerfilTrewa("USU01", "rcl_se"));
		assertFalse(parametroGeneralService.tienePerfilTrewa("USU01", "OTRO"));
		assertFalse(parametroGeneralService.tienePerfilTrewa("NADIE", "RCL_SE"));
	}
}
