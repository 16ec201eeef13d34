/*
 * Registers a Spring service bean that plugs ObjetoTramitable entities and their DTOs into the
 * generic handling of BaseServiceImpl. It does this by overriding the base class hooks: page
 * ordering, filter specifications, post-processing of result lists, entity-to-DTO conversion and
 * repository access. The class injects no collaborators of its own, so each hook's return value is
 * all the base class gets for this type.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.ObjetoTramitableService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.modelado.ObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.ObjetoTramitable;

import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
@Data
public class ObjetoTramitableServiceImpl extends BaseServiceImpl<ObjetoTramitable, ObjetoTramitableDTO>
		implements ObjetoTramitableService {

	/**
	 * Fixed serialization version, so serialized instances stay readable while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = -2133703181249081387L;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<ObjetoTramitable> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	@Override
	protected List<ObjetoTramitableDTO> tratamientoListaResultados(List<ObjetoTramitableDTO> listaDto) {
		return null;
	}

	@Override
	public BaseConverter<ObjetoTramitable, ObjetoTramitableDTO> getConverter() {
		return null;
	}

	@Override
	public JpaRepository<ObjetoTramitable, Long> getRepository() {
		return null;
	}

	@Override
	public JpaSpecificationExecutor<ObjetoTramitable> getRepositorySpecification() {
		return null;
	}

}
