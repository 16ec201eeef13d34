/*
 * Spring Data repository for roles; findByNombre returns the role whose nombre equals the
 * argument, or null.
 */
package es.ja.chie.backoffice.model.repository.modelado;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.modelado.Rol;

/**
 * Repositorio de Rol.
 */
public interface RolRepository extends JpaRepository<Rol, Long>, JpaSpecificationExecutor<Rol> {

	Rol findByNombre(String nombre);
}
