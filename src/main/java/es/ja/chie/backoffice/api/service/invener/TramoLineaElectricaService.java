/*
 * Saves, looks up, pages through and validates power-line sections. Validation returns a list of
 * messages instead of throwing.
 */
package es.ja.chie.backoffice.api.service.invener;

import java.util.List;
import java.util.Map;

import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.invener.TramoLineaElectricaDTO;

/**
 * Servicio de tramos de línea eléctrica.
 */
public interface TramoLineaElectricaService {

	boolean save(TramoLineaElectricaDTO dto);

	TramoLineaElectricaDTO findById(Long id);

	List<TramoLineaElectricaDTO> findAll();

	List<?> buscarElementosPaginados(Map<String, Object> filtros, int first, int pageSize, String sortField,
			String sortOrder);

	/**
	 * Takes the same filter map as the paged search, so a page and the total count can come from
	 * one set of filters.
	 */
	Long numeroElementos(Map<String, Object> filtros);

	List<MensajeValidacionDTO> validate(TramoLineaElectricaDTO tramoLineaElectricaDTO);
}
