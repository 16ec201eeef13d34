package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStream;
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
import es.ja.chie.backoffice.dto.annotations.NameValueExport;
import es.ja.chie.backoffice.dto.annotations.NotValueExport;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * J10: exportación de una lista de DTO a una hoja ODS, leída de vuelta con SODS.
 */
@SpringBootTest
class ExportacionServiceTest {

	@Autowired
	private ExportacionService exportacionService;

	@Test
	void exportaCabeceraYUnaFilaPorDto() throws Exception {
		InputStream ods = exportacionService.exportar(Arrays.asList(dto("A", 1L, true, "uno"), dto("B", 2L, false, "dos")));

		Sheet hoja = new SpreadSheet(ods).getSheet(0);
		assertEquals(Arrays.asList("Código", "Cantidad", "Activo", "Descripcion"), fila(hoja, 0));
		assertEquals(Arrays.asList("A", 1.0, "SÍ", "uno"), fila(hoja, 1));
		assertEquals(Arrays.asList("B", 2.0, "NO", "dos"), fila(hoja, 2));
		assertEquals(3, hoja.getMaxRows());
	}

	@Test
	void sinDtosNoHayHoja() {
		assertNull(exportacionService.exportar(Collections.emptyList()));
		assertNull(exportacionService.exportar(null));
	}

	private static List<Object> fila(Sheet hoja, int numero) {
		List<Object> valores = new ArrayList<>();
		for (int columna = 0; columna < hoja.getMaxColumns(); columna++) {
			valores.add(hoja.getRange(numero, columna).getValue());
		}
		return valores;
	}

	private static FilaPruebaDTO dto(String codigo, Long cantidad, Boolean activo, String linea) {
		FilaPruebaDTO dto = new FilaPruebaDTO();
		dto.setCodigo(codigo);
		dto.setCantidad(cantidad);
		dto.setActivo(activo);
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
