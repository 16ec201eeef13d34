package es.ja.chie.backoffice.model.repository.modelado;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.modelado.PersonaExpediente;

/**
 * Repositorio de PersonaExpediente.
 */
public interface PersonaExpedienteRepository extends JpaRepository<PersonaExpediente, Long>, JpaSpecificationExecutor<PersonaExpediente> {
}
