package es.ja.chie.backoffice.api.service.invener;

import java.util.List;

import es.ja.chie.backoffice.dto.invener.ApoyoDTO;

/**
 * Servicio de apoyos.
 */
public interface ApoyoService {

	ApoyoDTO findById(Long id);

	boolean save(ApoyoDTO dto);

	List<ApoyoDTO> findAll();

	/** Primer apoyo enlazado a un tramo con el código dado, o null. */
	ApoyoDTO findByCodigoTramoLineaApoyo(String codigo);
}
