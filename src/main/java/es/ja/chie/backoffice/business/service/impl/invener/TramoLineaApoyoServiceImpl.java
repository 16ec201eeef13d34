/*
 * Gives read and save access to TramoLineaApoyo records on top of the shared base service, which
 * reaches them through the converter and repository returned by the getters. findAll, findById and
 * save are overridden to run in explicit transactions, read-only for the two lookups. Each of them
 * converts between entities and DTOs with a fresh ContextConverter per call.
 */
package es.ja.chie.backoffice.business.service.impl.invener;

import es.ja.chie.backoffice.api.service.invener.TramoLineaApoyoService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.invener.TramoLineaApoyoConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.invener.TramoLineaApoyoDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TramoLineaApoyo;
import es.ja.chie.backoffice.model.repository.invener.TramoLineaApoyoRepository;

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

/**
 * Service TramoLineaApoyoServiceImpl
 *
 */
@Service
public class TramoLineaApoyoServiceImpl extends BaseServiceImpl<TramoLineaApoyo, TramoLineaApoyoDTO>
		implements TramoLineaApoyoService {

	private static final Log LOG = LogFactory.getLog(TramoLineaApoyoServiceImpl.class);

	@Autowired
	private TramoLineaApoyoConverter tramoLineaApoyoConverter;
	@Autowired
	private TramoLineaApoyoRepository tramoLineaApoyoRepository;

	/**
	 * Returns null whatever sort and page arguments are given, so no page request is built.
	 */
	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<TramoLineaApoyo> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	/**
	 * Results pass through untouched; no post-processing is applied to the DTO list.
	 */
	@Override
	protected List<TramoLineaApoyoDTO> tratamientoListaResultados(List<TramoLineaApoyoDTO> listaDto) {
		return listaDto;
	}

	@Override
	public BaseConverter<TramoLineaApoyo, TramoLineaApoyoDTO> getConverter() {
		return tramoLineaApoyoConverter;
	}

	@Override
	public JpaRepository<TramoLineaApoyo, Long> getRepository() {
		return tramoLineaApoyoRepository;
	}

	/**
	 * The same injected repository serves both plain CRUD calls and specification queries.
	 */
	@Override
	public JpaSpecificationExecutor<TramoLineaApoyo> getRepositorySpecification() {
		return tramoLineaApoyoRepository;
	}
	
	/**
	 * Busca todas las entidades
	 * 
	 * @return List<TramoLineaApoyoDTO>
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public List<TramoLineaApoyoDTO> findAll() {
		LOG.trace("INICIO");
		// Loads every row at once, so memory use grows with the size of the table.
		List<TramoLineaApoyo> entities = getRepository().findAll();
		LOG.trace("FIN");
		// The whole entity list is converted in one call, inside the read-only transaction.
		return getConverter().convertListDTO(entities, new ContextConverter());
	}
	
	/**
	 * Busca una entidad por id
	 * 
	 * @param id
	 * @return TramoLineaApoyoDTO
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public TramoLineaApoyoDTO findById(final Long id) {
		LOG.trace("INICIO");
		Optional<TramoLineaApoyo> entity = getRepository().findById(id);
		// When no row has this id the Optional is empty and the method returns null rather than
		// throwing.
		if (entity.isPresent()) {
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
	public boolean save(final TramoLineaApoyoDTO dto) {
		LOG.trace("INICIO");
		TramoLineaApoyo entity = getConverter().convert(dto, new ContextConverter());
		// saveAndFlush writes the row immediately, so the returned entity already holds its id
		// when it is copied onto the caller's DTO.
		entity = getRepository().saveAndFlush(entity);
		// Se setea el Id generado para el DTO
		dto.setBaseId(entity.getId());
		LOG.trace("FIN");
		// Returns true on every normal exit; a failed conversion or save reaches the caller as an
		// exception instead.
		return true;
	}
}
