/*
 * Exposes TipoConductor records through the shared base service by supplying the converter and the
 * repository it uses. The paging hooks return null and the result hook returns lists unchanged, so
 * every operation comes from the base class.
 */
package es.ja.chie.backoffice.business.service.impl.invener;

import es.ja.chie.backoffice.api.service.invener.TipoConductorService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.invener.TipoConductorConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.invener.TipoConductorDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TipoConductor;
import es.ja.chie.backoffice.model.repository.invener.TipoConductorRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * Service TipoConductorServiceImpl
 *
 */
@Service
public class TipoConductorServiceImpl extends BaseServiceImpl<TipoConductor, TipoConductorDTO>
		implements TipoConductorService {

	@Autowired
	private TipoConductorConverter tipoConductorConverter;
	@Autowired
	private TipoConductorRepository tipoConductoRepository;

	/**
	 * Returns null for any combination of sort order, sort field, page and page size.
	 */
	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<TipoConductor> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	/**
	 * Leaves the converted list exactly as received.
	 */
	@Override
	protected List<TipoConductorDTO> tratamientoListaResultados(List<TipoConductorDTO> listaDto) {
		return listaDto;
	}

	@Override
	public BaseConverter<TipoConductor, TipoConductorDTO> getConverter() {
		return tipoConductorConverter;
	}

	/**
	 * Both repository getters return the single injected repository, so CRUD calls and
	 * specification queries share one bean.
	 */
	@Override
	public JpaRepository<TipoConductor, Long> getRepository() {
		return tipoConductoRepository;
	}

	@Override
	public JpaSpecificationExecutor<TipoConductor> getRepositorySpecification() {
		return tipoConductoRepository;
	}
}
