/*
 * Checks the territorial catalogues served by ParametroGeneralService and TrewaService: Andalusian
 * and full province lists, municipalities by province, countries and street types, plus lookups by
 * code. Unknown or empty codes give null rather than an exception. ParametroGeneralServiceImpl
 * keeps provinces and countries in static lists and maps loaded from TrewaService. One test
 * therefore clears them, swaps in a failing mock and restores them afterwards, because that static
 * state is shared by every test in the JVM.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.comun.TipoViaDTO;

/**
 * J02: provincias, municipios, países y tipos de vía (datos del sustituto de Trew@).
 */
@SpringBootTest
class ParametroGeneralServiceTerritorioTest {

	@Autowired
	private ParametroGeneralService parametroGeneralService;

	@Autowired
	private TrewaService trewaService;

	@Autowired
	private ParametroGeneralServiceImpl parametroGeneralServiceImpl;

	@Test
	void daLosCatalogosTerritoriales() throws Exception {
		List<ProvinciaDTO> andaluzas = parametroGeneralService.obtenerProvinciasAndaluzas();
		// Names and ids come back in the same order, each id being the two-digit province code.
		assertEquals(Arrays.asList("Almería", "Cádiz", "Córdoba", "Granada", "Huelva", "Jaén", "Málaga", "Sevilla"),
				campo(andaluzas, ProvinciaDTO::getNombreProvincia));
		assertEquals(Arrays.asList("04", "11", "14", "18", "21", "23", "29", "41"), campo(andaluzas, ProvinciaDTO::getId));
		assertEquals("SE", parametroGeneralService.obtenerAbreviaturaProvinciaAndaluza("41"));

		List<ProvinciaDTO> provincias = parametroGeneralService.iniciarObtenerProvincias();
		// The full list adds Madrid to the eight Andalusian provinces, sorted in among them at
		// index 6.
		assertEquals(9, provincias.size());
		assertEquals("Madrid", provincias.get(6).getNombreProvincia());
		// obtenerProvincias returns a list equal to the one iniciarObtenerProvincias gave.
		assertEquals(provincias, parametroGeneralService.obtenerProvincias());
		assertEquals("Sevilla", parametroGeneralService.findByCodProvincia("41").getNombreProvincia());
		assertEquals("Cádiz", trewaService.obtenerProvincia("11").getNombreProvincia());

		assertEquals(Arrays.asList("Dos Hermanas", "Sevilla"),
				campo(parametroGeneralService.findAllMunicipioByProvincia("41"), MunicipioDTO::getNombreMunicipio));
		// findByCodMunicipios takes the municipality code first and the province code second.
		assertEquals("Sevilla", parametroGeneralService.findByCodMunicipios("091", "41").getNombreMunicipio());
		assertEquals("Dos Hermanas", trewaService.obtenerMunicipio("038", "41").getNombreMunicipio());

		assertEquals(Arrays.asList("ALEMANIA", "ESPAÑA", "FRANCIA", "MARRUECOS", "PORTUGAL"),
				campo(trewaService.obtenerPaises(), PaisDTO::getNombre));
		List<PaisDTO> espana = trewaService.obtenerPaisEspana();
		// obtenerPaisEspana returns a one-element list holding code 724.
		assertEquals(1, espana.size());
		assertEquals("724", espana.get(0).getCodPais());
		assertEquals("PORTUGAL", parametroGeneralService.findByCodPais("620").getNombre());

		assertEquals(Arrays.asList("AVENIDA", "CALLE", "CARRETERA", "PASEO", "PLAZA"),
				campo(trewaService.obtenerTipoVias(), TipoViaDTO::getDescripcionTipoVia));
		assertEquals("CALLE", trewaService.obtenerTipoVia("CL").getDescripcionTipoVia());
	}

	@Test
	void codigosVaciosOFueraDeAndaluciaNoDanNada() {
		assertNull(parametroGeneralService.obtenerAbreviaturaProvinciaAndaluza("28"));
		// An empty municipality code or a null province code gives null.
		assertNull(parametroGeneralService.findByCodMunicipios("", "41"));
		assertNull(parametroGeneralService.findByCodMunicipios("091", null));
		assertNull(parametroGeneralService.findByCodMunicipios("999", "41"));
		assertNull(parametroGeneralService.findByCodProvincia("99"));
		assertNull(parametroGeneralService.findByCodPais("000"));
		assertNull(trewaService.obtenerTipoVia("XX"));
	}

	@Test
	void unaPrimeraCargaFallidaNoDaProvinciasNiPaises() throws Exception {
		TrewaService fallida = Mockito.mock(TrewaService.class);
		// Mockito accepts the checked Exception only because obtenerProvincias declares it.
		// Countries fail with an unchecked exception, so both kinds are covered.
		Mockito.when(fallida.obtenerProvincias()).thenThrow(new Exception("Trew@ no responde"));
		Mockito.when(fallida.obtenerPaises()).thenThrow(new IllegalStateException("Trew@ no responde"));
		List<ProvinciaDTO> provincias = ParametroGeneralServiceImpl.provinciasList;
		List<PaisDTO> paises = ParametroGeneralServiceImpl.paisesList;
		// Clearing the static lists and maps makes the next lookup load again through the failing
		// service.
		ParametroGeneralServiceImpl.provinciasList = null;
		ParametroGeneralServiceImpl.provinciasMap = null;
		ParametroGeneralServiceImpl.paisesList = null;
		ParametroGeneralServiceImpl.paisesMap = null;
		parametroGeneralServiceImpl.setTrewaService(fallida);
		try {
			// The failed load surfaces as null from the lookups, not as a thrown exception.
			assertNull(parametroGeneralService.findByCodProvincia("41"));
			assertNull(parametroGeneralService.findByCodPais("620"));
		} finally {
			parametroGeneralServiceImpl.setTrewaService(trewaService);
			ParametroGeneralServiceImpl.provinciasList = provincias;
			// Only the lists are put back. The maps stay null rather than keep anything built
			// during the failing load.
			ParametroGeneralServiceImpl.provinciasMap = null;
			ParametroGeneralServiceImpl.paisesList = paises;
			ParametroGeneralServiceImpl.paisesMap = null;
		}
	}

	/**
	 * Extracts one string field from each element, keeping the list order.
	 */
	private static <T> List<String> campo(List<T> lista, Function<T, String> valor) {
		return lista.stream().map(valor).collect(Collectors.toList());
	}
}
