package es.ja.chie.backoffice.model.repository.trws;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import es.ja.chie.backoffice.model.entity.impl.trws.Conclusiones;

/**
 * Repositorio de conclusiones.
 */
public interface ConclusionesRepository extends JpaRepository<Conclusiones, Long>, JpaSpecificationExecutor<Conclusiones> {

	/**
	 * Conclusión del expediente cuyas respuestas son de condiciones de la tarea dada, o null. Sin
	 * distinct, cada respuesta de la tarea repetiría la conclusión.
	 */
	@Query("select distinct c from Conclusiones c join c.respuestas r join r.condicion co join co.tareasCondiciones tc"
			+ " where c.expediente.id = :idExpediente and tc.tarea.nombre = :nombreTarea")
	Conclusiones findByExpedienteIdAndRespuestasCondicionTareasCondicionesTareaNombre(
			@Param("idExpediente") Long idExpediente, @Param("nombreTarea") String nombreTarea);
}
