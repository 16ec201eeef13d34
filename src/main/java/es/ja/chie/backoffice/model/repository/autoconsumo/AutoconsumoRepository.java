package es.ja.chie.backoffice.model.repository.autoconsumo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;

/**
 * Repositorio de Autoconsumo.
 */
public interface AutoconsumoRepository extends JpaRepository<Autoconsumo, Long>, JpaSpecificationExecutor<Autoconsumo> {
}
