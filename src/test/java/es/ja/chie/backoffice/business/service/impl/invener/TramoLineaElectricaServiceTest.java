/*
 * Exercises the electric line section service against seeded reference data: voltages, conductor
 * types and supports. The first test saves a section with two linked supports, reads it back and
 * finds it by id in a paged search. The other tests check validation of required and oversized
 * fields, and the filtering and sorting of the paged search. tramoValido builds a section that
 * validates cleanly. apoyo saves a support and appends a link to the section's list, and both
 * links are built before the section itself is saved. Paged search takes a filter map, first row,
 * page size, sort field and sort order string.
 */
package es.ja.chie.backoffice.business.service.impl.invener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mapping.PropertyReferenceException;

import es.ja.chie.backoffice.api.service.invener.ApoyoService;
import es.ja.chie.backoffice.api.service.invener.TensionService;
import es.ja.chie.backoffice.api.service.invener.TipoConductorService;
import es.ja.chie.backoffice.api.service.invener.TramoLineaApoyoService;
import es.ja.chie.backoffice.api.service.invener.TramoLineaElectricaService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.enums.EstadoOperacion;
import es.ja.chie.backoffice.dto.enums.Frecuencia;
import es.ja.chie.backoffice.dto.enums.Funcion;
import es.ja.chie.backoffice.dto.enums.Material;
import es.ja.chie.backoffice.dto.enums.NumeroCircuitos;
import es.ja.chie.backoffice.dto.enums.Tipo;
import es.ja.chie.backoffice.dto.enums.TipoTramo;
import es.ja.chie.backoffice.dto.invener.ApoyoDTO;
import es.ja.chie.backoffice.dto.invener.TensionDTO;
import es.ja.chie.backoffice.dto.invener.TipoConductorDTO;
import es.ja.chie.backoffice.dto.invener.TramoLineaApoyoDTO;
import es.ja.chie.backoffice.dto.invener.TramoLineaElectricaDTO;

/**
 * J35: tramos de línea con tensiones, conductor y apoyos; validación y búsqueda paginada.
 */
@SpringBootTest
class TramoLineaElectricaServiceTest {

	/**
	 * Message the validator gives for each missing required field.
	 */
	private static final String REQUERIDO = "Campo Requerido";

	@Autowired
	private TramoLineaElectricaService tramoService;

	@Autowired
	private ApoyoService apoyoService;

	@Autowired
	private TramoLineaApoyoService tramoLineaApoyoService;

	@Autowired
	private TensionService tensionService;

	@Autowired
	private TipoConductorService tipoConductorService;

	@Test
	void guardaUnTramoConSusApoyosYLoLeeYBusca() {
		// Relies on seeded data: exactly these three voltages in this order, and at least two
		// conductor types, the second described as LA-110.
		List<TensionDTO> tensiones = tensionService.findAll();
		List<TipoConductorDTO> tipos = tipoConductorService.findAll();
		assertEquals(List.of("20 kV", "66 kV", "132 kV"),
				tensiones.stream().map(TensionDTO::getDescripcion).collect(Collectors.toList()));
		assertEquals("LA-110", tipoConductorService.findById(tipos.get(1).getId()).getDescripcion());

		// The three voltages become nominal, maximum and construction voltage in tramoValido.
		TramoLineaElectricaDTO tramo = tramoValido(tensiones, tipos.get(0));
		ApoyoDTO inicio = apoyo(Funcion.FIN_LINEA, "T1-A1", tramo);
		ApoyoDTO fin = apoyo(Funcion.ANGULO, "T1-A2", tramo);
		// An empty list means the section raised no validation messages.
		assertEquals(List.of(), tramoService.validate(tramo));
		tramoService.save(tramo);

		TramoLineaElectricaDTO leido = tramoService.findById(tramo.getId());
		// tramo.getId() is read after save, so save is expected to fill in the id on the DTO
		// passed to it; equality then depends on the DTO's equals.
		assertEquals(tramo, leido);
		// Links come back in the order they were added: the start support first, then the end
		// support.
		assertEquals(List.of(inicio.getId(), fin.getId()), leido.getTramosLineasApoyos().stream()
				.map(t -> t.getApoyo().getId()).collect(Collectors.toList()));
		assertEquals(fin.getId(), apoyoService.findByCodigoTramoLineaApoyo("T1-A2").getId());
		// A code with no link gives null rather than an exception.
		assertNull(apoyoService.findByCodigoTramoLineaApoyo("NO-EXISTE"));
		assertEquals(tramo.getId(), tramoLineaApoyoService.findAll().stream().filter(t -> "T1-A1".equals(t.getCodigo()))
				.findFirst().get().getTramoLineaElectrica().getId());

		// Filtering on id alone must match exactly this section: one row on the page and a count
		// of 1.
		Map<String, Object> porId = Map.of("id", tramo.getId());
		// Null sort field and order give the first page of ten without sorting.
		assertEquals(List.of(leido), tramoService.buscarElementosPaginados(porId, 0, 10, null, null));
		assertEquals(1L, tramoService.numeroElementos(porId));
	}

	@Test
	void laValidacionDaUnMensajePorCampoRequeridoOExcedido() {
		// A fresh DTO has every required field empty, so the messages show the validator's order
		// and its set of required fields. Maximum voltage, construction voltage and number of
		// circuits are not among them.
		TramoLineaElectricaDTO vacio = new TramoLineaElectricaDTO();
		assertEquals(List.of(new MensajeValidacionDTO("Longitud:", REQUERIDO),
				new MensajeValidacionDTO("Tension Nominal:", REQUERIDO), new MensajeValidacionDTO("Frecuencia:", REQUERIDO),
				new MensajeValidacionDTO("Tipo de Tramo:", REQUERIDO),
				new MensajeValidacionDTO("Tipo de Conductor:", REQUERIDO),
				new MensajeValidacionDTO("Estado de Operacion:", REQUERIDO),
				new MensajeValidacionDTO("Es evacuacion:", REQUERIDO)), tramoService.validate(vacio));

		TramoLineaElectricaDTO excedido = tramoValido(tensionService.findAll(), tipoConductorService.findAll().get(0));
		// Length 1.0E7, power 1.0E10 and an NIEA code four characters longer than the valid one
		// each exceed a limit, so exactly these three labels come back, in this order.
		excedido.setLongitud(1.0E7);
		excedido.setPotenciaMaxima(1.0E10);
		excedido.setNieaIP("NIEA-41-0001234567");
		assertEquals(List.of("Longitud:", "Potencia Máxima:", "NIEA Instalación de Producción:"),
				tramoService.validate(excedido).stream().map(MensajeValidacionDTO::getCampo).collect(Collectors.toList()));
	}

	@Test
	void laBusquedaPaginadaFiltraPorIdYOrdena() {
		TramoLineaElectricaDTO corto = new TramoLineaElectricaDTO();
		// These sections lack required fields yet are still stored, since save is called without
		// validate and the sort checks below find them by id.
		corto.setLongitud(10.0);
		TramoLineaElectricaDTO largo = new TramoLineaElectricaDTO();
		// The test expects this length to sort first in descending order among all stored
		// sections, and 10.0 to sort last.
		largo.setLongitud(9000000.0);
		tramoService.save(corto);
		tramoService.save(largo);

		// An id 1000 above the newest section is taken to match nothing.
		Map<String, Object> otroId = Map.of("id", largo.getId() + 1000);
		// Sin resultados la lista convertida es null, como en toda conversión de listas vacías.
		assertNull(tramoService.buscarElementosPaginados(otroId, 0, 10, null, null));
		assertEquals(0L, tramoService.numeroElementos(otroId));
		// Null filters apply no filter; a page of 100 is meant to hold every stored section so the
		// first and last positions mean something.
		List<?> ordenados = tramoService.buscarElementosPaginados(null, 0, 100, "longitud", "DESCENDING");
		assertEquals(largo.getId(), ((TramoLineaElectricaDTO) ordenados.get(0)).getId());
		assertEquals(corto.getId(), ((TramoLineaElectricaDTO) ordenados.get(ordenados.size() - 1)).getId());
		// Sin orden reconocido la página va sin ordenar; un campo que no existe es un error.
		assertEquals(ordenados.size(), tramoService.buscarElementosPaginados(null, 0, 100, "longitud", "UNSORTED").size());
		assertThrows(PropertyReferenceException.class,
				() -> tramoService.buscarElementosPaginados(null, 0, 100, "noExiste", "ASCENDING"));
	}

	/**
	 * Builds a section that validates with no messages; the list must hold at least three
	 * voltages, and indexes 0, 1 and 2 go to nominal, maximum and construction voltage.
	 */
	private TramoLineaElectricaDTO tramoValido(List<TensionDTO> tensiones, TipoConductorDTO tipo) {
		TramoLineaElectricaDTO tramo = new TramoLineaElectricaDTO();
		tramo.setLongitud(1250.5);
		tramo.setEsEvacuacion(false);
		tramo.setIntensidadMaxima(300.0);
		tramo.setPotenciaMaxima(20000.0);
		tramo.setDescripcionOrigen("Subestación Norte");
		tramo.setDescripcionFinal("CT-0042");
		tramo.setNieaIP("NIEA-41-000123");
		tramo.setFrecuencia(Frecuencia.HZ_50);
		tramo.setTipoTramo(TipoTramo.AEREO);
		tramo.setNumeroCircuitos(NumeroCircuitos.DOBLE);
		tramo.setEstadoOperacion(EstadoOperacion.EN_SERVICIO);
		tramo.setTensionNominal(tensiones.get(0));
		tramo.setTensionMaxima(tensiones.get(1));
		tramo.setTensionConstruccion(tensiones.get(2));
		tramo.setTipoConductor(tipo);
		return tramo;
	}

	/** Guarda un apoyo y lo enlaza al tramo con el código dado. */
	private ApoyoDTO apoyo(Funcion funcion, String codigo, TramoLineaElectricaDTO tramo) {
		ApoyoDTO apoyo = new ApoyoDTO();
		apoyo.setFuncion(funcion);
		apoyo.setMaterial(Material.METALICO);
		apoyo.setTipo(Tipo.CELOSIA);
		// The support is saved first so it has an id, while the link is only appended to the
		// section's list and goes in with the later save of the section.
		apoyoService.save(apoyo);
		TramoLineaApoyoDTO enlace = new TramoLineaApoyoDTO();
		enlace.setCodigo(codigo);
		enlace.setApoyo(apoyo);
		enlace.setTramoLineaElectrica(tramo);
		// Appends to the list the getter returns, so a new DTO must start with a mutable list.
		tramo.getTramosLineasApoyos().add(enlace);
		return apoyo;
	}
}
