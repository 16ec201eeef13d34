package es.ja.chie.backoffice.model.repository.modelado;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;

/**
 * Repositorio de Persona.
 */
public interface PersonaRepository extends JpaRepository<Persona, Long>, JpaSpecificationExecutor<Persona> {

	Persona findFirstByIdentificadorIgnoreCaseOrderByIdDesc(String identificador);

	/** La última persona guardada con ese identificador (cada expediente guarda la suya). */
	default Persona findByIdentificadorIgnoreCase(String identificador) {
		return findFirstByIdentificadorIgnoreCaseOrderByIdDesc(identificador);
	}
}
