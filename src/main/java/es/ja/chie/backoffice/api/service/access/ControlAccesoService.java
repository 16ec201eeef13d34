package es.ja.chie.backoffice.api.service.access;

import java.util.List;

import es.ja.chie.backoffice.dto.access.ControlAccesoDTO;

/**
 * Servicio de control de acceso; sus operaciones son las genéricas del servicio base.
 */
public interface ControlAccesoService {

	boolean save(ControlAccesoDTO dto);

	List<ControlAccesoDTO> findAll();

	ControlAccesoDTO findById(Long id);

	void delete(Long id);
}
