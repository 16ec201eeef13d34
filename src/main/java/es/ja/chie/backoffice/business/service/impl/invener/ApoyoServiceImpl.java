/*
 * Gives read and save access to Apoyo records on top of the shared base service, converting
 * between entities and DTOs through the injected converter. The base class reaches the data
 * through getConverter, getRepository and getRepositorySpecification. findById, save and findAll
 * are overridden to run in explicit transactions. An extra lookup returns the first Apoyo that the
 * repository finds for a given code.
 */
package es.ja.chie.backoffice.business.service.impl.invener;

import es.ja.chie.backoffice.api.service.invener.ApoyoService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.invener.ApoyoConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.invener.ApoyoDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.Apoyo;
import es.ja.chie.backoffice.model.repository.invener.ApoyoRepository;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Service ApoyoServiceImpl
 *
 */
@Service
public class ApoyoServiceImpl extends BaseServiceImpl<Apoyo, ApoyoDTO> implements ApoyoService {

	private static final Log LOG = LogFactory.getLog(ApoyoServiceImpl.class);

	@Autowired
	private ApoyoConverter apoyoConverter;
	@Autowired
	private ApoyoRepository apoyoRepository;

	/**
	 * Returns null for every sort order, sort field, page and page size, so no page request is
	 * built for this entity.
	 */
	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<Apoyo> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	/**
	 * Hands the converted list back unchanged, with no extra processing of results.
	 */
	@Override
	protected List<ApoyoDTO> tratamientoListaResultados(List<ApoyoDTO> listaDto) {
		return listaDto;
	}

	@Override
	public BaseConverter<Apoyo, ApoyoDTO> getConverter() {
		return apoyoConverter;
	}

	/**
	 * Both repository getters return the same injected repository, which serves both plain CRUD
	 * calls and specification queries.
	 */
	@Override
	public JpaRepository<Apoyo, Long> getRepository() {
		return apoyoRepository;
	}
	
	@Override
	public JpaSpecificationExecutor<Apoyo> getRepositorySpecification() {
		return apoyoRepository;
	}
	
	/**
	 * Busca una entidad por id
	 * 
	 * @param id
	 * @return ApoyoDTO
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public ApoyoDTO findById(final Long id) {
		LOG.trace("INICIO");
		Optional<Apoyo> entity = getRepository().findById(id);
		// An id with no matching row gives an empty Optional, and the method then returns null
		// instead of throwing.
		if (entity.isPresent()) {
			// Conversion runs inside the read-only transaction opened for this method, before the
			// result is returned.
			return getConverter().convert(entity.get(), new ContextConverter());
		}
		LOG.trace("FIN");
		return null;
	}
	
	/**
	 * @param dto
	 * @return boolean
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	public boolean save(final ApoyoDTO dto) {
		LOG.trace("INICIO");
		Apoyo entity = getConverter().convert(dto, new ContextConverter());
		// saveAndFlush writes the row at once, so the returned entity already carries its id. The
		// caller's DTO is then updated in place rather than replaced.
		entity = getRepository().saveAndFlush(entity);
		// Se setea el Id generado para el DTO
		dto.setBaseId(entity.getId());
		LOG.trace("FIN");
		// Returns true on every normal exit; a failed conversion or save reaches the caller as an
		// exception instead.
		return true;
	}
	
	/**
	 * Busca todas las entidades
	 * 
	 * @return List<ApoyoDTO>
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public List<ApoyoDTO> findAll() {
		LOG.trace("INICIO");
		List<Apoyo> entities = getRepository().findAll();
		LOG.trace("FIN");
		// Every row is loaded and converted in one pass, so both the work and the size of the
		// result grow with the table.
		return getConverter().convertListDTO(entities, new ContextConverter());
	}

	/**
	 * The default transaction settings apply here: REQUIRED propagation and not read-only.
	 */
	@Transactional
	public ApoyoDTO findByCodigoTramoLineaApoyo(String codigo) {
		// Several Apoyo rows may match one code; only the first in the order the repository
		// returns them is converted.
		List<Apoyo> apoyos = apoyoRepository.findByTramosLineasApoyosCodigo(codigo);
		// CollectionUtils.isEmpty treats a null list like an empty one, and either case ends with
		// a null result.
		if (!CollectionUtils.isEmpty(apoyos)) {
			return apoyoConverter.convert(apoyos.get(0), new ContextConverter());
		}
		return null;
	}
	
}
