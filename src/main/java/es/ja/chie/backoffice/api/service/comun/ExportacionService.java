package es.ja.chie.backoffice.api.service.comun;

import java.io.InputStream;
import java.util.List;

import es.ja.chie.backoffice.dto.comun.BaseDTO;

/**
 * Servicio de exportación de listas de DTO a hoja de cálculo.
 */
public interface ExportacionService {

	/**
	 * Exporta los DTO a una hoja ODS: cabecera con los nombres de campo y una fila por DTO.
	 */
	InputStream exportar(List<? extends BaseDTO> dtos);
}
