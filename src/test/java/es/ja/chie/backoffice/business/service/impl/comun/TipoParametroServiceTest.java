package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.DataIntegrityViolationException;

import es.ja.chie.backoffice.api.service.comun.TipoParametroService;
import es.ja.chie.backoffice.dto.comun.TipoParametroDTO;

/**
 * J03: alta, consulta y baja de tipos de parámetro.
 */
@SpringBootTest
class TipoParametroServiceTest {

	@Autowired
	private TipoParametroService tipoParametroService;

	@Test
	void guardaBuscaListaYBorraUnTipo() {
		TipoParametroDTO tipo = new TipoParametroDTO();
		tipo.setNombre("PRUEBA");
		assertTrue(tipoParametroService.save(tipo));
		Long id = tipo.getId();
		assertNotNull(id);

		assertEquals(tipo, tipoParametroService.findByNombre("prueba"));
		assertEquals("PRUEBA", tipoParametroService.findById(id).getNombre());
		assertTrue(tipoParametroService.findAll().contains(tipo));

		tipoParametroService.delete(id);
		assertNull(tipoParametroService.findById(id));
		assertNull(tipoParametroService.findByNombre("PRUEBA"));
	}

	@Test
	void unTipoConParametrosNoSeBorra() {
		Long correo = tipoParametroService.findByNombre("CORREO").getId();
		assertThrows(DataIntegrityViolationException.class, () -> tipoParametroService.delete(correo));
		assertNotNull(tipoParametroService.findById(correo));
	}
}
