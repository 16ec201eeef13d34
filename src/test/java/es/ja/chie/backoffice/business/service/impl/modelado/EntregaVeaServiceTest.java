/*
 * Tests that the delivery service saves two J26P delivery records and finds them again by id, by
 * Trew@ file id, by delivery id, and by procedure with the processed flag. One record is pending
 * and linked to a case file, the other is processed and has no file. Every lookup uses the ids
 * held by the DTOs after `save`, so the test also relies on `save` writing the generated id back
 * into the object it was given.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.modelado.EntregaVeaService;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

/**
 * J26: registros de entregas VEA (procedimiento J26P, propio de esta prueba).
 */
@SpringBootTest
class EntregaVeaServiceTest {

	@Autowired
	private EntregaVeaService entregaVeaService;

	@Test
	void guardaYEncuentraEntregasPorIdExpedienteIdVeaYProcedimiento() {
		ExpedienteDTO expediente = new ExpedienteDTO();
		expediente.setIdExpedienteTrewa(926001L);
		expediente.setNumExpediente("J26-0001");
		// Only the id, the processed flag and the file differ between the two records. Everything
		// else comes from `entrega`.
		EntregaVeaDTO pendiente = entrega("VEA-J26-0001", false, expediente);
		EntregaVeaDTO procesada = entrega("VEA-J26-0002", true, null);
		// `save` must return true for each record. The later `findById` calls would get a null id
		// if `save` did not set it on `pendiente` and `procesada`.
		assertTrue(entregaVeaService.save(pendiente));
		assertTrue(entregaVeaService.save(procesada));

		EntregaVeaDTO leida = entregaVeaService.findById(pendiente.getId());
		assertEquals("VEA-J26-0001", leida.getIdVea());
		assertEquals(pendiente.getXml(), leida.getXml());
		assertEquals(LocalDateTime.of(2024, 6, 1, 10, 0), leida.getFechaEntrega());
		assertEquals("J26-0001", leida.getExpedienteDTO().getNumExpediente());
		// The processed record was saved with a null file. Reading it back must give a null file,
		// not an empty one.
		assertNull(entregaVeaService.findById(procesada.getId()).getExpedienteDTO());

		assertEquals(pendiente.getId(), entregaVeaService.findByIdExpedienteTrewa(926001L).getId());
		assertEquals(procesada.getId(), entregaVeaService.findByIdVea("VEA-J26-0002").getId());
		assertNull(entregaVeaService.findByIdVea("NO-EXISTE"));
		// Comparing whole lists means no other J26P deliveries may be in the database. Each query
		// must return exactly the one record whose flag matches.
		assertEquals(List.of("VEA-J26-0001"), idsVea(entregaVeaService.findByProcedimientoNoProcesada("J26P")));
		assertEquals(List.of("VEA-J26-0002"), idsVea(entregaVeaService.findByProcedimientoAndProcesada("J26P", true)));
	}

	private static List<String> idsVea(final List<EntregaVeaDTO> entregas) {
		return entregas.stream().map(EntregaVeaDTO::getIdVea).collect(Collectors.toList());
	}

	private static EntregaVeaDTO entrega(final String idVea, final boolean procesada, final ExpedienteDTO expediente) {
		EntregaVeaDTO e = new EntregaVeaDTO();
		e.setIdVea(idVea);
		e.setProcedimiento("J26P");
		e.setProcesada(procesada);
		e.setTransicion("PRESENTAR");
		e.setFechaEntrega(LocalDateTime.of(2024, 6, 1, 10, 0));
		e.setAsientoAries("REG-1");
		e.setModoEntrega("TELEMATICA");
		e.setNifPresentador("12345678Z");
		e.setXml("<entregas>" + "x".repeat(400) + "</entregas>");
		e.setExpedienteDTO(expediente);
		return e;
	}
}
