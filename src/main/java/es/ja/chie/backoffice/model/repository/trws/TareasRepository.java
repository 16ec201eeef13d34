package es.ja.chie.backoffice.model.repository.trws;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import es.ja.chie.backoffice.model.entity.impl.trws.Tareas;

/**
 * Repositorio de tareas.
 */
public interface TareasRepository extends JpaRepository<Tareas, Long>, JpaSpecificationExecutor<Tareas> {

	/**
	 * Tarea con el nombre exacto dado, o null.
	 */
	@Query("select t from Tareas t where t.nombre = :nombre")
	Tareas findByNombreTarea(@Param("nombre") String nombre);
}
