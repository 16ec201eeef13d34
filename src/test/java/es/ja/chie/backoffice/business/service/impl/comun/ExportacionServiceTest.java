/*
 * Covers exporting DTO lists to an ODS spreadsheet and writing rows into a loaded template.
 * exportar builds one header row from the exported field names and one data row per DTO. The tests
 * read the result back with SODS and compare cell values. ExportacionActions does not share a
 * loaded template across threads, so setSpreadSheet comes before annadirDatos on the same thread.
 * Empty or null input yields no stream.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import com.github.miachm.sods.Sheet;
import com.github.miachm.sods.SpreadSheet;

import es.ja.chie.backoffice.api.service.comun.ExportacionService;
import es.ja.chie.backoffice.business.utils.ExportacionActions;
import es.ja.chie.backoffice.dto.annotations.NameValueExport;
import es.ja.chie.backoffice.dto.annotations.NotValueExport;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.Celda;
import es.ja.chie.backoffice.dto.comun.Fila;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * J10: exportación de una lista de DTO a una hoja ODS, leída de vuelta con SODS.
 */
@SpringBootTest
class ExportacionServiceTest {

	@Autowired
	private ExportacionService exportacionService;

	@Autowired
	private ExportacionActions exportacionActions;

	@Test
	void exportaCabeceraYUnaFilaPorDto() throws Exception {
		// Headers come from field names with the first letter upper-cased, or from
		// @NameValueExport ('código' becomes 'Código'). The @NotValueExport field is left out, and
		// the list field adds its element's field, giving four columns.
		InputStream ods = exportacionService.exportar(Arrays.asList(dto("A", 1L, true, "uno"), dto("B", 2L, false, "dos")));

		Sheet hoja = new SpreadSheet(ods).getSheet(0);
		assertEquals(Arrays.asList("Código", "Cantidad", "Activo", "Descripcion"), fila(hoja, 0));
		// SODS reads numeric cells back as Double, so Long 1 compares as 1.0. Boolean values are
		// written as SÍ or NO.
		assertEquals(Arrays.asList("A", 1.0, "SÍ", "uno"), fila(hoja, 1));
		assertEquals(Arrays.asList("B", 2.0, "NO", "dos"), fila(hoja, 2));
		// Three rows: the header plus one per DTO.
		assertEquals(3, hoja.getMaxRows());
	}

	@Test
	void unaListaNulaNoDaCeldas() throws Exception {
		FilaPruebaDTO sinLineas = dto("C", 3L, true, "tres");
		sinLineas.setLineas(null);
		InputStream ods = exportacionService.exportar(Arrays.asList(dto("A", 1L, true, "uno"), sinLineas));

		// A null list leaves its column's cell empty, read back as null, while the other columns
		// of that row are still filled.
		assertEquals(Arrays.asList("C", 3.0, "SÍ", null), fila(new SpreadSheet(ods).getSheet(0), 2));
	}

	@Test
	void lasFilasSeEscribenEnLaPlantillaCargada() throws Exception {
		exportacionActions.setSpreadSheet(plantilla("PROPIA"));
		// The Celda positions in filas() start at 1, yet A lands on the first row and column of
		// the sheet, as the assertions below show.
		SpreadSheet hecha = exportacionActions.annadirDatos(0, 1, 2, filas());

		Sheet hoja = hecha.getSheet(0);
		assertEquals(Arrays.asList("A", "B"), fila(hoja, 0));
		assertEquals(Arrays.asList("C", "D"), fila(hoja, 1));
	}

	@Test
	void otraPeticionNoCambiaLaPlantillaCargada() throws Exception {
		exportacionActions.setSpreadSheet(plantilla("PROPIA"));
		// setSpreadSheet on another thread must not replace the template loaded here. join ensures
		// that thread has finished before the check.
		Thread otra = new Thread(() -> {
			try {
				exportacionActions.setSpreadSheet(plantilla("AJENA"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		otra.start();
		otra.join();

		assertEquals("PROPIA", exportacionActions.annadirDatos(0, 1, 2, filas()).getSheet(0).getName());
	}

	@Test
	void sinDtosNoHayHoja() {
		assertNull(exportacionService.exportar(Collections.emptyList()));
		assertNull(exportacionService.exportar(null));
	}

	/**
	 * Reads one zero-based row as a list of cell values across every column the sheet has.
	 */
	private static List<Object> fila(Sheet hoja, int numero) {
		List<Object> valores = new ArrayList<>();
		for (int columna = 0; columna < hoja.getMaxColumns(); columna++) {
			valores.add(hoja.getRange(numero, columna).getValue());
		}
		return valores;
	}

	/** Plantilla ODS de una hoja vacía de 2x2 con el nombre dado. */
	private static InputStream plantilla(String nombre) throws IOException {
		SpreadSheet plantilla = new SpreadSheet();
		plantilla.appendSheet(new Sheet(nombre, 2, 2));
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		plantilla.save(salida);
		return new ByteArrayInputStream(salida.toByteArray());
	}

	private static List<Fila> filas() {
		return Arrays.asList(new Fila(1, Arrays.asList(new Celda(1, 1, "A"), new Celda(1, 2, "B"))),
				new Fila(2, Arrays.asList(new Celda(2, 1, "C"), new Celda(2, 2, "D"))));
	}

	private static FilaPruebaDTO dto(String codigo, Long cantidad, Boolean activo, String linea) {
		FilaPruebaDTO dto = new FilaPruebaDTO();
		dto.setCodigo(codigo);
		dto.setCantidad(cantidad);
		dto.setActivo(activo);
		// oculto is filled, so only the @NotValueExport annotation, not a null value, can keep it
		// out of the sheet.
		dto.setOculto("no sale");
		LineaPruebaDTO detalle = new LineaPruebaDTO();
		detalle.setDescripcion(linea);
		dto.setLineas(Collections.singletonList(detalle));
		return dto;
	}

	/** DTO de prueba con las anotaciones de exportación. */
	@Data
	@EqualsAndHashCode(callSuper = true)
	public static class FilaPruebaDTO extends BaseDTO<Long> {
		private static final long serialVersionUID = 1L;
		/**
		 * The order in which the fields are declared gives the column order seen in the header
		 * row.
		 */
		@NameValueExport(name = "código")
		private String codigo;
		private Long cantidad;
		private Boolean activo;
		@NotValueExport
		private String oculto;
		private List<LineaPruebaDTO> lineas;
	}

	/** Elemento de la lista del DTO de prueba. */
	@Data
	public static class LineaPruebaDTO {
		private String descripcion;
	}
}
