/*
 * Turns a list of DTOs into a spreadsheet and returns it as an in-memory stream. Column titles
 * come from the first DTO and one value row from each DTO, all converted into Fila rows; an
 * ExportacionDTO carries them to ExportacionActions, which builds the SpreadSheet that is then
 * saved into a byte array. A null or empty list, or any caught reflection or I/O error, returns
 * null instead of a stream.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import com.github.miachm.sods.SpreadSheet;

import es.ja.chie.backoffice.api.service.comun.ExportacionService;
import es.ja.chie.backoffice.business.converter.comun.FilaConverter;
import es.ja.chie.backoffice.business.export.NombreCampoExportacion;
import es.ja.chie.backoffice.business.export.ValoresCampoExportacion;
import es.ja.chie.backoffice.business.utils.ExportacionActions;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.Fila;
import es.ja.chie.backoffice.dto.export.ExportacionDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportacionServiceImpl implements ExportacionService {
	
	@Autowired
	private FilaConverter filaConverter;
	
	@Autowired
	private ExportacionActions exportacionActions;
	
	private static final Log LOG = LogFactory.getLog(ExportacionServiceImpl.class);
	
	private static final String LOGINFOINICIO = "INICIO";
	private static final String LOGINFOFIN = "FIN";

	/**
	 * Función para realizar la exportación
	 * 
	 * @param dtos
	 */
	@Override
	public InputStream exportar(List<? extends BaseDTO> dtos) {
		LOG.info(LOGINFOINICIO);
		
		List<Object> columnas = new ArrayList<>();
		NombreCampoExportacion nombreCampoExportacion = new NombreCampoExportacion();
		ValoresCampoExportacion valoresCampoExportacion = new ValoresCampoExportacion();
		List<Fila> filasExcel = new ArrayList<>();
		InputStream inputStream = null;
		SpreadSheet spreadSheet;
		
		try {
			// Nothing is built for a null or empty list, leaving inputStream null.
			if (dtos != null && !dtos.isEmpty()) {
				LOG.info("Obteniendo nombre de las columnas del Excel");
				// Titles are taken from the first element only, so the header matches later rows
				// only when every DTO has the same fields as the first.
				nombreCampoExportacion.obtenerDatosExcel(dtos.get(0), columnas);
				Fila filaParaColumnas = filaConverter.convertToFilaExcel(columnas);
				LOG.info("Columnas del Excel listas");

				for (BaseDTO dto : dtos) {

					// A fresh list for each DTO keeps each row's values separate.
					List<Object> valores = new ArrayList<>();
					LOG.info("Obteniendo valores de los Expedientes");
					valoresCampoExportacion.obtenerDatosExcel(dto, valores);						
					Fila filaParaValores = filaConverter.convertToFilaExcel(valores);
					
					filasExcel.add(filaParaValores);
				}
				LOG.info("Valores de los expedientes listos para exportarlos al Excel");
								
				LOG.info("Preparamos la ExportacionDTO");
				ExportacionDTO exportacionDTO = new ExportacionDTO(filaParaColumnas, filasExcel);
								
				spreadSheet = exportacionActions.annadirDatos(exportacionDTO);
				LOG.info("Creamos el archivo de exportación Excel");
				// The whole file is held in memory, and the returned ByteArrayInputStream reads
				// straight from these bytes.
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				spreadSheet.save(byteArrayOutputStream);
				inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			}
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| NoSuchMethodException | SecurityException | IOException e) {
			// Errors are only logged, so callers see a null stream rather than an exception.
			LOG.error("Error en la exportación: " + e.getMessage(), e);
		}

		LOG.info(LOGINFOFIN);
		return inputStream;
	}
}
