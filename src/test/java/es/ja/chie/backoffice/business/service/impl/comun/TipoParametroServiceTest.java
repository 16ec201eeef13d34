/*
 * Covers TipoParametroService saving, finding and deleting a parameter type, plus the
 * implementation's date-range check. The check takes a candidate, the existing types and a
 * message, and returns a validation message when the ranges overlap. Deleting a type still
 * referenced by parameters is refused by the database.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.DataIntegrityViolationException;

import es.ja.chie.backoffice.api.service.comun.TipoParametroService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.comun.TipoParametroDTO;

/**
 * J03: alta, consulta y baja de tipos de parámetro.
 */
@SpringBootTest
class TipoParametroServiceTest {

	@Autowired
	private TipoParametroService tipoParametroService;

	@Autowired
	private TipoParametroServiceImpl tipoParametroServiceImpl;

	@Test
	void guardaBuscaListaYBorraUnTipo() {
		TipoParametroDTO tipo = new TipoParametroDTO();
		tipo.setNombre("PRUEBA");
		assertTrue(tipoParametroService.save(tipo));
		// save reports success and fills the id into the same DTO that was passed in.
		Long id = tipo.getId();
		assertNotNull(id);

		// Looking up prueba finds PRUEBA, so the name search ignores case.
		assertEquals(tipo, tipoParametroService.findByNombre("prueba"));
		assertEquals("PRUEBA", tipoParametroService.findById(id).getNombre());
		assertTrue(tipoParametroService.findAll().contains(tipo));

		tipoParametroService.delete(id);
		assertNull(tipoParametroService.findById(id));
		assertNull(tipoParametroService.findByNombre("PRUEBA"));
	}

	@Test
	void unRangoQueContieneAOtroSeSolapa() throws Exception {
		TipoParametroDTO existente = vigente(new Date(2_000_000_000L), new Date(3_000_000_000L));
		// Dates are epoch milliseconds: the new range from 1,000,000,000 to 4,000,000,000 encloses
		// the existing one from 2,000,000,000 to 3,000,000,000.
		TipoParametroDTO nuevo = vigente(new Date(1_000_000_000L), new Date(4_000_000_000L));

		assertEquals(List.of(new MensajeValidacionDTO(null, "Se solapa")),
				tipoParametroServiceImpl.validateFechasYRangos(nuevo, List.of(existente), "Se solapa", true));
	}

	@Test
	void unTipoConParametrosNoSeBorra() {
		Long correo = tipoParametroService.findByNombre("CORREO").getId();
		// CORREO has parameters in data.sql, so the delete fails with a constraint violation and
		// the row is still there.
		assertThrows(DataIntegrityViolationException.class, () -> tipoParametroService.delete(correo));
		assertNotNull(tipoParametroService.findById(correo));
	}

	private static TipoParametroDTO vigente(Date alta, Date baja) {
		TipoParametroDTO tipo = new TipoParametroDTO();
		tipo.setEstado("AC");
		tipo.setFechaAlta(alta);
		tipo.setFechaBaja(baja);
		return tipo;
	}
}
