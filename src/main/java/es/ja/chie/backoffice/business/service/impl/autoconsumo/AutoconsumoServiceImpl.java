/*
 * Spring service for self-consumption records that fills in the hooks of BaseServiceImpl: the
 * converter and repository it works with, the page-and-sort request, the search specification
 * built from a filter map, and the post-processing of result lists. It also builds a file-scope
 * code by joining two general parameters with a province code. validate and
 * tratamientoListaResultados add no logic of their own, so lists pass through unchanged and
 * validation yields no messages.
 */
package es.ja.chie.backoffice.business.service.impl.autoconsumo;

import es.ja.chie.backoffice.api.service.autoconsumo.AutoconsumoService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
import es.ja.chie.backoffice.api.service.modelado.PersonaService;
import es.ja.chie.backoffice.business.converter.autoconsumo.AutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.repository.autoconsumo.AutoconsumoRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.ValidationException;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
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
@RequiredArgsConstructor
public class AutoconsumoServiceImpl extends BaseServiceImpl<Autoconsumo, AutoconsumoDTO>
		implements AutoconsumoService {
	private static final long serialVersionUID = -4588402504444436287L;

	@Autowired
	private AutoconsumoConverter autoconsumoConverter;

	/**
	 * The same repository instance is returned by both getRepository and
	 * getRepositorySpecification, so it has to support plain CRUD and Specification queries.
	 */
	@Autowired
	private AutoconsumoRepository autoconsumoRepository;

	@Autowired
	private PersonaService personaService;

	@Autowired
	private DireccionService direccionService;

	@Autowired
	private ExpedienteService expedienteService;

	/**
	 * Only generarAmbitoExpedienteVeaja reads this service, to look up the two parameters it
	 * concatenates.
	 */
	@Autowired
	private ParametroGeneralService parametroGeneralService;

	private static final Logger LOG = LoggerFactory.getLogger(AutoconsumoServiceImpl.class);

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
	protected BaseSpecification<Autoconsumo> buscadorEntityPaginado(Map<String, Object> filtros) {
		LOG.info("INICIO - Iniciar buscador entity paginado (Punto Suministro)");

		String numeroExpediente = (String) filtros.get("numeroExpediente");
		String numeroIdentificacionSolicitante = (String) filtros.get("numeroIdentificacionSolicitante");
		String numeroIdentificacionRepresentante = (String) filtros.get("numeroIdentificacionRepresentante");
		String tipoSuministro = (String) filtros.get("tipoSuministro");

		BaseSpecification<Autoconsumo> specification = new BaseSpecification<>();

		if (StringUtils.isNotBlank(numeroExpediente)) {
			specification.add(new SearchCriteria("numExpediente", numeroExpediente.trim(),
					SearchOperation.LIKE_RELATION));
		}

		if (StringUtils.isNotBlank(numeroIdentificacionSolicitante)) {
			// Dotted paths point into the related solicitante and representante entities rather
			// than into columns of Autoconsumo itself.
			specification.add(new SearchCriteria("solicitante.numeroIdentificacion",
					numeroIdentificacionSolicitante.trim(), SearchOperation.LIKE_RELATION));
		}

		if (StringUtils.isNotBlank(numeroIdentificacionRepresentante)) {
			specification.add(new SearchCriteria("representante.numeroIdentificacion",
					numeroIdentificacionRepresentante.trim(), SearchOperation.LIKE_RELATION));
		}

		if (StringUtils.isNotBlank(tipoSuministro)) {
			specification.add(new SearchCriteria("tipoSuministro", tipoSuministro.trim(), SearchOperation.LIKE_RELATION));
		}

		LOG.info("FIN");

		return specification;
	}

	@Override
	protected List<AutoconsumoDTO> tratamientoListaResultados(List<AutoconsumoDTO> listaDto) {
		LOG.info("INICIO - Iniciar tratamiento de lista de resultados");

		LOG.trace("FIN");
		return listaDto;
	}

	@Override
	public BaseConverter<Autoconsumo, AutoconsumoDTO> getConverter() {
		LOG.trace("INICIO - Iniciar obtención del converter (Reclamación Service)");
		LOG.trace("FIN");

		return this.autoconsumoConverter;
	}

	@Override
	public JpaRepository<Autoconsumo, Long> getRepository() {
		LOG.trace("INICIO - Iniciar obtención del repository (Reclamación Service)");
		LOG.trace("FIN");

		return this.autoconsumoRepository;
	}

	@Override
	public JpaSpecificationExecutor<Autoconsumo> getRepositorySpecification() {
		LOG.trace(
				"INICIO - Iniciar obtención del repository especificado (Reclamación Service)");
		LOG.trace("FIN");

		return this.autoconsumoRepository;
	}

	@Override
	public List<MensajeValidacionDTO> validate(final AutoconsumoDTO autoconsumo)
			throws ValidationException, javax.xml.bind.ValidationException {
		// Adds no checks, so every DTO produces a fresh empty list.
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();

		LOG.trace("INICIO - Iniciar validación general de formulario");

		LOG.info("FIN");
		return mensajes;
	}

	/**
	 * Puts a header message built from the accordion name in front of that section's errors.
	 * Example: two errors give a three-element list with the header first. An empty error list
	 * gives an empty result with no header, and a null list throws NullPointerException.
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

	@Override
	public String generarAmbitoExpedienteVeaja(String codProv) {
		ParametroGeneralDTO autoconsumo = parametroGeneralService.findByClaveAndTipoParametroNombre(
				"ABREVIATURA_PROCEDIMIENTO",
				"AUTOCONSUMO");
		ParametroGeneralDTO rps = parametroGeneralService.findByClaveAndTipoParametroNombre(
				"RPS_PROCEDIMIENTO",
				"AUTOCONSUMO");

		return autoconsumo.getValor() + rps.getValor() + "-01-" + codProv;
	}
}
