/*
 * Reads the informes of one reclamación through a JPQL query on the id of the linked reclamacion.
 */
package es.ja.chie.backoffice.model.repository.reclamacion;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import es.ja.chie.backoffice.model.entity.impl.reclamacion.Informe;

/**
 * Repositorio de informes de reclamaciones.
 */
public interface InformeRepository extends JpaRepository<Informe, Long>, JpaSpecificationExecutor<Informe> {

	/**
	 * Compares the id of each informe's reclamacion, giving an empty list for a reclamación with
	 * no informes or for an unknown id.
	 */
	@Query("select i from Informe i where i.reclamacion.id = :idReclamacion")
	List<Informe> findInformesByIdReclamacion(@Param("idReclamacion") Long idReclamacion);
}
