/*
 * Builds the search queries and page requests for Expediente records and hands them to
 * BaseServiceImpl, which it extends with Expediente entities and ExpedienteDTO transfer objects.
 * getFiltroColumnas turns a sort direction and a sort field into a PageRequest.
 * buscadorEntityPaginado turns a map of filter values into a BaseSpecification. The getters give
 * the base class the converter and the repository, which is used both as a plain repository and as
 * the specification executor. No state is kept between calls apart from the injected beans.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.ExpedienteAutoconsumoService;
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

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
public class ExpedienteAutoconsumoServiceImpl extends BaseServiceImpl<Expediente, ExpedienteDTO> implements ExpedienteAutoconsumoService {

	private static final long serialVersionUID = 3234499921641172765L;

	private static final Logger LOG = LoggerFactory.getLogger(ExpedienteAutoconsumoServiceImpl.class);

	@Autowired
	private ExpedienteConverter expedienteConverter;

	@Autowired
	private ExpedienteRepository expedienteRepository;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		// Stays null unless sortOrder is exactly "ASCENDING" or "DESCENDING". The match is
		// case-sensitive, so "ascending" or a null order returns null.
		PageRequest filtroColumnas = null;
		String sortParameter = sortField;
		// Example: ("ASCENDING", "numExpediente", 2, 10) gives page 2 of size 10, ordered by
		// numExpediente ascending.
		if ("ASCENDING".equals(sortOrder)) {
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).ascending());
		} else if ("DESCENDING".equals(sortOrder)) {
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).descending());
		}
		return filtroColumnas;
	}

	@Override
	protected BaseSpecification<Expediente> buscadorEntityPaginado(Map<String, Object> filtros) {
		// Each filter value is cast to String, so a value of another type under one of these keys
		// throws ClassCastException. An absent key gives null, and the blank checks below skip it.
		// The key "numeroExpediente" feeds the entity attribute "numExpediente".
		String tipoExpediente = (String) filtros.get("tipoExpediente");
		String estado = (String) filtros.get("estado");
		String numExpediente = (String) filtros.get("numeroExpediente");
		String nifSolicitante = (String) filtros.get("nifSolicitante");
		String nifRepresentante = (String) filtros.get("nifRepresentante");
		String cau = (String) filtros.get("cau");
		String provincia = (String) filtros.get("provincia");
		
		// Each filter that is not null, empty or whitespace adds one criterion with its value
		// trimmed. An empty map returns a specification with no criteria.
		BaseSpecification<Expediente> specification = new BaseSpecification<>();

		if (StringUtils.isNotBlank(tipoExpediente)) {
			specification.add(new SearchCriteria("tipoExpediente", tipoExpediente.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(estado)) {
			specification.add(new SearchCriteria("estado", estado.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(numExpediente)) {
			specification.add(new SearchCriteria("numExpediente", numExpediente.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(nifSolicitante)) {
			// The path is paired with a two-value array: the trimmed NIF goes to
			// persona.identificador and the fixed role name "SOLICITANTE" goes to rol.nombre, so a
			// person matches only in that role.
			specification.add(new SearchCriteria("personasExpedientes/persona.identificador,rol.nombre",
					new String[] { nifSolicitante.trim(), "SOLICITANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}
		if (StringUtils.isNotBlank(nifRepresentante)) {
			// Uses the same path as the applicant filter, but bound to the role "REPRESENTANTE".
			// Giving both NIFs adds two separate criteria.
			specification.add(new SearchCriteria("personasExpedientes/persona.identificador,rol.nombre",
					new String[] { nifRepresentante.trim(), "REPRESENTANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}
		if(StringUtils.isNotBlank(cau)) {
			// Like provincia below, this operation gets its value wrapped in a one-element array.
			specification.add(new SearchCriteria("objetosTramitables/objeto.codigoAutoconsumo", new String[] {cau.trim()}, SearchOperation.JOIN_LIKE_RELATION_MULT_JOIN));
		}
		// The province is matched through the address of the persons linked to the record, with no
		// role condition, unlike the NIF filters.
		if(StringUtils.isNotBlank(provincia)) {
			specification.add(new SearchCriteria("personasExpedientes/persona.direccion.codProvincia", new String[] {provincia.trim()}, SearchOperation.JOIN_LIKE_RELATION_MULT_JOIN));
		}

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
