package es.ja.chie.backoffice.model.repository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.TipoParametro;

/**
 * Repositorio de tipos de parámetro.
 */
public interface TipoParametroRepository extends JpaRepository<TipoParametro, Long>, JpaSpecificationExecutor<TipoParametro> {

	/**
	 * Tipos con el nombre dado, sin distinguir mayúsculas.
	 */
	List<TipoParametro> findByNombreIgnoreCase(String nombre);
}
