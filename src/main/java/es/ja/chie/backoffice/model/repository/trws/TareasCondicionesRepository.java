package es.ja.chie.backoffice.model.repository.trws;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.trws.TareasCondiciones;

/**
 * Repositorio de enlaces condición-tarea-tipo de operación.
 */
public interface TareasCondicionesRepository extends JpaRepository<TareasCondiciones, Long>, JpaSpecificationExecutor<TareasCondiciones> {
}
