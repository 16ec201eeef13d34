package es.ja.chie.backoffice.model.repository.invener;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.invener.TramoLineaApoyo;

/**
 * Repositorio de TramoLineaApoyo.
 */
public interface TramoLineaApoyoRepository extends JpaRepository<TramoLineaApoyo, Long>, JpaSpecificationExecutor<TramoLineaApoyo> {
}
