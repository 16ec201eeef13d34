/*
 * Saves a meter through the implementation class and reads it back with its address and documents.
 * A second test checks the scope string that the service interface generates for a VEAJA case
 * file. The address comes from DatosDePrueba.direccion with province 41.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static es.ja.chie.backoffice.business.service.impl.modelado.DatosDePrueba.direccion;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.modelado.ContadorService;
import es.ja.chie.backoffice.api.service.modelado.TipoObjetoTramitableService;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.dto.modelado.DocumentoAdmDTO;
import es.ja.chie.backoffice.dto.modelado.TipoDocumentoAdm;

/**
 * J27: contadores (guardar, leer y ámbito de su expediente VEAJA).
 */
@SpringBootTest
class ContadorServiceTest {

	@Autowired
	private ContadorServiceImpl contadorServiceImpl;

	@Autowired
	private ContadorService contadorService;

	@Autowired
	private TipoObjetoTramitableService tipoObjetoTramitableService;

	@Test
	void guardaYLeeUnContadorConSuDireccionYDocumentos() {
		ContadorDTO contador = new ContadorDTO();
		// The type is the service's predefined meter type, and it is read back under the name
		// CONTADOR.
		contador.setTipoObjetoTramitable(tipoObjetoTramitableService.getTipoObjetoContador());
		contador.setDireccion(direccion("41"));
		contador.setVivienda(true);
		DocumentoAdmDTO licencia = new DocumentoAdmDTO();
		licencia.setTipoDocumento(TipoDocumentoAdm.JUNTA_ANDALUCIA);
		licencia.setDocumento("Licencia de obra");
		licencia.setFechaEmision(LocalDate.of(2024, 2, 1));
		contador.setDocumentosAdm(List.of(licencia));
		// save returns true on success; contador.getId() is read next, so save is expected to set
		// the id on the DTO passed in.
		assertTrue(contadorServiceImpl.save(contador));

		ContadorDTO leido = contadorServiceImpl.findById(contador.getId());
		assertEquals("CONTADOR", leido.getTipoObjetoTramitable().getNombre());
		assertEquals("SIERPES", leido.getDireccion().getNombreVia());
		// 091 is the municipality DatosDePrueba sets for province 41.
		assertEquals("091", leido.getDireccion().getMunicipio().getId());
		assertEquals(TipoDocumentoAdm.JUNTA_ANDALUCIA, leido.getDocumentosAdm().get(0).getTipoDocumento());
		assertEquals("Licencia de obra", leido.getDocumentosAdm().get(0).getDocumento());
		assertTrue(leido.getVivienda());
	}

	@Test
	void ambitoDelExpedienteVeaja() {
		// The given code "SE" ends the generated string after a hyphen; the rest is expected to
		// match exactly.
		assertEquals("CONT3333-01-SE", contadorService.generarAmbitoExpedienteVeaja("SE"));
	}
}
