/*
 * Loads expedientes by idExpedienteTrewa, by exact number, by the procedure abbreviation stored in
 * tipoExpediente, or as the highest number matching a LIKE pattern. The single-result finders give
 * null when nothing matches.
 */
package es.ja.chie.backoffice.model.repository.modelado;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;

/**
 * Repositorio de Expediente.
 */
public interface ExpedienteRepository extends JpaRepository<Expediente, Long>, JpaSpecificationExecutor<Expediente> {

	@Query("select e from Expediente e where e.idExpedienteTrewa = :idExpedienteTrewa")
	Expediente findExpedienteByIdTrewa(@Param("idExpedienteTrewa") Long idExpedienteTrewa);

	/** Expedientes de un procedimiento (su abreviatura es el tipo de expediente). */
	@Query("select e from Expediente e where e.tipoExpediente = :abreviatura")
	List<Expediente> findByExpedientesPorTipoProcedimiento(@Param("abreviatura") String abreviaturaProcedimiento);

	Expediente findExpedienteByNumExpediente(String numExpediente);

	/**
	 * The argument is used as a LIKE pattern, so callers add the wildcards. Descending string
	 * order puts "X-9" before "X-10".
	 */
	Expediente findFirstByNumExpedienteLikeOrderByNumExpedienteDesc(String numExpediente);
}
