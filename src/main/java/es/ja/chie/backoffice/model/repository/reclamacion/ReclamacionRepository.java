/*
 * Spring Data repository for reclamaciones.
 */
package es.ja.chie.backoffice.model.repository.reclamacion;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;

/**
 * Repositorio de reclamaciones.
 */
public interface ReclamacionRepository extends JpaRepository<Reclamacion, Long>, JpaSpecificationExecutor<Reclamacion> {

	/**
	 * Unlike the inherited findById, which wraps the result in an Optional, this returns the
	 * entity directly or null.
	 */
	Reclamacion findReclamacionById(Long id);
}
