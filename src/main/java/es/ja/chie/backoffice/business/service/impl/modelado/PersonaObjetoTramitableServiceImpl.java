/*
 * Spring service bean that binds PersonaObjetoTramitable entities and their DTOs to
 * BaseServiceImpl through the base class's override hooks. These hooks cover sort and page
 * requests, filter specifications, result-list post-processing, conversion and repository lookup.
 * No converter or repository is injected here, so the overrides depend on nothing else in the
 * class. Lombok's @Data supplies equals, hashCode and toString, since the only field is static.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.PersonaObjetoTramitableService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.modelado.PersonaObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.PersonaObjetoTramitable;

import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
@Data
public class PersonaObjetoTramitableServiceImpl
		extends BaseServiceImpl<PersonaObjetoTramitable, PersonaObjetoTramitableDTO>
		implements PersonaObjetoTramitableService {

	private static final long serialVersionUID = -5891966077775397669L;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<PersonaObjetoTramitable> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	@Override
	protected List<PersonaObjetoTramitableDTO> tratamientoListaResultados(List<PersonaObjetoTramitableDTO> listaDto) {
		return null;
	}

	@Override
	public BaseConverter<PersonaObjetoTramitable, PersonaObjetoTramitableDTO> getConverter() {
		return null;
	}

	@Override
	public JpaRepository<PersonaObjetoTramitable, Long> getRepository() {
		return null;
	}

	@Override
	public JpaSpecificationExecutor<PersonaObjetoTramitable> getRepositorySpecification() {
		return null;
	}

}
