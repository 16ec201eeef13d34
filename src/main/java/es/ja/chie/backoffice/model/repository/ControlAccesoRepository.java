package es.ja.chie.backoffice.model.repository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.ControlAcceso;

/**
 * Repositorio de control de acceso.
 */
public interface ControlAccesoRepository extends JpaRepository<ControlAcceso, Long>, JpaSpecificationExecutor<ControlAcceso> {
}
