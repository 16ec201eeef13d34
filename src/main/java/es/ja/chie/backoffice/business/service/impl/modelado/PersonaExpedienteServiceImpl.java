/*
 * Spring service bean that connects PersonaExpediente entities and their DTOs to the generic
 * operations of BaseServiceImpl. The two injected beans reach the base class only through
 * getConverter and getRepository, which are its routes to entity-to-DTO conversion and to
 * persistence for this type. The other hooks for paging, filter specifications,
 * specification-based queries and list post-processing are overridden here too, and they do not
 * use the injected beans.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.PersonaExpedienteService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaExpedienteConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.modelado.PersonaExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.PersonaExpediente;
import es.ja.chie.backoffice.model.repository.modelado.PersonaExpedienteRepository;

import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
@Data
public class PersonaExpedienteServiceImpl extends BaseServiceImpl<PersonaExpediente, PersonaExpedienteDTO>
		implements PersonaExpedienteService {

	private static final long serialVersionUID = -835163840163827508L;

	/**
	 * Spring injects this field after construction, so getConverter only returns it once the bean
	 * is fully initialised.
	 */
	@Autowired
	private PersonaExpedienteConverter personaExpedienteConverter;

	/**
	 * Exposed to the base class by getRepository as a plain JpaRepository with a Long key.
	 */
	@Autowired
	private PersonaExpedienteRepository personaExpedienteRepository;

	@Override
	public BaseConverter<PersonaExpediente, PersonaExpedienteDTO> getConverter() {
		return personaExpedienteConverter;
	}

	@Override
	public JpaRepository<PersonaExpediente, Long> getRepository() {
		return personaExpedienteRepository;
	}

	@Override
	public JpaSpecificationExecutor<PersonaExpediente> getRepositorySpecification() {
		return null;
	}

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<PersonaExpediente> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	@Override
	protected List<PersonaExpedienteDTO> tratamientoListaResultados(List<PersonaExpedienteDTO> listaDto) {
		return null;
	}
}
