package es.ja.chie.backoffice.model.repository.invener;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.invener.TipoConductor;

/**
 * Repositorio de TipoConductor.
 */
public interface TipoConductorRepository extends JpaRepository<TipoConductor, Long>, JpaSpecificationExecutor<TipoConductor> {
}
