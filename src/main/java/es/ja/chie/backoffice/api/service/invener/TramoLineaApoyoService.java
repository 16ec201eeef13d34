package es.ja.chie.backoffice.api.service.invener;

import java.util.List;

import es.ja.chie.backoffice.dto.invener.TramoLineaApoyoDTO;

/**
 * Servicio de enlaces entre tramos y apoyos.
 */
public interface TramoLineaApoyoService {

	List<TramoLineaApoyoDTO> findAll();

	TramoLineaApoyoDTO findById(Long id);

	boolean save(TramoLineaApoyoDTO dto);
}
