package es.ja.chie.backoffice.model.repository.invener;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.invener.Tension;

/**
 * Repositorio de Tension.
 */
public interface TensionRepository extends JpaRepository<Tension, Long>, JpaSpecificationExecutor<Tension> {
}
