package es.ja.chie.backoffice.model.repository.autoconsumo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.autoconsumo.AutoconsumoPS;

/**
 * Repositorio de AutoconsumoPS.
 */
public interface AutoconsumoPsRepository extends JpaRepository<AutoconsumoPS, Long>, JpaSpecificationExecutor<AutoconsumoPS> {
}
