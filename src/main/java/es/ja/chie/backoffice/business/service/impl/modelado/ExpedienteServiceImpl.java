/*
 * Keeps local expediente records in step with expedientes held in Trew@. It finds them by Trew@ id
 * or by number, builds the local copy from Trew@ data when it is missing, and creates new Trew@
 * expedientes for reclamations before storing them locally. Reads go through expedienteRepository
 * and are turned into DTOs by expedienteConverter; new records are written through save from the
 * supertypes, and updates go straight to the repository. inicializarExpedienteAPartirDeTrewa is
 * the shared step behind obtenerOInicializarExpediente and crearExpedienteTrewaReclamacion, and it
 * picks the initial estado and procedencia from whether Trew@ returns extra XML data. Other
 * methods move an expediente to another provincial ambit in both stores, register energy companies
 * as extra interesados and build the extra-data XML with an entrega node.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.constants.ConstantesUtil;
import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.comun.TratamientoXMLService;
import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
import es.ja.chie.backoffice.api.service.modelado.PersonaService;
import es.ja.chie.backoffice.api.service.modelado.RolService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.modelado.RolDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.entity.impl.modelado.Firma;
import es.ja.chie.backoffice.model.repository.modelado.ExpedienteRepository;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.transaction.Transactional;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

import trewa.bd.tpo.TpoPK;
import trewa.bd.trapi.trapiui.tpo.TrOrganismo;
import trewa.exception.TrException;

/**
 * @see ExpedienteService
 */
@Service
public class ExpedienteServiceImpl extends BaseServiceImpl<Expediente, ExpedienteDTO> implements ExpedienteService {

	/**
	 * The slf4j logger is used only for the error in inicializarExpedienteAPartirDeTrewa; every
	 * other method logs through LOG.
	 */
	private static final Logger log = LoggerFactory.getLogger(ExpedienteServiceImpl.class);

	/** SVID **/
	private static final long	serialVersionUID	= 1L;

	/**
	 * Estado previo
	 */
	public static final String INICIADO_VEAJA = "INICIADO_VEAJA";

	/**
	 * Estado intermedio
	 */
	public static final String PROCESADO_VEAJA = "PROCESADO_VEAJA";

	/**
	 * Estado posterior
	 */
	public static final String INICIADO = "INICIADO_BACKOFFICE";

	/**
	 * Estado final
	 */
	public static final String RESUELTO = "RESUELTO";

	/**
	 * VEAJA
	 */
	public static final String VEAJA= "VEAJA";

	/**
	 * Procedencia SIENA
	 */
	public static final String SIENA = "SIENA";

	/**
	 * Inicio de un expediente de VEAJA
	 */
	public static final String INICIO_VEAJA = "-1-";

	/**
	 * Logger
	 */
	private static final Log LOG = LogFactory.getLog(ExpedienteServiceImpl.class);

	/** Repositorio de expedientes **/
	@Autowired
	private ExpedienteRepository			expedienteRepository;

	/** Conversor de expedientes **/
	@Autowired
	private ExpedienteConverter			expedienteConverter;

	/** Servicio de tratamiento XML **/
	@Autowired
	private TratamientoXMLService tratamientoXMLService;

	/** Servicio de Trew@ **/
	@Autowired
	private TrewaService							trewaService;

	/** Servicio de parametros generales **/
	@Autowired
	protected ParametroGeneralService parametrosGeneralesService;

	/** Servicio de rol **/
	@Autowired
	private RolService								rolService;

	/** Servicio de persona **/
	@Autowired
	private PersonaService						personaService;

	/**Servicio de direccion */
	@Autowired
	private DireccionService direccionService;

	/**
	 * Set and read only through its accessors, and it takes part in equals, hashCode and toString.
	 */
	private Map<String,String> mapaDescripcionOperacionPorTipo;

	/**
	 * Supplies BaseServiceImpl with the converter that its generic methods use for this entity.
	 */
	@Override
	public BaseConverter<Expediente, ExpedienteDTO> getConverter() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return expedienteConverter;
	}

	/**
	 * Supplies BaseServiceImpl with the repository that its generic save and lookups act on.
	 */
	@Override
	public JpaRepository<Expediente, Long> getRepository() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return expedienteRepository;
	}

	/**
	 * Returns the local copy converted to a DTO, or null when no local row has that Trew@ id.
	 * Trew@ itself is never contacted.
	 */
	@Transactional
	public ExpedienteDTO findExpedienteByIdExpedienteTrewa(final String xExpe) {
		LOG.trace("INICIO");
		// Long.valueOf throws NumberFormatException for a null, blank or non-numeric reference
		// such as "12a"; "0042" parses to 42 and finds the same row as "42".
		Long idExpediente = Long.valueOf(xExpe);
		Expediente expediente = getExpedienteRepository().findExpedienteByIdTrewa(idExpediente);
		ExpedienteDTO expeDTO = null;
		if (expediente != null) {
			expeDTO = getExpedienteConverter().convert(expediente, new ContextConverter());
		}
		LOG.trace("FIN");
		return expeDTO;
	}

	/**
	 * When the local lookup finds nothing, inicializarExpedienteAPartirDeTrewa looks once more
	 * before going to Trew@. The result is still null if Trew@ has no expediente with that
	 * reference.
	 */
	@Transactional
	public ExpedienteDTO obtenerOInicializarExpediente(final String refExpediente, final String tipoExpediente)
			throws Exception {
		LOG.trace("INICIO");
		ExpedienteDTO resultado = this.findExpedienteByIdExpedienteTrewa(refExpediente);
		if (resultado == null) {
			resultado = this.inicializarExpedienteAPartirDeTrewa(refExpediente);
		}
		LOG.trace("FIN");
		return resultado;
	}

	/**
	 * Reads only the local copy. Unlike obtenerOInicializarExpediente it never creates one, so it
	 * returns null when the row is missing.
	 */
	@Transactional
	public ExpedienteDTO obtenerExpedienteTramitacion(final String xExpe) throws Exception {
		LOG.trace("INICIO");
		Long idExpediente = Long.valueOf(xExpe);
		Expediente expediente = getExpedienteRepository().findExpedienteByIdTrewa(idExpediente);
		ExpedienteDTO resultado = null;
		if (expediente != null) {
			resultado = getExpedienteConverter().convert(expediente, new ContextConverter());
		}
		LOG.trace("FIN");
		return resultado;
	}

	/**
	 * Returns the existing local copy unchanged. Otherwise it reads the expediente from Trew@,
	 * marks it with an initial estado and procedencia, stores it and returns it. It returns null
	 * when Trew@ has no expediente with that reference.
	 */
	@Transactional
	public ExpedienteDTO inicializarExpedienteAPartirDeTrewa(final String refExpediente) throws Exception {
		LOG.trace("INICIO");
		// 1º Buscamos si el expediente ya esta en la tabla de Expedientes de SIENA Backoffice
		LOG.info("[inicializarExpedienteAPartirDeTrewa] Buscamos si el expediente existe ya en la tabla de Expedientes - Num Exp: " + refExpediente );
		// Checking first means a row that already exists is never saved again, and its estado is
		// never reset.
		ExpedienteDTO expedienteDTO = this.findExpedienteByIdExpedienteTrewa(refExpediente);
		// 2.1º Si esta en la tabla:
		if ((expedienteDTO != null) && (expedienteDTO.getId() != null)) {
			// 1.1: Lo devolvemos
			LOG.info("[inicializarExpedienteAPartirDeTrewa] El expediente ya está en la tabla de Expedientes de SIENA - id Exp: " + expedienteDTO.getId() );
			return expedienteDTO;
		} else {
			// 2.2º Si no esta en la tabla:
			try {
				LOG.info("[inicializarExpedienteAPartirDeTrewa] El expediente no esta, se inicializa");
				// 1.1: Buscamos si existe el expediente de Trew@
				expedienteDTO = trewaService.obtenerExpediente(refExpediente);
				// 1.2: Si existe, lo almacenamos en siena
				if (expedienteDTO != null) {
					// Only the presence of this XML matters here; its content is not read. The
					// reference goes through Long.valueOf again, with the same
					// NumberFormatException rule as the lookup.
					String xml = trewaService.obtenerOtrosDatosExpediente(Long.valueOf(refExpediente));
					// Inicialización
					expedienteDTO.setFirma(null);
					// isNotBlank treats null, "" and whitespace-only XML alike, so each of these
					// gives INICIADO_BACKOFFICE with procedencia SIENA.
					if (StringUtils.isNotBlank(xml)) {
						expedienteDTO.setEstado(INICIADO_VEAJA);
						expedienteDTO.setProcedencia(VEAJA);
					} else {
						expedienteDTO.setEstado(INICIADO);
						expedienteDTO.setProcedencia(SIENA);
					}
					this.save(expedienteDTO);
					LOG.info("[inicializarExpedienteAPartirDeTrewa] Se almacena el nuevo Expediente - id Exp: " + expedienteDTO.getId());
				}
			} catch (Exception e) {
				// Only the Trew@ calls and the save are inside this try. The error is logged here
				// and rethrown unchanged to the caller.
				log.error(e.getMessage(), e);
				throw e;
			}
		}
		// 1.3: Lo devolvemos
		LOG.trace("FIN");
		return expedienteDTO;
	}

	public ExpedienteDTO inicializarExpedienteEnBackoffice(final String tipoExpediente, final BaseDTO<?> objetoDTOInterado)
			throws Exception {
		return null;
	}


	/**
	 * Returns an empty list, never null, when the repository returns null. The conversion uses
	 * convertListDatosBasicosDTO rather than the full convert used by the single-expediente
	 * lookups.
	 */
	public List<ExpedienteDTO> findByExpedientesPorTipoProcedimiento(final String abreviaturaProcedimiento)
			throws Exception {
		LOG.trace("INICIO");
		List<Expediente> expedientes = this.getExpedienteRepository()
				.findByExpedientesPorTipoProcedimiento(abreviaturaProcedimiento);
		List<ExpedienteDTO> expeDTO = new ArrayList<>();
		if (expedientes != null) {
			expeDTO = getExpedienteConverter().convertListDatosBasicosDTO(expedientes, new ContextConverter());
		}
		LOG.trace("FIN");
		return expeDTO;
	}

	public ExpedienteDTO crearExpedienteGenerico(final BaseDTO<?> objetoDTOInteresado, final String tipoExpediente)
			throws Exception {
		return null;
	}

	public List<ExpedienteDTO> findExpedientesParaInteresado(final Long idDTO, final Map<String,String> map,
			final String abreviaturaProcedimiento) {
		return Collections.emptyList();
	}

	public List<String> procedimientosParaBusqueda() {
		return Collections.emptyList();
	}

	public List<String> fasesParaBusqueda() {
		return Collections.emptyList();
	}

	public ExpedienteDTO crearExpedienteSinInteresadoAsociado(final BaseDTO<?> objetoDTOInterado,
			final String tipoExpediente, final Map<String, String> mapEstados) throws Exception {
		return null;
	}

	/**
	 * Copies only the phase and the phase date from Trew@ onto the local row. Both lookups must
	 * succeed, because a null from either one ends in a NullPointerException.
	 */
	public void actualizarExpediente(final ExpedienteDTO expBack){
		Expediente expediente = getExpedienteRepository().findExpedienteByIdTrewa(expBack.getIdExpedienteTrewa());
		ExpedienteDTO expedienteDTO = this.trewaService.obtenerExpediente(expBack.getIdExpedienteTrewa().toString());
		expediente.setFaseExpediente(expedienteDTO.getFaseExpediente());
		expediente.setFechaFaseExpediente(expedienteDTO.getFechaFaseExpediente());
		getExpedienteRepository().save(expediente);
		LOG.info("Guardada actualización expediente " + expBack.getNumExpediente());

	}

	/**
	 * A TrException rolls back the local changes. Both the ambit and the signature's destination
	 * are changed only when Trew@ has exactly one organismo for the province.
	 */
	@Transactional(rollbackOn = TrException.class)
	public void actualizarAmbitoExpediente(final ExpedienteDTO expBack, final ProvinciaDTO ambito, final FirmaDTO firma)
			throws TrException {
		LOG.info("INICIO");
		// For ambito id "29" the code is "DTMA"; an unknown province code gives just "DT".
		String codigoOrg = "DT" + this.obtenerSiglasProvinciaPorCodigo(ambito.getId());
		try {
			TrOrganismo[] organismos = this.trewaService.obtenerOrganismos(codigoOrg);
			// With zero organismos or more than one, the method only logs the error and returns
			// without touching either store or throwing.
			if (organismos.length == 1) {
				Expediente expediente = getExpedienteRepository().findExpedienteByIdTrewa(expBack.getIdExpedienteTrewa());

				// The local expediente must already have a signature, or the setters below throw
				// NullPointerException.
				final Firma firmaExp = expediente.getFirma();
				// Intercambiamos la unidad orgánica de acuerdo al nuevo ambito
				firma.setProvinciaDirigida(ambito);
				firma.setCodDirectorioComun(ConstantesUtil.obtenerMapUnidadesOrganicas().get(ambito.getId()));

				// Seteamos la información correspondiente en la firma del expediente
				firmaExp.setCodProvinciaDirigida(firma.getProvinciaDirigida().getId());
				firmaExp.setCodDirectorioComun(firma.getCodDirectorioComun());

				// Actualizamos el ambito del expediente
				expediente.setAmbito(ambito.getId());
				expediente.setFirma(firmaExp);

				// Guardamos la actualización en la base de datos
				this.getExpedienteRepository().save(expediente);

				String respuesta = this.trewaService.modificarUnidadOrganica(new TpoPK(expBack.getIdExpedienteTrewa().longValue()), organismos[0].getREFORGANISMO());
				// Success is recognised only by this exact text. Any other answer, including null,
				// becomes the message of the TrException.
				if (!"Unidad organica actualizado".equals(respuesta)) {
					throw new TrException(respuesta);
				}
			} else {
				LOG.error("Organismo no configurado en TREW@.");
			}
		} catch (TrException e) {
			// A TrException is logged and rethrown, so the caller knows the change was not
			// applied; a failure after the local save undoes it with the transaction.
			LOG.error("No se ha podido obtener el organismo. ", e);
			throw e;
		}
		LOG.info("FIN");
	}
	/** Devuelve las siglas de la provincia a partir de su código
	 * @param codigo código de la provincia
	 * @return siglas de la provincia, o cadena vacía si el código no es conocido
	 */
	private String obtenerSiglasProvinciaPorCodigo(final String codigo) {
		// Matching is by exact string, so "4" without its leading zero falls to the default. A
		// null code makes the switch throw NullPointerException.
		switch(codigo) {
		case "11":
			return "CA";
		case "14":
			return "CO";
		case "18":
			return "GR";
		case "21":
			return "HU";
		case "23":
			return "JA";
		case "29":
			return "MA";
		case "41":
			return "SE";
		case "04":
			return "AL";
		default:
			return "";
		}
	}

	public ExpedienteDTO crearExpedienteTrewa(final String tipoExpediente, final String ambito, final String tipoInicio,
			final String ejercicio) {
		return null;
	}

	@Override
	protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField, final int page, final int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<Expediente> buscadorEntityPaginado(final Map<String, Object> filtros) {
		return null;
	}

	@Override
	protected List<ExpedienteDTO> tratamientoListaResultados(final List<ExpedienteDTO> listaDto) {
		return Collections.emptyList();
	}

	@Override
	public JpaSpecificationExecutor<Expediente> getRepositorySpecification() {
		return expedienteRepository;
	}

	/**
	 * Creates the expediente in Trew@, stores it locally and attaches the reclamation's addresses,
	 * persons and signature. Any exception is logged and rethrown.
	 */
	public ExpedienteDTO crearExpedienteTrewaReclamacion(final BaseDTO<?> objetoDTOInteresado,
			final String tipoExpediente, final String ambito, final String tipoInicio, final String xmlOtrosDatos)
			throws Exception {
		Integer idNuevoExpedienteTrewa = null;
		ExpedienteDTO resultado = null;
		DireccionDTO direccionNotificacionPapel = null;
		DireccionDTO direccionNotificacionElectronica = null;
		DireccionDTO direccionNotificacionElectronicaOblig = null;
		DireccionDTO direccionNotificacion = null;

		try {
			// The cast comes before the null check; casting null is allowed. Any other DTO type
			// throws ClassCastException, which the catch below logs and rethrows.
			ReclamacionDTO reclamacion = (ReclamacionDTO) objetoDTOInteresado;
			//Si no se rellena ningún solicitante, tengo que crear el expediente
			if (objetoDTOInteresado == null) {
				// Without interesado the expediente is created in Trew@ with no persons, and
				// resultado is the expediente read back from Trew@.
				idNuevoExpedienteTrewa= trewaService.crearExpediente(tipoExpediente, ambito,
					tipoInicio, null);
				LOG.info("Se ha creado un expediente en Trew@ con id: "+idNuevoExpedienteTrewa);
				resultado = inicializarExpedienteAPartirDeTrewa(String.valueOf(idNuevoExpedienteTrewa));
			} else {
				/*
				 * Guardamos el nombre de la via para la direccion de notificacion ordinaria
				 * Guardamos la direccion Email de Notificacion Electronica
				 */
				String nombreViaNotificacionOrdinaria = null;
				// These reads need both the paper address and the electronic address to be
				// present, otherwise a NullPointerException stops the method before any Trew@
				// call.
				nombreViaNotificacionOrdinaria = reclamacion.getDireccionNotificacionPapel().getNombreVia();
				String emailNoticacionElectronica = reclamacion.getDireccionNotificacionElectronica().getEmail();

				//Creamos el expediente único en trew@
				if (StringUtils.isNotEmpty(reclamacion.getSolicitante().getIdentificador())) { //Si hay solicitante
					//Obtenemos si el solicitante prefiere notificación por medios tecnológicos
					Boolean notificacionTelematicaPreferente = this.direccionService.esNotificacionTelematicaPreferente(reclamacion.getDireccionNotificacionPapel());
					// The chosen notification address is also passed later for the representative;
					// in the branch without a solicitante it stays null.
					direccionNotificacion = direccionService.getDireccionNotificacionExpediente(reclamacion);
					idNuevoExpedienteTrewa = trewaService.crearExpedienteAsociadoAInteresado(reclamacion.getSolicitante(),
						direccionNotificacion, notificacionTelematicaPreferente, tipoExpediente, ambito, tipoInicio, null,
						reclamacion.getFirma());
					LOG.info("Se ha creado un expediente en Trew@ con id: "+idNuevoExpedienteTrewa);
					//Si no hay solicitante, se creará sin ningún interesado asociado
				} else {
					idNuevoExpedienteTrewa = trewaService.crearExpediente(tipoExpediente, ambito,
						tipoInicio, null);
					LOG.info("Se ha creado un expediente en Trew@ con id: "+idNuevoExpedienteTrewa);
				}

				// Obtenemos el expediente que se ha creado en Trew@
				resultado = inicializarExpedienteAPartirDeTrewa(String.valueOf(idNuevoExpedienteTrewa));
				// The extra-data XML is written only after the local copy has been initialised, so
				// the estado chosen there reflects Trew@'s data from before this update.
				if (xmlOtrosDatos != null) {
					// Actualiza el fld_param con el xml
					this.trewaService.actualizarOtrosDatos(new TpoPK(idNuevoExpedienteTrewa.intValue()), xmlOtrosDatos);
				}
				RolDTO rol = rolService.getRolSolicitante();

				//Si existe nombre de vía en la dirección notificación ordinaria (significa que rellenó correctamente la de notificación)
				//Si existen email y móvil en la dirección de notificación electrónica significa que está relleno correctamente el formulario
				if ((reclamacion.getDireccionNotificacionPapel() != null) && (nombreViaNotificacionOrdinaria != null)) {
					direccionNotificacionPapel = reclamacion.getDireccionNotificacionPapel();
					resultado.addDireccionExpediente(direccionNotificacionPapel, "PAPEL");
				} else if ((reclamacion.getDireccionNotificacionElectronica() != null) && Objects.nonNull(emailNoticacionElectronica) && !emailNoticacionElectronica.isEmpty() &&
						(Objects.nonNull(reclamacion.getDireccionNotificacionElectronica().getNumMovil()) && !reclamacion.getDireccionNotificacionElectronica().getNumMovil().isEmpty())) {
					direccionNotificacionElectronica = reclamacion.getDireccionNotificacionElectronica();
					resultado.addDireccionExpediente(direccionNotificacionElectronica, "ELECTRONICA");
				}
				if (reclamacion.getDireccionNotificacionElectronicaOblig() != null) {
					direccionNotificacionElectronicaOblig = reclamacion.getDireccionNotificacionElectronicaOblig();
					resultado.addDireccionExpediente(direccionNotificacionElectronicaOblig, "ELECTRONICA OBLIGATORIA");
				}
				// Interesado
				resultado.addPersonaExpediente(reclamacion.getSolicitante(), rol);
				// Representante si lo hay. Si solicitante y representante son las mismas personas tambien se guarda
				if(Objects.nonNull(reclamacion.getRepresentante()) && Objects.nonNull(reclamacion.getRepresentante().getIdentificador())) {
					RolDTO rolRepresentante = rolService.getRolRepresentante();
					resultado.addPersonaExpediente(reclamacion.getRepresentante(), rolRepresentante, reclamacion.getActuaEnCalidadDe());
					this.trewaService.crearInteresadoPosteriorExpediente(reclamacion.getRepresentante(),
					direccionNotificacion, idNuevoExpedienteTrewa, "REPLEGAL");
				}
				// Firma
				if (reclamacion.getFirma() != null) {
					reclamacion.getFirma().setExpediente(resultado);
					resultado.setFirma(reclamacion.getFirma());
					resultado.setAmbito(reclamacion.getFirma().getProvinciaDirigida());
				}
			}
			// This runs in both branches; without an interesado it stores the copy from
			// inicializarExpedienteAPartirDeTrewa a second time.
			save(resultado);
			LOG.trace("FIN");
		} catch (Exception e) {
			LOG.error(e.getMessage(),e);
			throw e;
		}



		return resultado;
	}



	/**
	 * Starts from an empty datos-vea root and adds one entrega. For form "F" and delivery "E" the
	 * result holds an entrega with transicion "E", containing a formularios element with one empty
	 * formulario whose id-formulario is "F".
	 */
	public StringBuilder generarOtrosDatos(final String nombreFormulario, final String nombreEntrega) {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><datos-vea></datos-vea>";
		return this.nuevaEntrega(xml, nombreFormulario, nombreEntrega);
	}

	/**
	 * Añade un nodo de 'Entrega / Recepción' a un XML de guardado de un campo clave de Trew@
	 * @param xmlOtrosDatos XML de guardado de un campo clave de Trew@
	 * @param nombreFormulario Nombre del formulario a añadir
	 * @param nombreEntrega Nombre de la entrega del formulario
	 * @return StringBuilder con el XML generado
	 */
	private StringBuilder nuevaEntrega(final String xmlOtrosDatos, final String nombreFormulario,
			final String nombreEntrega) {
		StringBuilder response = new StringBuilder();
		// Trimming drops any leading whitespace before the XML declaration, which the parser would
		// otherwise reject.
		String xml = xmlOtrosDatos.trim();
		try {

			// Parseamos el String con el XML a procesar
			SAXBuilder sax = new SAXBuilder();
			StringReader sr = new StringReader(xml);
			Document doc = sax.build(sr);
			// Obtenemos el nodo raíz del árbol XML
			Element rootNode = doc.getRootElement();
			// Comienza por crear entrega
			// Creamos la entrega con el atributo asociado y le metemos los formularios
			Element nuevaEntrega = new Element("entrega").setAttribute("transicion", nombreEntrega);
			Element nuevoFormularios = new Element("formularios");
			// Creamos el formulario con su atributo vacio
			Element nuevoFormulario = new Element("formulario").setAttribute("id-formulario", nombreFormulario);
			// Metemos el formulario vacio en los forms
			nuevoFormularios.addContent(nuevoFormulario);
			// Metemos en el formularios en la entrega
			nuevaEntrega.addContent(nuevoFormularios);
			// Metemos todo en el nodo raiz
			rootNode.addContent(nuevaEntrega);

			// Pretty printing writes the empty formulario as a self-closing tag, which the
			// replacement below rewrites.
			XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			response.append(outputter.outputString(doc));

		} catch (IOException | JDOMException e) {
			// A parse error is only logged, leaving response empty, so the caller receives an
			// empty builder.
			LOG.error(e.getMessage());
		}

		// Every "/>" is rewritten as a formulario close tag. The output is correct only while the
		// formulario is the single empty element, as it is in the document built by
		// generarOtrosDatos.
		return new StringBuilder(response.toString().replace("/>", "></formulario>"));
	}

	/**
	 * Searches by expediente number instead of Trew@ id. The repository result goes to the
	 * converter as is, with no check for a missing row.
	 */
	@Transactional
	public ExpedienteDTO findExpedienteByNumeroExpedienteRecl(final String numExpRecl) {
		LOG.trace("INICIO");
		Expediente expedienteBuscado = this.getExpedienteRepository().findExpedienteByNumExpediente(numExpRecl);
		LOG.trace("FIN");
		return this.getExpedienteConverter().convert(expedienteBuscado, new ContextConverter());
	}

	/**
	 * Checks only the DTO and touches neither store.
	 */
	public boolean esIniciadoVEAJA(final ExpedienteDTO exp) {
		boolean resultado = false;
		// The marker may appear anywhere in the expediente number: "A-1-7" gives true, while
		// "A-10-7" gives false because "-10-" does not contain "-1-". A null expediente or number
		// gives false.
		if ((exp != null) && (exp.getNumExpediente() != null) && exp.getNumExpediente().contains(INICIO_VEAJA)) {
			resultado = true;
		}
		return resultado;
	}

	/**
	 * A derived LIKE query that adds no wildcards, so the caller must put any % in the pattern.
	 * Ordering is by string, so "X-9" is chosen before "X-10".
	 */
	@Override
	@Transactional
	public ExpedienteDTO obtenerUltimoExpediente(final String numExpediente) {
		return getExpedienteConverter().convert(this.getExpedienteRepository().findFirstByNumExpedienteLikeOrderByNumExpedienteDesc(numExpediente), new ContextConverter());
	}

	/**
	 * Each company is registered in Trew@ on its own. A failure for one does not stop the others,
	 * but a null list throws NullPointerException.
	 */
	@Override
	@Transactional
	public void registrarInteresadosAdicionalesReclamacion(final List<EntidadElectricaDTO> empresasEnergeticas,
			final Long idExpedienteTrewa) {
		empresasEnergeticas.stream().forEach(empresaEnergetica ->
			registrarEmpresaEnergetica(empresaEnergetica, idExpedienteTrewa));
	}

	/**
	 * Crea una nueva relación de interesado asociado al expediente, con rol de empresa energetica
	 * @param empresaEnergetica empresa energetica a asociar al expediente
	 * @param idExpedienteTrewa identificador del expediente de trewa
	 */
	private void registrarEmpresaEnergetica(final EntidadElectricaDTO empresaEnergetica, final Long idExpedienteTrewa) {
		// Reason code under which each energy company is attached as an interesado in Trew@.
		String razonInteres = "EMPR_ENERG";

		 try {
			// The company's person, with that person's own address, is the interesado. intValue
			// keeps only the low 32 bits of the id.
			trewaService.crearInteresadoPosteriorExpediente(empresaEnergetica.getPersona(), empresaEnergetica.getPersona().getDireccionDTO(), idExpedienteTrewa.intValue(), razonInteres);
		} catch (Exception e) {
			// The error is logged and swallowed, so the caller gets no sign that a company was not
			// registered.
			LOG.error("No se ha podido registrar el interesado. Causa del error: " + e.getMessage());
		}
	}

	/**
	 * Repository and converter calls in the methods above go through these two getters, so
	 * overriding them changes what those methods use. getRepository, getRepositorySpecification
	 * and the trewaService, rolService and direccionService calls read the fields directly.
	 */
	public ExpedienteRepository getExpedienteRepository() {
		return this.expedienteRepository;
	}

	public ExpedienteConverter getExpedienteConverter() {
		return this.expedienteConverter;
	}

	public TratamientoXMLService getTratamientoXMLService() {
		return this.tratamientoXMLService;
	}

	public TrewaService getTrewaService() {
		return this.trewaService;
	}

	public ParametroGeneralService getParametrosGeneralesService() {
		return this.parametrosGeneralesService;
	}

	public RolService getRolService() {
		return this.rolService;
	}

	public PersonaService getPersonaService() {
		return this.personaService;
	}

	public DireccionService getDireccionService() {
		return this.direccionService;
	}

	public Map<String, String> getMapaDescripcionOperacionPorTipo() {
		return this.mapaDescripcionOperacionPorTipo;
	}

	public void setExpedienteRepository(final ExpedienteRepository expedienteRepository) {
		this.expedienteRepository = expedienteRepository;
	}

	public void setExpedienteConverter(final ExpedienteConverter expedienteConverter) {
		this.expedienteConverter = expedienteConverter;
	}

	public void setTratamientoXMLService(final TratamientoXMLService tratamientoXMLService) {
		this.tratamientoXMLService = tratamientoXMLService;
	}

	public void setTrewaService(final TrewaService trewaService) {
		this.trewaService = trewaService;
	}

	public void setParametrosGeneralesService(final ParametroGeneralService parametrosGeneralesService) {
		this.parametrosGeneralesService = parametrosGeneralesService;
	}

	public void setRolService(final RolService rolService) {
		this.rolService = rolService;
	}

	public void setPersonaService(final PersonaService personaService) {
		this.personaService = personaService;
	}

	public void setDireccionService(final DireccionService direccionService) {
		this.direccionService = direccionService;
	}

	public void setMapaDescripcionOperacionPorTipo(final Map<String, String> mapaDescripcionOperacionPorTipo) {
		this.mapaDescripcionOperacionPorTipo = mapaDescripcionOperacionPorTipo;
	}

	/**
	 * Two instances are equal when all nine collaborator fields are equal, compared one by one
	 * with null matching only null.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof ExpedienteServiceImpl)) return false;
		final ExpedienteServiceImpl other = (ExpedienteServiceImpl) o;
		if (!other.canEqual(this)) return false;
		final Object this$expedienteRepository = this.getExpedienteRepository();
		final Object other$expedienteRepository = other.getExpedienteRepository();
		if (this$expedienteRepository == null ? other$expedienteRepository != null : !this$expedienteRepository.equals(other$expedienteRepository)) return false;
		final Object this$expedienteConverter = this.getExpedienteConverter();
		final Object other$expedienteConverter = other.getExpedienteConverter();
		if (this$expedienteConverter == null ? other$expedienteConverter != null : !this$expedienteConverter.equals(other$expedienteConverter)) return false;
		final Object this$tratamientoXMLService = this.getTratamientoXMLService();
		final Object other$tratamientoXMLService = other.getTratamientoXMLService();
		if (this$tratamientoXMLService == null ? other$tratamientoXMLService != null : !this$tratamientoXMLService.equals(other$tratamientoXMLService)) return false;
		final Object this$trewaService = this.getTrewaService();
		final Object other$trewaService = other.getTrewaService();
		if (this$trewaService == null ? other$trewaService != null : !this$trewaService.equals(other$trewaService)) return false;
		final Object this$parametrosGeneralesService = this.getParametrosGeneralesService();
		final Object other$parametrosGeneralesService = other.getParametrosGeneralesService();
		if (this$parametrosGeneralesService == null ? other$parametrosGeneralesService != null : !this$parametrosGeneralesService.equals(other$parametrosGeneralesService)) return false;
		final Object this$rolService = this.getRolService();
		final Object other$rolService = other.getRolService();
		if (this$rolService == null ? other$rolService != null : !this$rolService.equals(other$rolService)) return false;
		final Object this$personaService = this.getPersonaService();
		final Object other$personaService = other.getPersonaService();
		if (this$personaService == null ? other$personaService != null : !this$personaService.equals(other$personaService)) return false;
		final Object this$direccionService = this.getDireccionService();
		final Object other$direccionService = other.getDireccionService();
		if (this$direccionService == null ? other$direccionService != null : !this$direccionService.equals(other$direccionService)) return false;
		final Object this$mapaDescripcionOperacionPorTipo = this.getMapaDescripcionOperacionPorTipo();
		final Object other$mapaDescripcionOperacionPorTipo = other.getMapaDescripcionOperacionPorTipo();
		if (this$mapaDescripcionOperacionPorTipo == null ? other$mapaDescripcionOperacionPorTipo != null : !this$mapaDescripcionOperacionPorTipo.equals(other$mapaDescripcionOperacionPorTipo)) return false;
		return true;
	}

	/**
	 * An instance equals another only when each side accepts the other here, which keeps equals
	 * symmetric for subclasses.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof ExpedienteServiceImpl;
	}

	/**
	 * Folds the same nine fields as equals, in the same order, using multiplier 59 and 43 for a
	 * null field. The first null field makes the result 1*59+43 = 102.
	 */
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $expedienteRepository = this.getExpedienteRepository();
		result = result * PRIME + ($expedienteRepository == null ? 43 : $expedienteRepository.hashCode());
		final Object $expedienteConverter = this.getExpedienteConverter();
		result = result * PRIME + ($expedienteConverter == null ? 43 : $expedienteConverter.hashCode());
		final Object $tratamientoXMLService = this.getTratamientoXMLService();
		result = result * PRIME + ($tratamientoXMLService == null ? 43 : $tratamientoXMLService.hashCode());
		final Object $trewaService = this.getTrewaService();
		result = result * PRIME + ($trewaService == null ? 43 : $trewaService.hashCode());
		final Object $parametrosGeneralesService = this.getParametrosGeneralesService();
		result = result * PRIME + ($parametrosGeneralesService == null ? 43 : $parametrosGeneralesService.hashCode());
		final Object $rolService = this.getRolService();
		result = result * PRIME + ($rolService == null ? 43 : $rolService.hashCode());
		final Object $personaService = this.getPersonaService();
		result = result * PRIME + ($personaService == null ? 43 : $personaService.hashCode());
		final Object $direccionService = this.getDireccionService();
		result = result * PRIME + ($direccionService == null ? 43 : $direccionService.hashCode());
		final Object $mapaDescripcionOperacionPorTipo = this.getMapaDescripcionOperacionPorTipo();
		result = result * PRIME + ($mapaDescripcionOperacionPorTipo == null ? 43 : $mapaDescripcionOperacionPorTipo.hashCode());
		return result;
	}

	/**
	 * The text includes each collaborator's own toString and the whole content of the description
	 * map.
	 */
	public String toString() {
		return "ExpedienteServiceImpl(expedienteRepository=" + this.getExpedienteRepository() + ", expedienteConverter=" + this.getExpedienteConverter() + ", tratamientoXMLService=" + this.getTratamientoXMLService() + ", trewaService=" + this.getTrewaService() + ", parametrosGeneralesService=" + this.getParametrosGeneralesService() + ", rolService=" + this.getRolService() + ", personaService=" + this.getPersonaService() + ", direccionService=" + this.getDireccionService() + ", mapaDescripcionOperacionPorTipo=" + this.getMapaDescripcionOperacionPorTipo() + ")";
	}

}
