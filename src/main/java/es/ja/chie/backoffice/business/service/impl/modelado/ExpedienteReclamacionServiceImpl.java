/*
 * Supplies BaseServiceImpl with paging, a builder that turns filter values into a
 * BaseSpecification, the converter and the repository for Expediente records, and answers phase
 * queries through TrewaService. getFasesExpediente joins the procedures and phases from
 * TrewaService with the procedure abbreviations kept as JSON in general parameters. It returns a
 * sorted list of distinct phase descriptions. getNombreUltimaFaseExpediente reads the latest phase
 * of one record held in Trewa. Apart from the injected beans, no state is shared between calls.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteReclamacionService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.repository.modelado.ExpedienteRepository;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

import trewa.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import trewa.bd.trapi.trapiui.tpo.TrFase;
import trewa.bd.trapi.trapiui.tpo.TrFaseExpediente;
import trewa.exception.TrException;

@Service
public class ExpedienteReclamacionServiceImpl extends BaseServiceImpl<Expediente, ExpedienteDTO>
		implements ExpedienteReclamacionService {

	private static final long serialVersionUID = 3234499921641172765L;

	private static final Logger LOG = LoggerFactory.getLogger(ExpedienteReclamacionServiceImpl.class);

	@Autowired
	private ExpedienteConverter expedienteConverter;

	@Autowired
	private ExpedienteRepository expedienteRepository;

	@Autowired
	private TrewaService trewaService;
	
	@Autowired
	private ParametroGeneralService parametroGeneralService;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		// Returns null unless sortOrder is exactly "ASCENDING" or "DESCENDING". For example,
		// ("ASCENDING", "estado", 1, 25) gives page 1 of size 25, ordered by estado ascending.
		PageRequest filtroColumnas = null;
		String sortParameter = sortField;
		if ("ASCENDING".equals(sortOrder)) {
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).ascending());
		} else if ("DESCENDING".equals(sortOrder)) {
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).descending());
		}
		return filtroColumnas;
	}

	@Override
	protected BaseSpecification<Expediente> buscadorEntityPaginado(Map<String, Object> filtros) {
		// The key "numeroExpediente" feeds the attribute numExpediente, and "provincia" feeds
		// ambito. Text values are cast to String and the two date bounds to LocalDateTime, so a
		// value of another type throws ClassCastException.
		String numExpediente = (String) filtros.get("numeroExpediente");
		String nifSolicitante = (String) filtros.get("nifSolicitante");
		String nifRepresentante = (String) filtros.get("nifRepresentante");
		String nombreRazonReclamante = (String) filtros.get("nombreRazonSocialReclamante");
		String primerApellidoReclamante = (String) filtros.get("primerApellidoReclamante");
		String segundoApellidoReclamante = (String) filtros.get("segundoApellidoReclamante");
		String tipoExpediente = (String) filtros.get("tipoExpediente");
		String faseExpediente = (String) filtros.get("faseExpediente");
		String estado = (String) filtros.get("estado");
		String provincia = (String) filtros.get("provincia");
		LocalDateTime fechaAltaHasta = (LocalDateTime) filtros.get("fechaAltaHasta");
		LocalDateTime fechaAltaDesde = (LocalDateTime) filtros.get("fechaAltaDesde");
		String codigoPostalPuntoSuministro = (String) filtros.get("codigoPostalPuntoSuministro");
		String codigoMunicipioPuntoSuministro = (String) filtros.get("codigoMunicipioPuntoSuministro");
		String codigoProvinciaPuntoSuministro = (String) filtros.get("codigoProvinciaPuntoSuministro");

		// Each non-blank text filter adds one trimmed criterion. Null dates are skipped. With no
		// usable filters, the specification carries no criteria.
		BaseSpecification<Expediente> specification = new BaseSpecification<>();

		if (StringUtils.isNotBlank(numExpediente)) {
			specification.add(new SearchCriteria("numExpediente", numExpediente.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(nifSolicitante)) {
			specification.add(new SearchCriteria("personasExpedientes/persona.identificador,rol.nombre",
					new String[] { nifSolicitante.trim(), "SOLICITANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}
		if (StringUtils.isNotBlank(nifRepresentante)) {
			specification.add(new SearchCriteria("personasExpedientes/persona.identificador,rol.nombre",
					new String[] { nifRepresentante.trim(), "REPRESENTANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}
		if (StringUtils.isNotBlank(nombreRazonReclamante)) {
			// The name and both surnames are each matched as a separate criterion against the
			// person linked in the role "SOLICITANTE".
			specification.add(new SearchCriteria("personasExpedientes/persona.nombre,rol.nombre",
					new String[] { nombreRazonReclamante.trim(), "SOLICITANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}
		if (StringUtils.isNotBlank(primerApellidoReclamante)) {
			specification.add(new SearchCriteria("personasExpedientes/persona.apellido1,rol.nombre",
					new String[] { primerApellidoReclamante.trim(), "SOLICITANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}
		if (StringUtils.isNotBlank(segundoApellidoReclamante)) {
			specification.add(new SearchCriteria("personasExpedientes/persona.apellido2,rol.nombre",
					new String[] { segundoApellidoReclamante.trim(), "SOLICITANTE" },
					SearchOperation.JOIN_LIKE_RELATION_WITH_CONDITIONS));
		}
		if (StringUtils.isNotBlank(tipoExpediente)) {
			specification.add(new SearchCriteria("tipoExpediente", tipoExpediente.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(faseExpediente)) {
			specification.add(new SearchCriteria("faseExpediente", faseExpediente.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(estado)) {
			specification.add(new SearchCriteria("estado", estado.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(provincia)) {
			// The province is compared with EQUAL against the record's own ambito attribute, not
			// against any person's address.
			specification.add(new SearchCriteria("ambito", provincia.trim(), SearchOperation.EQUAL));
		}
		if (fechaAltaDesde != null) {
			// Both date bounds target fechaAltaExpediente. Giving both adds two criteria on the
			// same attribute, and giving one leaves the other side open.
			specification.add(new SearchCriteria("fechaAltaExpediente", fechaAltaDesde, SearchOperation.GREATER_THAN_EQUAL_LOCALDATETIME));
		}
		if (fechaAltaHasta != null) {
			specification.add(new SearchCriteria("fechaAltaExpediente", fechaAltaHasta, SearchOperation.LESS_THAN_EQUAL_LOCALDATETIME));
		}
		if (StringUtils.isNotBlank(codigoPostalPuntoSuministro)) {
			// The supply-point filters pass a dotted path through objetosTramitables, reclamacion,
			// reclamacionPS and direccion. Each takes a single trimmed String value rather than
			// the array used by the JOIN_LIKE operations.
			specification.add(new SearchCriteria("objetosTramitables.reclamacion.reclamacionPS"
					+ ".direccion.codPostal", codigoPostalPuntoSuministro.trim(), SearchOperation.MULTIPLE_JOIN_WITH_LIKE_CONDITION));
		}
		if (StringUtils.isNotBlank(codigoMunicipioPuntoSuministro)) {
			specification.add(new SearchCriteria("objetosTramitables.reclamacion.reclamacionPS"
					+ ".direccion.codMunicipio", codigoMunicipioPuntoSuministro.trim(), SearchOperation.MULTIPLE_JOIN_WITH_LIKE_CONDITION));
		}
		if (StringUtils.isNotBlank(codigoProvinciaPuntoSuministro)) {
			specification.add(new SearchCriteria("objetosTramitables.reclamacion.reclamacionPS"
					+ ".direccion.codProvincia", codigoProvinciaPuntoSuministro.trim(), SearchOperation.MULTIPLE_JOIN_WITH_LIKE_CONDITION));
		}

		return specification;
	}

	@Override
	protected List<ExpedienteDTO> tratamientoListaResultados(List<ExpedienteDTO> listaDto) {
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

	public List<String> getFasesExpediente() {
		LOG.trace("INICIO");
		// Phases accumulate here and are returned even if a TrException stops the work partway, so
		// a failure yields the phases collected so far, possibly none.
		List<String> listaFases = new ArrayList<>();
		try {
			Map<TrDefProcedimiento, TrFase[]> procedimientos = trewaService.obtenerFasesProcedimientos();
			// Each parameter's valor holds a JSON object. Only its keys are read, as procedure
			// abbreviations, and its values are ignored.
			List<ParametroGeneralDTO> parametrosGenerales = parametroGeneralService.getProcedimientosReclamacion();
			
			for(ParametroGeneralDTO parametroGeneral : parametrosGenerales) {
				// Only TrException is caught, so a valor that fails to parse as a JSON object
				// throws out of the method.
				JsonObject abreviaturasProcedimiento = new JsonParser().parse(parametroGeneral.getValor()).getAsJsonObject();
				// For every procedure, every key of the current JSON object is compared with the
				// procedure's abbreviation, ignoring case. Example: key "rec" matches a procedure
				// abbreviated "REC" with phases "B" and "A", giving ["A", "B"] after the sort. A
				// later matching procedure that also has phase "A" adds nothing.
				procedimientos.forEach((procedimiento, fases) ->
					abreviaturasProcedimiento.keySet().forEach(abreviaturaProcedimiento -> {
						if(procedimiento.getABREVIATURA().equalsIgnoreCase(abreviaturaProcedimiento)) {
							for (TrFase fase : fases) {
								// Descriptions already present are skipped, so a phase shared by
								// several procedures appears only once.
								if(!listaFases.contains(fase.getDESCRIPCION())) {
									listaFases.add(fase.getDESCRIPCION());
								}
							}
							// The list is sorted after each matched procedure, so it ends in
							// natural String order.
							Collections.sort(listaFases);
							// This return leaves only the lambda for the current key. The
							// remaining keys and procedures are still checked.
							return;
						}
					})
				);
			}
			
			// The count logged is the number of distinct phase descriptions collected.
			LOG.info("Fases de expedientes de Reclamaciones cargadas: {}", CollectionUtils.size(listaFases));
		} catch (TrException e) {
			LOG.error("No ha sido posible obtener las fases de los expedientes de Reclamaciones. {}", e.getMessage());
		}
		LOG.trace("FIN");
		return listaFases;
	}

	public String getNombreUltimaFaseExpediente(Long idExpedienteTrewa) {
		// The returned record is dereferenced directly, so the method expects TrewaService to
		// return a record for the given id.
		TrFaseExpediente fase = trewaService.obtenerUltimaFaseExpediente(idExpedienteTrewa);
		// Stays empty when the latest phase record has no TrFase. Otherwise it holds that phase's
		// description upper-cased, so "En tramite" becomes "EN TRAMITE".
		String nombreFase = "";
		if (Objects.nonNull(fase.getFASE())) {
			nombreFase = fase.getFASE().getDESCRIPCION().toUpperCase();
		}
		return nombreFase;
	}
}
