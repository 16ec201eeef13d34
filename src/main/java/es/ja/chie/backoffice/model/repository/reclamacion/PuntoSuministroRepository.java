/*
 * Spring Data repository for the supply points of reclamaciones, searchable by CUPS.
 */
package es.ja.chie.backoffice.model.repository.reclamacion;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.reclamacion.PuntoSuministro;

/**
 * Repositorio de puntos de suministro de reclamaciones.
 */
public interface PuntoSuministroRepository
		extends JpaRepository<PuntoSuministro, Long>, JpaSpecificationExecutor<PuntoSuministro> {

	/**
	 * Derived equality query on cups; returns every matching row, or an empty list when none
	 * match.
	 */
	List<PuntoSuministro> findByCups(String cups);
}
