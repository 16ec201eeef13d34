/*
 * Spring Data repository for TipoObjetoTramitable; findByNombre gives the type whose nombre equals
 * the argument, null when none, and throws if several share it.
 */
package es.ja.chie.backoffice.model.repository.modelado;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.modelado.TipoObjetoTramitable;

/**
 * Repositorio de TipoObjetoTramitable.
 */
public interface TipoObjetoTramitableRepository extends JpaRepository<TipoObjetoTramitable, Long>, JpaSpecificationExecutor<TipoObjetoTramitable> {

	TipoObjetoTramitable findByNombre(String nombre);
}
