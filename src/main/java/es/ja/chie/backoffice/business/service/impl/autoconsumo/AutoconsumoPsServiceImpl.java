/*
 * Provides the hooks that the generic paginated BaseServiceImpl needs for AutoconsumoPS entities.
 * These are an injected converter, one repository that serves as both plain and specification
 * repository, a PageRequest built from a sort order and field, and a search specification built
 * from a filter map. Each non-blank value among four known filter keys adds one LIKE_RELATION
 * criterion, so an empty map yields a specification with no criteria. Result lists pass through
 * unchanged, and comprobarAnadirMensajeAcordeon groups validation errors under a heading message.
 */
package es.ja.chie.backoffice.business.service.impl.autoconsumo;

import es.ja.chie.backoffice.api.service.autoconsumo.AutoconsumoPsService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
import es.ja.chie.backoffice.api.service.modelado.PersonaService;
import es.ja.chie.backoffice.business.converter.autoconsumo.AutoconsumoPSConverter;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoPsDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.AutoconsumoPS;
import es.ja.chie.backoffice.model.repository.autoconsumo.AutoconsumoPsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.ValidationException;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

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
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class AutoconsumoPsServiceImpl extends BaseServiceImpl<AutoconsumoPS, AutoconsumoPsDTO>
		implements AutoconsumoPsService {
	
	private static final long serialVersionUID = -4588402504444436287L;

	@Autowired
	private AutoconsumoPSConverter autoconsumoPsConverter;
	
	@Autowired
	private AutoconsumoPsRepository autoconsumoPsRepository;
	
	@Autowired
	private PersonaService personaService;
	
	@Autowired
	private DireccionService direccionService;
	
	@Autowired
	private ExpedienteService expedienteService;
	
	
	@Autowired
	private ParametroGeneralService parametroGeneralService;
	
	private static final Logger LOG = LoggerFactory.getLogger(AutoconsumoPsServiceImpl.class);
	
	/**
	 * Only the exact strings ASCENDING and DESCENDING produce a PageRequest; any other value,
	 * including null, leaves the result null. For example, DESCENDING with field numExpediente,
	 * page 2 and pageSize 10 asks for the third page of ten rows, sorted by numExpediente
	 * descending, because page numbers start at zero.
	 */
	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		LOG.info("INICIO - Iniciar establecer filtro columnas");
		PageRequest filtroColumnas = null;
		String sortParameter = sortField;
        if ("ASCENDING".equals(sortOrder)) {
        	LOG.info("Filtro de columnas ascendente");
        	filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).ascending());
        } else if ("DESCENDING".equals(sortOrder)) {
        	LOG.info("Filtro de columnas descendente");
        	filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).descending());
        }
        LOG.info("FIN");
		return filtroColumnas;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected BaseSpecification<AutoconsumoPS> buscadorEntityPaginado(Map<String, Object> filtros) {
		LOG.info("INICIO - Iniciar buscador entity paginado (Punto Suministro)");
		// Each filter value is cast to String, so a value of another type under one of these keys
		// raises ClassCastException. An absent key gives null, which isNotBlank treats as blank.
		String numeroExpediente = (String) filtros.get("numeroExpediente");
		String numeroIdentificacionSolicitante = (String) filtros.get("numeroIdentificacionSolicitante");
		String numeroIdentificacionRepresentante = (String) filtros.get("numeroIdentificacionRepresentante");
		String tipoSuministro = (String) filtros.get("tipoSuministro");

		// Creamos una especificación (de momento vacia)
		BaseSpecification<AutoconsumoPS> specification = new BaseSpecification<AutoconsumoPS>();

		// Each criterion is added on its own, one per non-blank filter, and values are trimmed
		// first, so " EXP-1 " searches for EXP-1.
		if (StringUtils.isNotBlank(numeroExpediente)) {
			specification.add(new SearchCriteria("numExpediente", numeroExpediente.trim(), SearchOperation.LIKE_RELATION));
		}

		if (StringUtils.isNotBlank(numeroIdentificacionSolicitante)) {
			// The dotted path reaches numeroIdentificacion through the entity's solicitante
			// relation; the representante filter below follows the same pattern.
			specification.add(new SearchCriteria("solicitante.numeroIdentificacion", numeroIdentificacionSolicitante.trim(),
					SearchOperation.LIKE_RELATION));
		}

		if (StringUtils.isNotBlank(numeroIdentificacionRepresentante)) {
			specification.add(new SearchCriteria("representante.numeroIdentificacion", numeroIdentificacionRepresentante.trim(),
					SearchOperation.LIKE_RELATION));
		}

		if (StringUtils.isNotBlank(tipoSuministro) ) {
			specification.add(new SearchCriteria("tipoSuministro", tipoSuministro.trim(), SearchOperation.LIKE_RELATION));
		}

		LOG.info("FIN");
		return specification;
	}


	/**
	 * Returns the page contents exactly as received, without any per-DTO processing.
	 */
	@Override
	protected List<AutoconsumoPsDTO> tratamientoListaResultados(List<AutoconsumoPsDTO> listaDto) {
		LOG.info("INICIO - Iniciar tratamiento de lista de resultados");
		LOG.trace("FIN");
		return listaDto;
	}
	
	@Override
	public BaseConverter<AutoconsumoPS, AutoconsumoPsDTO> getConverter() {
		LOG.trace("INICIO - Iniciar obtención del converter (Reclamación Service)");
		LOG.trace("FIN");
		return autoconsumoPsConverter;
	}

	@Override
	public JpaRepository<AutoconsumoPS, Long> getRepository() {
		LOG.trace("INICIO - Iniciar obtención del repository (Reclamación Service)");
		LOG.trace("FIN");
		return autoconsumoPsRepository;
	}

	/**
	 * The same bean backs getRepository and this hook, so AutoconsumoPsRepository must extend both
	 * JpaRepository and JpaSpecificationExecutor for both return statements to compile.
	 */
	@Override
	public JpaSpecificationExecutor<AutoconsumoPS> getRepositorySpecification() {
		LOG.trace("INICIO - Iniciar obtención del repository especificado (Reclamación Service)");
		LOG.trace("FIN");
		return autoconsumoPsRepository;
	}
	
	/**
	 * Returns a new empty list on every call, so no messages are produced for any DTO.
	 */
	@Override
	public List<MensajeValidacionDTO> validate(final AutoconsumoPsDTO autoconsumoPs) throws ValidationException, javax.xml.bind.ValidationException {
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		LOG.trace("INICIO - Iniciar validación general de formulario");
		LOG.info("FIN");
		return mensajes;
	}
	
	/**
	 * When listaErrores has entries, the result is a new list headed by a MensajeValidacionDTO
	 * built from the accordion name, followed by every error in order; for example, two errors
	 * give three messages. An empty input gives an empty list, and a null listaErrores throws
	 * NullPointerException at isEmpty.
	 */
	public List<MensajeValidacionDTO> comprobarAnadirMensajeAcordeon(String acordeon,
			List<MensajeValidacionDTO> listaErrores) {
		LOG.info("INICIO");
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		if (!listaErrores.isEmpty()) {
			mensajes.add(new MensajeValidacionDTO(acordeon));
			mensajes.addAll(listaErrores);
		}
		LOG.info("FIN");
		return mensajes;
	}
}
