/*
 * Builds the search queries and page requests for Expediente records for BaseServiceImpl, using
 * its own filter keys and matching rules. getFiltroColumnas maps a sort direction and field to a
 * PageRequest. buscadorEntityPaginado maps filter values to a BaseSpecification. The getters
 * supply the converter and the repository, which serves both for plain access and for
 * specification queries.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.ExpedienteContadorService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.repository.modelado.ExpedienteRepository;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
@Data
@Slf4j
public class ExpedienteContadorServiceImpl extends BaseServiceImpl<Expediente, ExpedienteDTO>
		implements ExpedienteContadorService {

	private static final long serialVersionUID = 5914570938897769332L;

	private static final Log LOG = LogFactory.getLog(ExpedienteContadorServiceImpl.class);

	@Autowired
	private ExpedienteConverter expedienteConverter;

	@Autowired
	private ExpedienteRepository expedienteRepository;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		LOG.trace("INICIO");
		// Returns null for any sortOrder other than exactly "ASCENDING" or "DESCENDING", including
		// null or lower-case values. For example, ("DESCENDING", "numExpediente", 0, 20) gives the
		// first page of 20 sorted descending by numExpediente.
		PageRequest filtroColumnas = null;
		String sortParameter = sortField;
		if ("ASCENDING".equals(sortOrder)) {
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).ascending());
		} else if ("DESCENDING".equals(sortOrder)) {
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).descending());
		}
		LOG.trace("FIN");
		return filtroColumnas;
	}

	@Override
	protected BaseSpecification<Expediente> buscadorEntityPaginado(Map<String, Object> filtros) {
		LOG.trace("INICIO");
		// These keys differ from the other Expediente searches: the record number comes under
		// "numExpediente" and the province under "codProvincia". Each value is cast to String, so
		// another type throws ClassCastException. Missing keys give null and are skipped.
		String numExpediente = (String) filtros.get("numExpediente");
		String nifSolicitante = (String) filtros.get("nifSolicitante");
		String nifRepresentante = (String) filtros.get("nifRepresentante");
		String provincia = (String) filtros.get("codProvincia");
		String tipoExpediente = (String) filtros.get("tipoExpediente");

		// Only non-blank values add a criterion, and each is trimmed first. With no usable
		// filters, the specification carries no criteria.
		BaseSpecification<Expediente> specification = new BaseSpecification<>();

		if (StringUtils.isNotBlank(numExpediente)) {
			specification.add(new SearchCriteria("numExpediente", numExpediente.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(nifSolicitante)) {
			// Matches the trimmed NIF against persona.identificador, but only for persons whose
			// rol.nombre is "SOLICITANTE".
			specification.add(new SearchCriteria("personasExpedientes/persona.identificador,rol.nombre",
					new String[] { nifSolicitante.trim(), "SOLICITANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}

		if (StringUtils.isNotBlank(nifRepresentante)) {
			specification.add(new SearchCriteria("personasExpedientes/persona.identificador,rol.nombre",
					new String[] { nifRepresentante.trim(), "REPRESENTANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}

		// The province is limited to the applicant: the second array value ties the match to the
		// role "SOLICITANTE", so a representative's province does not count.
		if (StringUtils.isNotBlank(provincia)) {
			specification.add(new SearchCriteria(
					"personasExpedientes/persona.direccion.codProvincia,rol.nombre",
					new String[] { provincia.trim(), "SOLICITANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}

		if (StringUtils.isNotBlank(tipoExpediente)) {
			// The record type uses EQUAL here, so it must match exactly, instead of the LIKE used
			// for the other text filters.
			specification.add(new SearchCriteria("tipoExpediente", tipoExpediente.trim(), SearchOperation.EQUAL));
		}

		LOG.trace("FIN");
		return specification;
	}

	@Override
	protected List<ExpedienteDTO> tratamientoListaResultados(List<ExpedienteDTO> listaDto) {
		// The result list is returned unchanged.
		return listaDto;
	}

	@Override
	public BaseConverter<Expediente, ExpedienteDTO> getConverter() {
		return expedienteConverter;
	}

	@Override
	public JpaRepository<Expediente, Long> getRepository() {
		return expedienteRepository;
	}

	@Override
	public JpaSpecificationExecutor<Expediente> getRepositorySpecification() {
		return expedienteRepository;
	}
}
