/*
 * Tests lookup of a PUES registry record by the NIF of either the holder or the representative,
 * combined with either the CUPS or the installation number, and the three REST converters that
 * turn the found DTO into response objects. Each test saves one record before it runs and deletes
 * it afterwards, so lookups run against a known record and compare ids with it.
 */
package es.ja.chie.backoffice.business.service.impl.registropues;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.registropues.RegistroPuesService;
import es.ja.chie.backoffice.api.service.rest.InstalacionRestConverter;
import es.ja.chie.backoffice.api.service.rest.RepresentanteRestConverter;
import es.ja.chie.backoffice.api.service.rest.SolicitanteRestConverter;
import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.dto.rest.InstalacionAutoconsumo;
import es.ja.chie.backoffice.dto.rest.SolicitanteAutoconsumo;
import es.ja.chie.backoffice.model.entity.impl.RegistroPues;
import es.ja.chie.backoffice.model.repository.RegistroPuesRepository;

/**
 * J13: búsqueda de un registro PUES por NIF de titular o representante con CUPS o número de
 * instalación, y su paso a las respuestas REST.
 */
@SpringBootTest
class RegistroPuesServiceTest {

	private static final String CUPS = "ES0031405000000001AB0F";

	@Autowired
	private RegistroPuesService registroPuesService;

	@Autowired
	private RegistroPuesRepository registroPuesRepository;

	@Autowired
	private InstalacionRestConverter instalacionRestConverter;

	@Autowired
	private RepresentanteRestConverter representanteRestConverter;

	@Autowired
	private SolicitanteRestConverter solicitanteRestConverter;

	/**
	 * Reassigned from save so its generated id is available for comparisons and deletion.
	 */
	private RegistroPues registro;

	@BeforeEach
	void guardarRegistro() {
		registro = new RegistroPues();
		registro.setTitCNifNieCif("12345678Z");
		registro.setTitDRazonSocial("ANA");
		registro.setRepCNifNie("X1234567L");
		registro.setCups(CUPS);
		registro.setNumInstalacion("INST-1");
		registro.setEmpEstTCodigoPostal("41001");
		// The instance save returns carries the generated id.
		registro = registroPuesRepository.save(registro);
	}

	@AfterEach
	void borrarRegistro() {
		// Removes the record so repeated runs do not pile up copies.
		registroPuesRepository.delete(registro);
	}

	@Test
	void encuentraElRegistroYLoPasaALasRespuestas() {
		// Representative NIF plus installation number finds the record.
		RegistroPuesDTO encontrado = registroPuesService.getRegistro("X1234567L", "INST-1");
		assertEquals(registro.getId(), encontrado.getId());

		SolicitanteAutoconsumo solicitante = solicitanteRestConverter.setSolicitanteResponse(encontrado);
		assertEquals("ANA", solicitante.getNombre());
		assertEquals("12345678Z", solicitante.getNif());
		// Fields absent from the record come out null or as an empty string depending on the
		// field: kmVia null, email and letra empty.
		assertNull(solicitante.getKmVia());
		assertEquals("", solicitante.getEmail());
		InstalacionAutoconsumo instalacion = instalacionRestConverter.setInstalacionResponse(encontrado);
		assertEquals("41001", instalacion.getInstalacionCp());
		assertEquals(CUPS, instalacion.getInstalacionCups());
		assertEquals("INST-1", instalacion.getInstalacionNumeroInstalacion());
		assertEquals("", instalacion.getInstalacionLetra());
		// The representative converter carries the representative NIF.
		assertEquals("X1234567L", representanteRestConverter.setRepresentanteResponse(encontrado).getNif());
	}

	@Test
	void buscaPorTitularORepresentanteConCupsOInstalacionYSinCoincidenciaDaNulo() {
		// Each of the three NIF and key pairings finds the same record.
		assertEquals(registro.getId(), registroPuesService.getRegistro("12345678Z", CUPS).getId());
		assertEquals(registro.getId(), registroPuesService.getRegistro("X1234567L", CUPS).getId());
		assertEquals(registro.getId(), registroPuesService.getRegistro("12345678Z", "INST-1").getId());
		// An unknown second key or an unknown NIF each return null rather than throwing.
		assertNull(registroPuesService.getRegistro("12345678Z", "NO-EXISTE"));
		assertNull(registroPuesService.getRegistro("00000000T", CUPS));
	}
}
