package es.ja.chie.backoffice.model.repository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.ParametroGeneral;

/**
 * Repositorio de parámetros generales.
 */
public interface ParametroGeneralRepository extends JpaRepository<ParametroGeneral, Long>, JpaSpecificationExecutor<ParametroGeneral> {

	/**
	 * Parámetro con la clave dada (único).
	 */
	ParametroGeneral findByClave(String clave);

	/**
	 * Parámetro con la clave y el nombre de tipo dados (único).
	 */
	ParametroGeneral findByClaveAndTipoParametroNombre(String clave, String nombreTipo);

	/**
	 * Todos los parámetros con la clave y el nombre de tipo dados.
	 */
	List<ParametroGeneral> findVariousByClaveAndTipoParametroNombre(String clave, String nombreTipo);
}
