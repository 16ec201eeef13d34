package es.ja.chie.backoffice.api.service.invener;

import java.util.List;

import es.ja.chie.backoffice.dto.invener.TipoConductorDTO;

/**
 * Servicio del catálogo de tipos de conductor.
 */
public interface TipoConductorService {

	List<TipoConductorDTO> findAll();

	TipoConductorDTO findById(Long id);
}
