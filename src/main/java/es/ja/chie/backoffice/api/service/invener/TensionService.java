package es.ja.chie.backoffice.api.service.invener;

import java.util.List;

import es.ja.chie.backoffice.dto.invener.TensionDTO;

/**
 * Servicio del catálogo de tensiones.
 */
public interface TensionService {

	List<TensionDTO> findAll();

	TensionDTO findById(Long id);
}
