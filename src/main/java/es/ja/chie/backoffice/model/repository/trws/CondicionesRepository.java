package es.ja.chie.backoffice.model.repository.trws;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.trws.Condiciones;

/**
 * Repositorio de condiciones.
 */
public interface CondicionesRepository extends JpaRepository<Condiciones, Long>, JpaSpecificationExecutor<Condiciones> {

	/**
	 * Condiciones enlazadas a la tarea de nombre dado.
	 */
	List<Condiciones> findByTareasCondicionesTareaNombre(String nombreTarea);
}
