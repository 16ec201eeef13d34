/*
 * Validates, saves, searches and labels consumer claims on top of a generic base service, filling
 * in its hooks for the converter, the repository, paging and the translation of filters into a
 * specification. validateAndSave first calls validate, which walks the form one section at a time.
 * Each section collects its errors in one shared scratch list, moves them into the result behind a
 * section header through comprobarAnadirMensajeAcordeon, and then clears the scratch list. Only a
 * result with no errors goes on to electric-entity processing, conversion and saveAndFlush. The
 * remaining public methods build file codes from general parameters, return panel texts for a
 * claim's reasons, or fetch a single claim by id.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.service.modelado.PersonaService;
import es.ja.chie.backoffice.api.service.reclamacion.DatosReclamacionSuministroService;
import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.service.reclamacion.ReclamacionService;
import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.ReclamacionConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.comun.ResultadoDTO;
import es.ja.chie.backoffice.dto.enums.Version;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosReclamacionSuministroDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.TipoReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;
import es.ja.chie.backoffice.model.repository.reclamacion.ReclamacionRepository;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.ValidationException;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service que contiene la implementación para
 * la entidad de Reclamacion.
 */
@Service
public class ReclamacionServiceImpl extends BaseServiceImpl<Reclamacion, ReclamacionDTO> implements ReclamacionService {

	private static final long serialVersionUID = -4588402504444436287L;

	/**
	 * Serves both as the base-class converter returned by getConverter, used in validateAndSave,
	 * and for the primitive-data conversion in findReclamacionById.
	 */
	@Autowired
	private ReclamacionConverter reclamacionConverter;

	/**
	 * One repository object fills both base-class roles, the plain JPA repository and the
	 * specification executor, and is also queried directly by id.
	 */
	@Autowired
	private ReclamacionRepository reclamacionRepository;

	/**
	 * Supplies the validation of new-supply reasons and the panel texts built from a claim's
	 * supply data.
	 */
	@Autowired
	private DatosReclamacionSuministroService datosReclamacionSuministroService;

	/**
	 * Validates the applicant and the representative in section 01 of validate.
	 */
	@Autowired
	private PersonaService personaService;

	/**
	 * Validates the applicant's address and every notification address in sections 01 and 02 of
	 * validate.
	 */
	@Autowired
	private DireccionService direccionService;

	/**
	 * Source of the general parameters, looked up by key under the RECLAMACION parameter type,
	 * that the file-code methods combine.
	 */
	@Autowired
	private ParametroGeneralService parametroGeneralService;
	
	/**
	 * Used only in validateAndSave, where it processes the claimed entities before the claim is
	 * converted and stored.
	 */
	@Autowired
	private EntidadElectricaService electricaService;

	private static final Logger LOG = LoggerFactory.getLogger(ReclamacionServiceImpl.class);

	/**
	 * Establecer los criterios de filtrado de datos para una query.
	 *
	 * @param sortOrder string con el campo de ordenación
	 * @param sortField string con el campo sobre el que ordenar
	 * @param page      int nº pagina
	 * @param pageSize  int tamaño de la pagina
	 * @return Criterios de filtro de las columnas
	 */
	@Override
	protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField, final int page,
			final int pageSize) {
		LOG.info("INICIO - Iniciar establecer filtro columnas");
		// Stays null unless sortOrder is exactly "DESCENDING" or "ASCENDING". Any other value,
		// null included, makes the method return null.
		PageRequest filtroColumnas = null;
		String sortParameter = sortField;
		// For example, ("ASCENDING", "numExpediente", 0, 10) yields the first page of ten rows,
		// sorted ascending on numExpediente.
		if ("DESCENDING".equals(sortOrder)) {
			LOG.info("Filtro de columnas descendente");
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).descending());
		} else if ("ASCENDING".equals(sortOrder)) {
			LOG.info("Filtro de columnas ascendente");
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).ascending());
		}
		LOG.info("FIN");
		return filtroColumnas;
	}

	/**
	 * Metodo para generar las SearchCriterias con los parametros del mapa de
	 * filtros.
	 *
	 * @param filtros mapa con todos los parametros de filtros
	 * @return Buscador con las Specifications a crear
	 */
	@Override
	protected BaseSpecification<Reclamacion> buscadorEntityPaginado(final Map<String, Object> filtros) {
		LOG.info("INICIO - Iniciar buscador entity paginado (Punto Suministro)");
		// Each filter is read by a fixed key and cast to String. An absent key yields null, and
		// the isNotBlank checks below then skip it.
		String numeroExpediente = (String) filtros.get("numeroExpediente");
		String numeroIdentificacionSolicitante = (String) filtros.get("numeroIdentificacionSolicitante");
		String numeroIdentificacionRepresentante = (String) filtros.get("numeroIdentificacionRepresentante");
		String nombreRazonReclamante = (String) filtros.get("nombreRazonSocialReclamante");
		String tipoSuministro = (String) filtros.get("tipoSuministro");
		// Dates arrive as LocalDateTime and are turned into strings by DateUtil with a null second
		// argument. The date criteria below are added only when this result is not null.
		String fechaAltaHasta = DateUtil.localDateTimeToString((LocalDateTime) filtros.get("fechaAltaHasta"), null);
		String fechaAltaDesde = DateUtil.localDateTimeToString((LocalDateTime) filtros.get("fechaAltaDesde"), null);

		final BaseSpecification<Reclamacion> specification = new BaseSpecification<>();
		// Each non-blank text filter adds one criterion carrying its trimmed value, so a value of
		// only spaces adds nothing.
		if (StringUtils.isNotBlank(numeroExpediente)) {
			specification.add(
					new SearchCriteria("numExpediente", numeroExpediente.trim(), SearchOperation.LIKE_RELATION));
		}
		if (StringUtils.isNotBlank(numeroIdentificacionSolicitante)) {
			specification.add(new SearchCriteria("solicitante.numeroIdentificacion",
					numeroIdentificacionSolicitante.trim(), SearchOperation.LIKE_RELATION));
		}
		// The applicant's name uses the plain LIKE operation on the nested path
		// solicitante.nombre, while the identifier and code filters use LIKE_RELATION.
		if (StringUtils.isNotBlank(nombreRazonReclamante)) {
			specification.add(
					new SearchCriteria("solicitante.nombre", nombreRazonReclamante.trim(), SearchOperation.LIKE));
		}
		if (StringUtils.isNotBlank(numeroIdentificacionRepresentante)) {
			specification.add(new SearchCriteria("representante.numeroIdentificacion",
					numeroIdentificacionRepresentante.trim(), SearchOperation.LIKE_RELATION));
		}
		if (StringUtils.isNotBlank(tipoSuministro)) {
			specification.add(
					new SearchCriteria("tipoSuministro", tipoSuministro.trim(), SearchOperation.LIKE_RELATION));
		}
		// Both date bounds target fechaAltaExpediente and include their end points. Setting both
		// gives a closed range; setting only one leaves the other side open.
		if (fechaAltaDesde != null) {
			specification.add(new SearchCriteria("fechaAltaExpediente", fechaAltaDesde,
					SearchOperation.GREATER_THAN_EQUAL_DATE));
		}
		if (fechaAltaHasta != null) {
			specification.add(new SearchCriteria("fechaAltaExpediente", fechaAltaHasta,
					SearchOperation.LESS_THAN_EQUAL_DATE));
		}
		LOG.info("FIN");
		return specification;
	}

	/**
	 * Metodo que trata la lista de resultados obtenidos de una consulta.
	 *
	 * @param listaDto listado de Dtos
	 * @return List con la lista con cambios realizados, o sin cambios.
	 */
	@Override
	protected List<ReclamacionDTO> tratamientoListaResultados(final List<ReclamacionDTO> listaDto) {
		// Returns the list exactly as received, so query results pass through this hook with no
		// change.
		LOG.info("INICIO - Iniciar tratamiento de lista de resultados");
		LOG.trace("FIN");
		return listaDto;
	}

	/**
	 * Servicio con el tipo de Reclamación Converter.
	 *
	 * @return Reclamación Converter
	 */
	@Override
	public BaseConverter<Reclamacion, ReclamacionDTO> getConverter() {
		LOG.trace("INICIO - Iniciar obtención del converter (Reclamación Service)");
		LOG.trace("FIN");
		return this.reclamacionConverter;
	}

	/**
	 * Servicio con el tipo de Reclamación.
	 *
	 * @return Reclamación Repository
	 */
	@Override
	public JpaRepository<Reclamacion, Long> getRepository() {
		LOG.trace("INICIO - Iniciar obtención del repository (Reclamación Service)");
		LOG.trace("FIN");
		return this.reclamacionRepository;
	}

	/**
	 * Servicio con el tipo de Reclamación con Especificación. Util para cuando
	 * necesito realizar consultas más dificiles.
	 *
	 * @return Reclamación Repository
	 */
	@Override
	public JpaSpecificationExecutor<Reclamacion> getRepositorySpecification() {
		// Returns the same repository object as getRepository, here typed as the specification
		// executor that the paginated search needs.
		LOG.trace("INICIO - Iniciar obtención del repository especificado (Reclamación Service)");
		LOG.trace("FIN");
		return this.reclamacionRepository;
	}

	/**
	 * Guardarda un el DTO en la base de datos si es válido, en caso contrario
	 * lanzara una excepciones o validaciones.
	 *
	 * @param dto DTO que sera validado y persistido
	 * @return el resultado con las validaciones detectadas
	 * @throws ValidationException        error cuando la validación falla
	 * @throws javax.xml.bind.ValidationException error cuando la validación falla
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	@SuppressWarnings("unchecked")
	public ResultadoDTO validateAndSave(final ReclamacionDTO dto)
			throws ValidationException, javax.xml.bind.ValidationException {

		ResultadoDTO resultado = new ResultadoDTO();
		// Validation runs before anything else, and its messages alone decide whether anything is
		// written.
		resultado.setErroresDetectados(this.validate(dto));

		// Only a result that reports itself correct after validation reaches processing and
		// persistence; otherwise the messages are returned and nothing is stored.
		if (resultado.esCorrecto()) {
			// Runs before the conversion, so the entity built next reflects the entity list as
			// procesarElectricas leaves it.
			this.electricaService.procesarElectricas(dto.getReclamacionEntidad());
			Reclamacion entity = this.getConverter().convert(dto, new ContextConverter());
			// saveAndFlush writes at once inside the surrounding transaction, so the generated id
			// can be read straight back.
			entity = this.getRepository().saveAndFlush(entity);
			// Copies the generated id into the caller's DTO, which is how the caller learns the
			// key of the stored claim.
			dto.setBaseId(entity.getId());
		}

		return resultado;
	}

	/**
	 * Validar un expediente.
	 *
	 * @param reclamacion DTO que sera validado
	 * @return la lista de mensajes de validación
	 * @throws ValidationException        error cuando la validación falla
	 * @throws javax.xml.bind.ValidationException error cuando la validación falla
	 */
	@Override
	public List<MensajeValidacionDTO> validate(final ReclamacionDTO reclamacion)
			throws ValidationException, javax.xml.bind.ValidationException {
		// mensajes is the returned list. acordeonMensajes is a scratch list reused by every
		// section and cleared after each transfer; without the clear, a section's errors would
		// appear again under the next header.
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		List<MensajeValidacionDTO> acordeonMensajes = new ArrayList<>();

		// VALIDACIÓN 1
		LOG.trace("INICIO - Iniciar validación general de formulario");
		LOG.info("VALIDACIÓN - 01 | DATOS DE LA PERSONA O ENTIDAD SOLICITANTE Y DE LA REPRESENTANTE: ");
		// Validar datos solicitante (Beneficiario o Representante)
		acordeonMensajes.addAll(this.personaService.validarSolicitante(reclamacion.getSolicitante()));
		// Reads the applicant's address, so this step expects the applicant to be present.
		acordeonMensajes
				.addAll(this.direccionService.validarDireccionSolicitante(reclamacion.getSolicitante().getDireccionDTO()));

		if (reclamacion.contieneRepresentante()) {
			// The representative is validated against the applicant passed alongside it.
			acordeonMensajes.addAll(this.personaService.validarRepresentante(reclamacion.getRepresentante(), reclamacion.getSolicitante()));
		}

		mensajes.addAll(comprobarAnadirMensajeAcordeon("01 | DATOS DE LA PERSONA O ENTIDAD SOLICITANTE Y DE LA REPRESENTANTE: ",
				acordeonMensajes));
		acordeonMensajes.clear();

		LOG.info("VALIDACIÓN - 02 | LUGAR Y MEDIO DE NOTIFICACIÓN: ");
		// Validaciones direccion de Notificaciones Electronicas
		// Se puede producir con un sistema de notificaciones directo (papel/electronica)
		// o
		// con una notificacion directa
		DireccionDTO direccion = reclamacion.getDireccionNotificacionElectronicaOblig();
		// A notification value of 1 validates the paper address and 2 validates the electronic
		// address; any other non-null value adds nothing in this block.
		if (reclamacion.getNotificacionElectronicaPapel() != null) {
			if (reclamacion.getNotificacionElectronicaPapel() == 1) {
				acordeonMensajes
						.addAll(this.direccionService.validarNotifEnPapel(reclamacion.getDireccionNotificacionPapel()));
			} else if (reclamacion.getNotificacionElectronicaPapel() == 2) {
				acordeonMensajes.addAll(this.direccionService
						.validarNotifElectronica(reclamacion.getDireccionNotificacionElectronica()));
			}
		} else { // notificación directa electrónica
			// With no notification type, the mandatory electronic address must exist and carry an
			// email or a mobile number. For example, an address with a mobile number and a blank
			// email passes.
			if (Objects.isNull(direccion) || (StringUtils.isBlank(direccion.getEmail()) && StringUtils.isBlank(direccion.getNumMovil()))) {
				acordeonMensajes.add(new MensajeValidacionDTO("Tipo de Notificación",
						"Seleccione un tipo de notificación, o rellene la sección de notificación electrónica obligatoria"));
			}
		}
		// The mandatory electronic address gets full validation only when neither optional address
		// is filled, whatever the notification type.
		boolean noContieneNotificacionOpcional = !reclamacion.contieneUnaDireccionNotificacionElectronica() && !reclamacion.contieneUnaDireccionNotificacionPapel();
		if (Objects.nonNull(direccion) && noContieneNotificacionOpcional) {
			acordeonMensajes.addAll(this.direccionService.validarNotifElectronicaOblig(direccion));
		}
		mensajes.addAll(comprobarAnadirMensajeAcordeon("02 | LUGAR Y MEDIO DE NOTIFICACIÓN: ", acordeonMensajes));
		acordeonMensajes.clear();

		LOG.info("VALIDACIÓN - 03 | DATOS DE EL/LOS PUNTO/S DE SUMINISTRO: ");

		if (Objects.isNull(reclamacion.getTipoSuministro())) {
			acordeonMensajes.add(new MensajeValidacionDTO("Nº Suministros Afectados", "Seleccione una opción"));
		} else {
			// The count is wrong when a stated number differs from the registered points, or
			// differs from zero when the list is null, or when no points are registered for a
			// supply type other than 1. Example: count 3 with two points is flagged; no count, an
			// empty list and type 2 is flagged; count 0, a null list and type 1 passes.
			if ((
					(Objects.nonNull(reclamacion.getNumPtosSuministros())
							&& ((Objects.nonNull(reclamacion.getReclamacionPS())
									&& !reclamacion.getNumPtosSuministros().equals(Long.valueOf(reclamacion.getReclamacionPS().size())))
									|| (Objects.isNull(reclamacion.getReclamacionPS())
											&& !reclamacion.getNumPtosSuministros().equals(0L))
									)) || ((Objects.isNull(reclamacion.getReclamacionPS()) || reclamacion.getReclamacionPS().isEmpty())
											&& !reclamacion.getTipoSuministro().equals(1L))
					)) {
				acordeonMensajes.add(new MensajeValidacionDTO("Numero Puntos Suministro",
						"El número de puntos de suministro registrados no coincide con el indicado."));
			}

			// Type 3 requires a stated count and rejects exactly one registered point. Zero points
			// fall to the count check above instead.
			if ((reclamacion.getTipoSuministro() == 3L)
					&& (reclamacion.getNumPtosSuministros() == null)) {
				acordeonMensajes.add(new MensajeValidacionDTO("Numero Puntos Suministro", "Campo Requerido"));
			} else if ((reclamacion.getTipoSuministro() == 3L) && Objects.nonNull(reclamacion.getReclamacionPS()) && (reclamacion.getReclamacionPS().size() == 1)) {
				acordeonMensajes.add(new MensajeValidacionDTO("Numero Puntos Suministro",
						"Se debe incluir más de un único punto de suministro."));
			}
		}

		mensajes.addAll(comprobarAnadirMensajeAcordeon("03 | DATOS DE EL/LOS PUNTO/S DE SUMINISTRO: ", acordeonMensajes));
		acordeonMensajes.clear();

		LOG.info("VALIDACIÓN - 04 | DATOS DE LA/S ENTIDAD/ES A LA/S QUE SE RECLAMA: ");
		if (reclamacion.getTipoSuministro() != null) {
			boolean encontradaComerci = false;
			boolean encontradaDistrib = false;
			List<EntidadElectricaDTO> comercializadoras = reclamacion.getReclamacionEntidad();
			if (Objects.nonNull(comercializadoras)) {
				for (EntidadElectricaDTO comercializadora : comercializadoras) {
					// Entity types are matched by exact text, "DISTRIBUIDORA" and
					// "COMERCIALIZADORA"; each flag is set once and then stays set.
					if (!encontradaDistrib && comercializadora.getTipoElectrica().equals("DISTRIBUIDORA")) {
						encontradaDistrib = true;
					}

					if (!encontradaComerci
							&& comercializadora.getTipoElectrica().equals("COMERCIALIZADORA")) {
						encontradaComerci = true;
					}
				}
			}
			// For supply type 1, any selected COMERCIALIZADORA is an error.
			if ((reclamacion.getTipoSuministro() == 1L) && encontradaComerci) {
				acordeonMensajes.add(new MensajeValidacionDTO("Entidades a las que se reclama",
						"Si no existe suministro, no debe seleccionar una comercializadora"));
			}
		}

		mensajes.addAll(
				comprobarAnadirMensajeAcordeon("04 | DATOS DE LA/S ENTIDAD/ES A LA/S QUE SE RECLAMA: ", acordeonMensajes));
		acordeonMensajes.clear();

		// The claim type is matched by exact name. Existing-supply claims get their detailed
		// checks under header 5.1, and the header is added only if those checks return errors.
		if (reclamacion.getTipoReclamacion().getNombre().equals("SOBRE SUMINISTRO EXISTENTE")) {
			acordeonMensajes.addAll(validacionDatosReclamacionSuministroExistentes(reclamacion));
			mensajes.addAll(comprobarAnadirMensajeAcordeon("5.1 | MOTIVOS Y DESCRIPCIÓN DE LOS HECHOS / RECLAMACIÓN SOBRE UN SUMINISTRO EXISTENTE: ", acordeonMensajes));
			acordeonMensajes.clear();
		}

		LOG.info("VALIDACIÓN - 05 | MOTIVOS Y DESCRIPCIÓN DE LOS HECHOS: ");
		// New-supply reasons are checked by the supply-data service and grouped under section 05.
		if (reclamacion.getTipoReclamacion().getNombre().equals("SOBRE NUEVO SUMINISTRO")) {
			acordeonMensajes.addAll(this.datosReclamacionSuministroService
					.validarRazonesReclamacionSobreNuevoSuministro(reclamacion.getDatosReclamacionSuministro()));
			mensajes.addAll(comprobarAnadirMensajeAcordeon("05 | MOTIVOS Y DESCRIPCIÓN DE LOS HECHOS: ", acordeonMensajes));
			acordeonMensajes.clear();
		}

		// The date of the facts is checked only when present. Because this is the only check in
		// section 06, the header is built inside the condition.
		if (Objects.nonNull(reclamacion.getDescFechaHechos())
				&& Utils.comparaFechaHoy(reclamacion.getDescFechaHechos())) {
			acordeonMensajes
					.add(new MensajeValidacionDTO("Fecha de los hechos", "La fecha no puede ser pasada la fecha actual. "));
			mensajes.addAll(comprobarAnadirMensajeAcordeon("06 | DESCRIPCIÓN HECHOS: ", acordeonMensajes));
			acordeonMensajes.clear();
		}

		LOG.info("VALIDACIÓN - 07 | SOLICITA: ");
		// With no version, the claim fails only when every request flag is null or false and the
		// other-requests text is blank. Any one true flag, or any non-blank text, passes.
		if ((Objects.isNull(reclamacion.getVersion()) && (BooleanUtils.isNotTrue(reclamacion.getSolDevolucionImportes())
				&& BooleanUtils.isNotTrue(reclamacion.getSolFraccionamiento())
				&& BooleanUtils.isNotTrue(reclamacion.getSolIndemnizacion())
				&& BooleanUtils.isNotTrue(reclamacion.getSolNoIntegracionFactura())
				&& BooleanUtils.isNotTrue(reclamacion.getSolNulidadRevision())
				&& BooleanUtils.isNotTrue(reclamacion.getSolSupervision()) && StringUtils.isBlank(reclamacion.getSolOtras())
				&& BooleanUtils.isNotTrue(reclamacion.getSolSuspensionCortes()) && BooleanUtils.isNotTrue(reclamacion.getSolValoracionObjetiva())
				&& BooleanUtils.isNotTrue(reclamacion.getSolVerificacion())))) {
			acordeonMensajes.add(new MensajeValidacionDTO("Actuación solicitada", "Debe indicar lo que solicita en su reclamación"));
		}

		// Under V1, an existing-supply claim needs one of four request flags, and the explanation
		// text is required only when the "other" flag is true. Every other claim type always
		// requires the explanation text.
		if (Objects.nonNull(reclamacion.getVersion()) && Version.V1.equals(reclamacion.getVersion())) {
			if (reclamacion.getTipoReclamacion().getNombre().equals("SOBRE SUMINISTRO EXISTENTE") &&
					BooleanUtils.isNotTrue(reclamacion.getSolSuspensionCortes())
					&& BooleanUtils.isNotTrue(reclamacion.getSolicDevolucion())
					&& BooleanUtils.isNotTrue(reclamacion.getSolVerificacion())
					&& BooleanUtils.isNotTrue(reclamacion.getSolicOtras())) {
				acordeonMensajes
				.add(new MensajeValidacionDTO("Actuación solicitada", "Debe indicar lo que solicita en su reclamación"));
			}

			if (reclamacion.getTipoReclamacion().getNombre().equals("SOBRE SUMINISTRO EXISTENTE")) {
				if (BooleanUtils.isTrue(reclamacion.getSolicOtras()) && StringUtils.isBlank(reclamacion.getSolOtras())) {
					acordeonMensajes
					.add(new MensajeValidacionDTO("Explicación", "Campo Requerido"));
				}
			} else if (StringUtils.isBlank(reclamacion.getSolOtras())) {
				acordeonMensajes.add(new MensajeValidacionDTO("Explicación", "Campo Requerido"));
			}
		}
		mensajes.addAll(comprobarAnadirMensajeAcordeon("07 | SOLICITA: ", acordeonMensajes));
		acordeonMensajes.clear();

		LOG.info("VALIDACIÓN - 09 | DATOS BANCARIOS: ");
		// The IBAN is optional; format validation applies only to a non-blank value.
		if (!StringUtils.isBlank(reclamacion.getIban()) && !Utils.validarIban(reclamacion.getIban())) {
			acordeonMensajes.add(new MensajeValidacionDTO("IBAN", "Formato incorrecto"));
		}
		mensajes.addAll(comprobarAnadirMensajeAcordeon("09 | DATOS BANCARIOS: ", acordeonMensajes));
		acordeonMensajes.clear();

		LOG.info("VALIDACIÓN - 10 | LUGAR, FECHA Y FIRMA: ");
		// Every check in this section reads the signature block, so it must be present.
		// StringUtils.isEmpty accepts a place made only of spaces.
		if (StringUtils.isEmpty(reclamacion.getFirma().getLugar())) {
			acordeonMensajes.add(new MensajeValidacionDTO("Lugar Firma", "Campo Requerido"));
		}

		// A missing day, an empty month text or a missing year all produce the same single "Fecha
		// Firma" message.
		if ((reclamacion.getFirma().getDiaFirma() == null) || (reclamacion.getFirma().getMesFirmaTexto().isEmpty())
				|| (reclamacion.getFirma().getAnnioFirma() == null)) {
			acordeonMensajes.add(new MensajeValidacionDTO("Fecha Firma", "Campo Requerido"));
		}

		// Separate from the completeness check above, so one signature can carry two "Fecha Firma"
		// messages.
		if (Objects.nonNull(reclamacion.getFirma().getFecha())
				&& Utils.comparaFechaHoy(reclamacion.getFirma().getFecha())) {
			acordeonMensajes
					.add(new MensajeValidacionDTO("Fecha Firma", "La fecha no puede ser pasada la fecha actual. "));
		}

		if (StringUtils.isEmpty(reclamacion.getFirma().getNombreFirmante())) {
			acordeonMensajes.add(new MensajeValidacionDTO("Nombre Firmante", "Campo Requerido"));
		}

		// Both the province and its name are required; a province object without a name counts as
		// missing.
		if ((reclamacion.getFirma().getProvinciaDirigida() == null)
				|| (reclamacion.getFirma().getProvinciaDirigida().getNombreProvincia() == null)) {
			acordeonMensajes.add(new MensajeValidacionDTO("Provincia Dirigida", "Campo Requerido"));
		}
		mensajes.addAll(comprobarAnadirMensajeAcordeon("10 | LUGAR, FECHA Y FIRMA: ", acordeonMensajes));
		acordeonMensajes.clear();

		// The count includes the section header messages as well as the actual errors.
		LOG.info("Numero de errores en validación detectados: " + mensajes.size());
		LOG.info("FIN");
		return mensajes;

	}

	/**
	 *
	 * Metodo auxiliar para generar una lista de mensajes de errores clasificados
	 * por categorias
	 *
	 * @param acordeon     título de la categoría
	 * @param listaErrores errores de la categoría
	 * @return la cabecera de la categoría seguida de sus errores, o vacía si no hay errores
	 */
	public List<MensajeValidacionDTO> comprobarAnadirMensajeAcordeon(final String acordeon,
			final List<MensajeValidacionDTO> listaErrores) {
		LOG.info("INICIO");
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// An empty list returns an empty list, so a section without errors leaves no header
		// behind. Two errors return three messages: the header followed by both errors.
		if (!listaErrores.isEmpty()) {
			mensajes.add(new MensajeValidacionDTO(acordeon));
			mensajes.addAll(listaErrores);
		}
		LOG.info("FIN");
		return mensajes;
	}

	/**
	 *
	 * Metodo auxiliar para la validación de la Reclamación sobre un suministro
	 * existente
	 *
	 * @param reclamacion reclamación a validar
	 * @return la lista de mensajes de validación
	 */
	private List<MensajeValidacionDTO> validacionDatosReclamacionSuministroExistentes(final ReclamacionDTO reclamacion) {

		List<MensajeValidacionDTO> mensajesSuministros = new ArrayList<>();

		// A claim with no supply data produces no messages here; its absence is not treated as an
		// error.
		if (Objects.isNull(reclamacion.getDatosReclamacionSuministro())) {
			return mensajesSuministros;
		}

		DatosReclamacionSuministroDTO datosReclamacionSuministroDTO = reclamacion.getDatosReclamacionSuministro();

		// BooleanUtils.isFalse holds only for an explicit FALSE, so a single null flag among the
		// seven suppresses the "no option selected" message.
		if (BooleanUtils.isFalse(datosReclamacionSuministroDTO.getDiscrep_Factur_Chk())
				&& BooleanUtils.isFalse(datosReclamacionSuministroDTO.getProblemas_Contador_Chk())
				&& BooleanUtils.isFalse(datosReclamacionSuministroDTO.getInterrupciones_Suministro_Chk())
				&& BooleanUtils.isFalse(datosReclamacionSuministroDTO.getBaja_Calidad_Chk())
				&& BooleanUtils.isFalse(datosReclamacionSuministroDTO.getProblemas_Contrato_Chk())
				&& BooleanUtils.isFalse(datosReclamacionSuministroDTO.getCalidad_Chk())
				&& BooleanUtils.isFalse(datosReclamacionSuministroDTO.getOtras_Chk())) {
			mensajesSuministros.add(new MensajeValidacionDTO(
					"No se ha seleccionado una opción ", "Debe indicar el motivo de su reclamación, en su defecto en OTRAS RECLAMACIONES"));
		}

		// validateSubsCheck flags a section whose main check is true while both sub-checks are
		// explicitly false. A null sub-check is not flagged.
		if (validateSubsCheck(datosReclamacionSuministroDTO.getDiscrep_Factur_Chk(),
				datosReclamacionSuministroDTO.getDiscrep_Refact_Chk(),
				datosReclamacionSuministroDTO.getOtras_Discrep_Chk())) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección A ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		// validateCheck flags a ticked sub-section whose option value is null or -1.
		if (validateCheck(datosReclamacionSuministroDTO.getDiscrep_Refact_Chk(),
				datosReclamacionSuministroDTO.getDiscrep_Refact())) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección A1 ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		if (validateCheck(datosReclamacionSuministroDTO.getOtras_Discrep_Chk(),
				datosReclamacionSuministroDTO.getOtras_Discrep())) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección A2 ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		if (validateCheck(datosReclamacionSuministroDTO.getProblemas_Contador_Chk(),
				datosReclamacionSuministroDTO.getProblemas_Contador())) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección B ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		if (validateSubsCheck(datosReclamacionSuministroDTO.getInterrupciones_Suministro_Chk(),
				datosReclamacionSuministroDTO.getCorte_Suministro_Chk(),
				datosReclamacionSuministroDTO.getInterrupcion_Hay_Chk())) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección C ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		// Gives an error when neither option is true (each one null or false).
		if (BooleanUtils.isTrue(datosReclamacionSuministroDTO.getCorte_Suministro_Chk())
				&& ((Objects.isNull(datosReclamacionSuministroDTO.getCorteSuministroAvisoPrevio())
						&& Objects.isNull(datosReclamacionSuministroDTO.getCorteSuministroFacturasCorrientePago()))
						|| (BooleanUtils.isNotTrue(datosReclamacionSuministroDTO.getCorteSuministroAvisoPrevio())
								&& BooleanUtils.isNotTrue(datosReclamacionSuministroDTO.getCorteSuministroFacturasCorrientePago())))) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección C - Corte (Suspensión) de suministro ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		if (validateCheck(datosReclamacionSuministroDTO.getInterrupcion_Hay_Chk(),
				datosReclamacionSuministroDTO.getCorte_Terceros())) {
			mensajesSuministros.add(new MensajeValidacionDTO(
					"Sección C - Ha habido una o varias interrupciones de suministro ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		if (validateCheck(datosReclamacionSuministroDTO.getBaja_Calidad_Chk(),
				datosReclamacionSuministroDTO.getBaja_Calidad())) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección D ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		// Gives an error when none of the five contract options is true (each one null or false).
		if (BooleanUtils.isTrue(datosReclamacionSuministroDTO.getProblemas_Contrato_Chk())
				&& ((Objects.isNull(datosReclamacionSuministroDTO.getCambioComercializadoraNoFirmaContrato())
						&& Objects.isNull(datosReclamacionSuministroDTO.getCambioTarifaNoFirmaContrato())
						&& Objects.isNull(datosReclamacionSuministroDTO.getCambioPotenciaInstalada())
						&& Objects.isNull(datosReclamacionSuministroDTO.getInformacionInsuficienteSuministro())
						&& Objects.isNull(datosReclamacionSuministroDTO.getDiscrepanciasRefacturacionContrato()))
						|| (BooleanUtils.isNotTrue(datosReclamacionSuministroDTO.getCambioComercializadoraNoFirmaContrato())
								&& BooleanUtils.isNotTrue(datosReclamacionSuministroDTO.getCambioTarifaNoFirmaContrato())
								&& BooleanUtils.isNotTrue(datosReclamacionSuministroDTO.getCambioPotenciaInstalada())
								&& BooleanUtils.isNotTrue(datosReclamacionSuministroDTO.getInformacionInsuficienteSuministro())
								&& BooleanUtils.isNotTrue(datosReclamacionSuministroDTO.getDiscrepanciasRefacturacionContrato())))) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección E ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		if (validateSubsCheck(datosReclamacionSuministroDTO.getCalidad_Chk(),
				datosReclamacionSuministroDTO.getCali_Aten_Respuesta(),
				datosReclamacionSuministroDTO.getCali_Aten_Enganche())) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección F ",
					"No se ha seleccionado una opción, si es un error desmarque la sección."));
		}

		// The "other" reasons require detail text, and text made only of spaces counts as missing.
		if (BooleanUtils.isTrue(datosReclamacionSuministroDTO.getOtras_Chk())
				&& StringUtils.isBlank(datosReclamacionSuministroDTO.getDetalle_Reclamacion())) {
			mensajesSuministros.add(new MensajeValidacionDTO("Sección : ",
					"No se han dado detalles de su reclamación, si es un error desmarque la sección."));
		}

		// Validaciones de datos especificados

		if (BooleanUtils.isTrue(datosReclamacionSuministroDTO.getOtras_Discrep_Chk())) {
			// Only an Otras_Discrep value of 1 requires the estimate count. Here the section
			// header is added inline, ahead of the field message.
			if ((Objects.nonNull(datosReclamacionSuministroDTO.getOtras_Discrep())
					&& (datosReclamacionSuministroDTO.getOtras_Discrep() == 1L)
					&& (Objects.isNull(datosReclamacionSuministroDTO.getDiscrep_Num_Estim())))) {
				mensajesSuministros.add(new MensajeValidacionDTO("A.2. OTRAS DISCREPANCIAS CON LA FACTURACIÓN"));
				mensajesSuministros
				.add(new MensajeValidacionDTO("Indique cúantas ", "Campo Requerido"));
			}
		}

		// Boolean.TRUE.equals treats a null flag as false. Each missing field adds its own header
		// line, so two missing fields give two header lines.
		if (Boolean.TRUE.equals(datosReclamacionSuministroDTO.getInterrupciones_Suministro_Chk())) {
			if (Objects.isNull(datosReclamacionSuministroDTO.getCorte_Interrup())) {
				mensajesSuministros.add(new MensajeValidacionDTO("C. INTERRUPCIONES DE SUMINISTRO ELÉCTRICO (4)"));
				mensajesSuministros.add(new MensajeValidacionDTO(
						"Número de interrupciones del suministro", "Campo Requerido"));
			}

			if (Objects.isNull(datosReclamacionSuministroDTO.getCorte_Ini())) {
				mensajesSuministros.add(new MensajeValidacionDTO("C. INTERRUPCIONES DE SUMINISTRO ELÉCTRICO (4)"));
				mensajesSuministros.add(new MensajeValidacionDTO(
						"Fecha de la primera interrupción del suministro", "Campo Requerido"));
			}

			if (Objects.isNull(datosReclamacionSuministroDTO.getCorte_Fin())) {
				mensajesSuministros.add(new MensajeValidacionDTO("C. INTERRUPCIONES DE SUMINISTRO ELÉCTRICO (4)"));
				mensajesSuministros.add(new MensajeValidacionDTO(
						"Fecha de la última interrupción del suministro", "Campo Requerido"));
			}
		}

		// The date order is checked whenever both dates exist, even when the interruption flag is
		// not set. It is flagged when either Utils check holds: the order of the two dates, or the
		// last date against today.
		if (Objects.nonNull(datosReclamacionSuministroDTO.getCorte_Ini())
				&& Objects.nonNull(datosReclamacionSuministroDTO.getCorte_Fin())) {
			if (Utils.validaAposteriorFechaBLocalDate(datosReclamacionSuministroDTO.getCorte_Ini(),
					datosReclamacionSuministroDTO.getCorte_Fin())
					|| Utils.comparaFechaHoy(datosReclamacionSuministroDTO.getCorte_Fin())) {
				mensajesSuministros.add(new MensajeValidacionDTO("C. INTERRUPCIONES DE SUMINISTRO ELÉCTRICO (4)"));
				mensajesSuministros.add(new MensajeValidacionDTO(
						"Fecha de la última interrupción del suministro", "La fecha final no puede ser pasada a la fecha incial o a la fecha actual. "));
			}
		}

		List<MensajeValidacionDTO> mensajesSuministrosD = new ArrayList<>();
		mensajesSuministros.addAll(comprobarAnadirMensajeAcordeon("D. BAJA CALIDAD DEL SUMINISTRO ELÉCTRICO (5)", mensajesSuministrosD));

		// Section F messages are gathered apart and placed behind a single header by
		// comprobarAnadirMensajeAcordeon, unlike the inline headers used in section C.
		List<MensajeValidacionDTO> mensajesSuministrosF = new ArrayList<>();

		// A true Cali_Aten_Respuesta requires its date, and a date that is present is also checked
		// against today. The else-if means a missing date gives only the required-field message.
		if (Objects.nonNull(datosReclamacionSuministroDTO.getCali_Aten_Respuesta())
				&& datosReclamacionSuministroDTO.getCali_Aten_Respuesta()) {
			if (Objects.isNull(datosReclamacionSuministroDTO.getCali_Aten_Resp_Ini())) {
				mensajesSuministrosF.add(
						new MensajeValidacionDTO("Fecha presentación reclamación a la entidad ", "Campo Requerido"));
			} else if (Utils.comparaFechaHoy(datosReclamacionSuministroDTO.getCali_Aten_Resp_Ini())) {
				mensajesSuministrosF.add(new MensajeValidacionDTO("Fecha presentación reclamación a la entidad ", "La fecha final no puede ser pasada a la fecha incial o a la fecha actual. "));
			}
		}

		// Same rule for the reconnection option: a missing payment date is required, and a present
		// one is checked against today.
		if (Objects.nonNull(datosReclamacionSuministroDTO.getCali_Aten_Enganche())
				&& datosReclamacionSuministroDTO.getCali_Aten_Enganche()) {
			if (Objects.isNull(datosReclamacionSuministroDTO.getCali_Aten_Enganche_Ini())) {
				mensajesSuministrosF.add(new MensajeValidacionDTO("Fecha del pago de la factura ", "Campo Requerido"));
			} else if (Utils.comparaFechaHoy(datosReclamacionSuministroDTO.getCali_Aten_Enganche_Ini())) {
				mensajesSuministrosF.add(new MensajeValidacionDTO("Fecha del pago de la factura ", "La fecha final no puede ser pasada a la fecha incial o a la fecha actual. "));
			}
		}

		mensajesSuministros.addAll(comprobarAnadirMensajeAcordeon("F. CALIDAD DE ATENCIÓN AL CONSUMIDOR (6)", mensajesSuministrosF));

		return mensajesSuministros;

	}

	/**
	 * Returns true, meaning an error, when the check is true and the option is null or -1. For
	 * example, (TRUE, -1) gives true, and (null, 5) gives false.
	 */
	private Boolean validateCheck(final Boolean check, final Long options) {
		return BooleanUtils.isTrue(check) && (Objects.isNull(options) || options.equals(-1L));
	}

	/**
	 * Returns true only for a true main check with both sub-checks explicitly FALSE. For example,
	 * (TRUE, FALSE, null) gives false.
	 */
	private Boolean validateSubsCheck(final Boolean check, final Boolean subCheckA, final Boolean subCheckB) {
		return BooleanUtils.isTrue(check) && BooleanUtils.isFalse(subCheckA) && BooleanUtils.isFalse(subCheckB);
	}
	
	/**
	 * Obtiene el ambito de Reclamacion De Consumo necesario para generar el Codigo de Expediente
	 * 
	 * @param codProv String
	 * @param tipoExpediente String
	 * @return Código formado ( ABREVIATURA_PROCEDIMIENTO + RPS + "-01-" + CODIGO_PROVINCIA )
	 */
	@Override
	public String generarAmbitoExpediente(final String codProv, final String tipoExpediente) {
		// Both parameters are read by key under the RECLAMACION parameter type; the RPS
		// parameter's value is then narrowed by the file type.
		ParametroGeneralDTO abreviatura = this.parametroGeneralService.findByClaveAndTipoParametroNombre("ABREVIATURA_PROCEDIMIENTO", "RECLAMACION");
		ParametroGeneralDTO rps = this.parametroGeneralService.findByClaveAndTipoParametroNombre("RPS_PROCEDIMIENTO", "RECLAMACION");
		// obtCodRPS picks the code for tipoExpediente out of the RPS parameter value.
		String rpsSelec = this.parametroGeneralService.obtCodRPS(rps.getValor(), tipoExpediente);
		// El 01 representa la oficina.
		return abreviatura.getValor() + rpsSelec + "-01-" + codProv;
	}
	
	/**
	 * Chooses the supply-data panel texts by exact claim-type name. Any other name returns an
	 * empty list, and the claim's supply data is passed to the service as is.
	 */
	public List<String> crearListaPanelMotivosReclamacion(final ReclamacionDTO recl, final TipoReclamacionDTO tipoReclamacion) {
		List<String> listaTexto = new ArrayList<>();
		if (tipoReclamacion.getNombre().equals("SOBRE SUMINISTRO EXISTENTE")) {
			listaTexto = this.datosReclamacionSuministroService.crearListaPanelMotivosSuministroExistente(recl.getDatosReclamacionSuministro());
		}
		if (tipoReclamacion.getNombre().equals("SOBRE NUEVO SUMINISTRO")) {
			listaTexto = this.datosReclamacionSuministroService.crearListaPanelMotivosNuevoSuministro(recl.getDatosReclamacionSuministro());
		}
		return listaTexto;
	}
	
	/**
	 * Retorna el tipo de expediente con el valor del rps a partir del parametro PARAMETRO_TIPO_RECLAMACION.
	 * Parametro no nulo. 
	 * 
	 * @param tipoReclamacion tipo de reclamación
	 * @return el tipo de expediente
	 */
	public String obtenerTipoExpedientePorTipoReclamacion(final TipoReclamacionDTO tipoReclamacion) {
		
		// The claim type's id, as text, is the key that obtCodRPS uses to select a value from the
		// PARAMETRO_TIPO_RECLAMACION parameter.
		ParametroGeneralDTO tRecl = this.parametroGeneralService.findByClaveAndTipoParametroNombre("PARAMETRO_TIPO_RECLAMACION", "RECLAMACION");
		return this.parametroGeneralService.obtCodRPS(tRecl.getValor(), tipoReclamacion.getId().toString());
	}
	
	/**
	 * Loads the entity through the repository's own id query and converts it with
	 * convertDatosPrimitivosDTO, not with the convert path used when saving.
	 */
	public ReclamacionDTO findReclamacionById(final Long idReclamacion) {
		Reclamacion reclamacion = this.reclamacionRepository.findReclamacionById(idReclamacion);
		return this.reclamacionConverter.convertDatosPrimitivosDTO(reclamacion);
		
	}
}
