package es.ja.chie.backoffice.model.repository.invener;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.invener.TramoLineaElectrica;

/**
 * Repositorio de TramoLineaElectrica.
 */
public interface TramoLineaElectricaRepository extends JpaRepository<TramoLineaElectrica, Long>, JpaSpecificationExecutor<TramoLineaElectrica> {
}
