/*
 * Spring Data repository for reclamación types, looked up by name.
 */
package es.ja.chie.backoffice.model.repository.reclamacion;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.reclamacion.TipoReclamacion;

/**
 * Repositorio de tipos de reclamación.
 */
public interface TipoReclamacionRepository
		extends JpaRepository<TipoReclamacion, Long>, JpaSpecificationExecutor<TipoReclamacion> {

	/**
	 * Gives an empty Optional when no type has that nombre; Spring Data throws if several do.
	 */
	Optional<TipoReclamacion> findByNombre(String nombre);
}
