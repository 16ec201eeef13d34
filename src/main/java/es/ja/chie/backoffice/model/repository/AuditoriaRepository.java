package es.ja.chie.backoffice.model.repository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.Auditoria;

/**
 * Repositorio de auditoría.
 */
public interface AuditoriaRepository extends JpaRepository<Auditoria, Long>, JpaSpecificationExecutor<Auditoria> {
}
