/*
 * Exposes Tension records through the shared base service by supplying the converter and
 * repository it works with. The paging hooks return null and the result hook passes lists through
 * unchanged. The class adds no queries of its own.
 */
package es.ja.chie.backoffice.business.service.impl.invener;

import es.ja.chie.backoffice.api.service.invener.TensionService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.invener.TensionConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.invener.TensionDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.Tension;
import es.ja.chie.backoffice.model.repository.invener.TensionRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * Service TensionServiceImpl
 *
 */
@Service
public class TensionServiceImpl extends BaseServiceImpl<Tension, TensionDTO> implements TensionService {

	@Autowired
	private TensionConverter tensionConverter;
	@Autowired
	private TensionRepository tensionRepository;

	/**
	 * Yields null whatever sort order, sort field, page or page size is passed.
	 */
	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<Tension> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	/**
	 * The converted DTO list is returned as it is, with no filtering or reordering.
	 */
	@Override
	protected List<TensionDTO> tratamientoListaResultados(List<TensionDTO> listaDto) {
		return listaDto;
	}

	@Override
	public BaseConverter<Tension, TensionDTO> getConverter() {
		return tensionConverter;
	}

	@Override
	public JpaRepository<Tension, Long> getRepository() {
		return tensionRepository;
	}

	/**
	 * The same injected repository also answers the specification queries.
	 */
	@Override
	public JpaSpecificationExecutor<Tension> getRepositorySpecification() {
		return tensionRepository;
	}
}
