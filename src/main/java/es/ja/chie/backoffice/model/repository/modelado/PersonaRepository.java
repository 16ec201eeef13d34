package es.ja.chie.backoffice.model.repository.modelado;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;

/**
 * Repositorio de Persona.
 */
public interface PersonaRepository extends JpaRepository<Persona, Long>, JpaSpecificationExecutor<Persona> {

	Persona findByIdentificadorIgnoreCase(String identificador);
}
