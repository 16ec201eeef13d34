/*
 * Converts counters, entities and loose values into Fila rows and checks the cells against the
 * map_fila_entity_*.json files. Counter rows go through the FilaConverter interface. Single
 * entities go through convertMap on FilaConverterImpl with a map file that fixes the columns, so
 * each test pairs an entity with the map whose column count and order it expects.
 */
package es.ja.chie.backoffice.business.converter.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.comun.FilaConverter;
import es.ja.chie.backoffice.business.utils.LectorFicheroValidacion;
import es.ja.chie.backoffice.dto.comun.Celda;
import es.ja.chie.backoffice.dto.comun.Fila;
import es.ja.chie.backoffice.dto.exceptions.EntityToFilaConvertException;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Contador;
import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;
import es.ja.chie.backoffice.model.entity.impl.modelado.DocumentoAdm;
import es.ja.chie.backoffice.model.entity.impl.modelado.EntregaVea;
import es.ja.chie.backoffice.model.entity.impl.modelado.Firma;
import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;

/**
 * J39: filas de contadores según los ficheros map_fila_entity_*.json, y fila de columnas sueltas.
 */
@SpringBootTest
class FilaConverterTest {

	@Autowired
	private FilaConverter filaConverter;

	@Autowired
	private FilaConverterImpl filaConverterImpl;

	@Autowired
	private TrewaService trewaService;

	@Test
	void cadaContadorDaUnaFilaConLasCeldasDelMapa() throws Exception {
		// The second counter has altaNotifica null, and the row keeps that cell as null.
		List<Fila> filas = filaConverter.convertContador(Arrays.asList(contador(1L, "RITE-1", true), contador(2L, "RITE-2", null)),
				new ContextConverter());

		assertEquals(Arrays.asList(1L, "RITE-1", true), valores(filas.get(0).getCeldas()));
		assertEquals(Arrays.asList(2L, "RITE-2", null), valores(filas.get(1).getCeldas()));
		LectorFicheroValidacion mapa = new LectorFicheroValidacion("map_fila_entity_contador.json");
		for (Fila fila : filas) {
			for (int i = 0; i < fila.getCeldas().size(); i++) {
				// Map columns are numbered from 1, hence i + 1. String.valueOf turns a null cell
				// into "null", which each validator must accept.
				assertTrue(mapa.getValidador(i + 1).esValorValido(String.valueOf(fila.getValorCelda(i))), mapa.getNombreReal(i + 1));
			}
		}
		// Loose values become one cell each, in order and with their own types.
		assertEquals(Arrays.asList("a", 1), valores(filaConverter.convertToFilaExcel(Arrays.asList("a", 1)).getCeldas()));
	}

	@Test
	void sinContadoresNoHayFilas() throws Exception {
		// An empty list of counters gives an empty list of rows, not an error.
		assertEquals(List.of(), filaConverter.convertContador(Collections.emptyList(), new ContextConverter()));
	}

	@Test
	void losMapasAnidadosLeenGettersRealesYTraducenCodigosYMarcas() throws Exception {
		// Called before mapping, so that codes 41 and 038 come out as Sevilla and Dos Hermanas in
		// the persona row.
		trewaService.obtenerMunicipios("41");
		Direccion direccion = new Direccion();
		direccion.setCodTipoVia("CL");
		direccion.setNombreVia("SIERPES");
		direccion.setCodPostal("41701");
		direccion.setCodProvincia("41");
		direccion.setCodMunicipio("038");
		Persona persona = new Persona();
		persona.setIdentificador("12345678Z");
		persona.setNombre("ANA");
		persona.setDireccion(direccion);
		List<Object> celdasPersona = valores(filaConverterImpl.convertMap(persona, "map_fila_entity_persona.json"));
		// Ten columns: unset persona fields give null, while the address cells come from the
		// nested Direccion.
		assertEquals(Arrays.asList("12345678Z", "ANA", null, null, "CL", "SIERPES", "41701", "Sevilla", "Dos Hermanas", null),
				celdasPersona);
		// A null entity gives ten empty strings rather than nulls, one per map column.
		assertEquals(Collections.nCopies(10, ""), valores(filaConverterImpl.convertMap(null, "map_fila_entity_persona.json")));

		Contador contador = new Contador();
		contador.setDireccion(direccion);
		contador.setVivienda(true);
		contador.setCalefaccionInviabilidad(false);
		// Cells 8 and 9 of the building map: vivienda true is written as SI and the next cell
		// stays null.
		assertEquals(Arrays.asList("SI", null),
				valores(filaConverterImpl.convertMap(contador, "map_fila_entity_datosIdentificacionEdificio.json")).subList(7, 9));
		// A false flag becomes NO.
		assertEquals("NO", valores(filaConverterImpl.convertMap(contador, "map_fila_entity_declaracion.json")).get(0));

		DocumentoAdm documento = new DocumentoAdm();
		documento.setFechaEmision(LocalDate.of(2025, 1, 15));
		// Dates stay LocalDate values in the cell rather than formatted text.
		assertEquals(LocalDate.of(2025, 1, 15), valores(filaConverterImpl.convertMap(documento, "map_fila_entity_documentacion.json")).get(3));
		EntregaVea entrega = new EntregaVea();
		entrega.setIdVea("VEA-1");
		assertEquals("VEA-1", valores(filaConverterImpl.convertMap(entrega, "map_fila_entity_vea.json")).get(0));
		Firma firma = new Firma();
		firma.setNombreFirmante("ANA");
		assertEquals("ANA", valores(filaConverterImpl.convertMap(firma, "map_fila_entity_firma.json")).get(2));

		// A map whose columns the entity cannot supply raises EntityToFilaConvertException instead
		// of leaving the cells empty.
		EntityToFilaConvertException error = assertThrows(EntityToFilaConvertException.class,
				() -> filaConverterImpl.convertMap(firma, "map_fila_entity_persona.json"));
		assertEquals("No existe el método de acceso a los datos", error.getMessage());
	}

	@Test
	void unaPersonaSinDireccionDejaVaciasLasCeldasDeLaDireccion() throws Exception {
		Persona persona = new Persona();
		persona.setIdentificador("12345678Z");
		persona.setNombre("ANA");

		// With no Direccion, the six address cells are null rather than the call failing.
		assertEquals(Arrays.asList("12345678Z", "ANA", null, null, null, null, null, null, null, null),
				valores(filaConverterImpl.convertMap(persona, "map_fila_entity_persona.json")));
	}

	/**
	 * Builds a ContadorDTO with only the three values the counter row is expected to hold.
	 */
	private static ContadorDTO contador(Long id, String numExpediente, Boolean altaNotifica) {
		ContadorDTO contador = new ContadorDTO();
		contador.setId(id);
		contador.setNumExpediente(numExpediente);
		contador.setAltaNotifica(altaNotifica);
		return contador;
	}

	/**
	 * Extracts the cell values in order so that rows can be compared to plain lists.
	 */
	private static List<Object> valores(List<Celda> celdas) {
		return celdas.stream().map(Celda::getValor).collect(Collectors.toList());
	}
}
