package es.ja.chie.backoffice.api.service.comun;

import java.util.List;

import es.ja.chie.backoffice.dto.comun.TipoParametroDTO;

/**
 * Servicio de tipos de parámetro.
 */
public interface TipoParametroService {

	/**
	 * Tipo de parámetro con el nombre dado (sin distinguir mayúsculas), o null.
	 */
	TipoParametroDTO findByNombre(String nombre);

	boolean save(TipoParametroDTO dto);

	List<TipoParametroDTO> findAll();

	TipoParametroDTO findById(Long id);

	void delete(Long id);
}
