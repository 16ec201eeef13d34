/*
 * Looks up EntregaVea records through the injected repository and turns them into DTOs with the
 * injected converter. Each lookup creates a fresh ContextConverter for its conversion. There are
 * three queries: by idExpedienteTrewa, by idVea, and by procedimiento with a processed flag, the
 * last also offered as a shortcut for unprocessed entries. getConverter and getRepository hand the
 * same two beans to the base service, while the paging and specification hooks return null.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.EntregaVeaService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.modelado.EntregaVeaConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.EntregaVea;
import es.ja.chie.backoffice.model.repository.modelado.EntregaVeaRepository;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * Implementa la lógica entre el converter y el repository de la entidad
 * {@link es.ja.chie.backoffice.model.entity.impl.modelado.EntregaVea EntregaVea}
 */
@Service
public class EntregaVeaServiceImpl extends BaseServiceImpl<EntregaVea, EntregaVeaDTO>
		implements EntregaVeaService {

	private static final Logger log = LoggerFactory.getLogger(EntregaVeaServiceImpl.class);

	private static final long serialVersionUID = 2776597361696793398L;

	/**
	 * Commons-logging logger used for the trace lines marking entry to and exit from the lookups
	 * and hooks.
	 */
	private static final Log LOG = LogFactory.getLog(EntregaVeaServiceImpl.class);

	@Autowired
	private EntregaVeaConverter entregaVeaConverter;

	@Autowired
	private EntregaVeaRepository entregaVeaRepository;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<EntregaVea> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	@Override
	protected List<EntregaVeaDTO> tratamientoListaResultados(List<EntregaVeaDTO> listaDto) {
		return null;
	}

	@Override
	public BaseConverter<EntregaVea, EntregaVeaDTO> getConverter() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		// The trace lines only mark entry and exit; the injected converter is returned unchanged,
		// and getRepository below works the same way.
		return entregaVeaConverter;
	}

	@Override
	public JpaRepository<EntregaVea, Long> getRepository() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return entregaVeaRepository;
	}

	@Override
	public JpaSpecificationExecutor<EntregaVea> getRepositorySpecification() {
		return null;
	}

	public EntregaVeaDTO findByIdExpedienteTrewa(Long idExpediente) {
		LOG.trace("INICIO");
		// The id is matched against the expediente's Trewa id through the repository's derived
		// query, and the single result goes straight to the converter.
		EntregaVea entregaVea = entregaVeaRepository.findByExpedienteIdExpedienteTrewa(idExpediente);
		LOG.trace("FIN");
		// A new ContextConverter is made on each call, so no conversion context is shared between
		// lookups.
		return entregaVeaConverter.convert(entregaVea, new ContextConverter());
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public EntregaVeaDTO findByIdVea(String idVea) {
		EntregaVea entregaVea = entregaVeaRepository.findByIdVea(idVea);
		return entregaVeaConverter.convert(entregaVea, new ContextConverter());
	}

	public List<EntregaVeaDTO> findByProcedimientoAndProcesada(String procedimiento, boolean procesada) {
		List<EntregaVea> entregasVea = entregaVeaRepository.findByProcedimientoAndProcesada(procedimiento, procesada);
		// The whole result list is converted in one call, with a single fresh context shared by
		// all its entries.
		return entregaVeaConverter.convertListDTO(entregasVea, new ContextConverter());
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public List<EntregaVeaDTO> findByProcedimientoNoProcesada(String procedimiento) {
		// The flag is fixed to false, so only entries not yet processed for the procedimiento are
		// returned.
		return findByProcedimientoAndProcesada(procedimiento, false);
	}

}
