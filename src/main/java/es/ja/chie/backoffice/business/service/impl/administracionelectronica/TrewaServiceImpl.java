/*
 * Wraps the Trew@ processing API (TrAPIUI) for the back office. It builds one API object from the
 * properties of the active Spring profile, keeps it in the apiUI field and, whenever it goes
 * through crearConexionTrewa, sets the API's system user from the login stored in the JSF HTTP
 * session. The usual path is to obtain the API, build ClausulaWhere and ClausulaOrderBy filters,
 * query or change Trewa, turn the results into DTOs through the injected converters, and close the
 * Trewa session with cerrarSesionTrewa. Provinces, street types and municipalities per province
 * are cached in fields after their first non-empty load. Expedientes are created with a number
 * from NumeradorService and started through a transition of their procedure definition, and they
 * are deleted again when that start fails.
 */
package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.NumeradorService;
import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaExpedienteConverter;
import es.ja.chie.backoffice.dto.comun.DocumentacionDTO;
import es.ja.chie.backoffice.dto.comun.InformacionFicheroDTO;
import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.comun.TipoViaDTO;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.juntadeandalucia.comun.modsoptra.web.vo.UsuarioTramitacionVO;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.core.env.PropertySource;
import org.springframework.stereotype.Service;

import trewa.bd.sql.ClausulaOrderBy;
import trewa.bd.sql.ClausulaWhere;
import trewa.bd.sql.OperadorLogico;
import trewa.bd.sql.OperadorOrderBy;
import trewa.bd.sql.OperadorWhere;
import trewa.bd.tpo.TpoDate;
import trewa.bd.tpo.TpoPK;
import trewa.bd.trapi.trapiui.TrAPIUI;
import trewa.bd.trapi.trapiui.TrAPIUIFactory;
import trewa.bd.trapi.trapiui.tpo.TrComponente;
import trewa.bd.trapi.trapiui.tpo.TrDatoComponente;
import trewa.bd.trapi.trapiui.tpo.TrDatosContacto;
import trewa.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import trewa.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import trewa.bd.trapi.trapiui.tpo.TrExpediente;
import trewa.bd.trapi.trapiui.tpo.TrFase;
import trewa.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import trewa.bd.trapi.trapiui.tpo.TrFaseExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresado;
import trewa.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresadoSimple;
import trewa.bd.trapi.trapiui.tpo.TrMunicipio;
import trewa.bd.trapi.trapiui.tpo.TrOrganismo;
import trewa.bd.trapi.trapiui.tpo.TrPais;
import trewa.bd.trapi.trapiui.tpo.TrPerfilUsuario;
import trewa.bd.trapi.trapiui.tpo.TrProvincia;
import trewa.bd.trapi.trapiui.tpo.TrRazonInteres;
import trewa.bd.trapi.trapiui.tpo.TrSistema;
import trewa.bd.trapi.trapiui.tpo.TrTareaExpediente;
import trewa.bd.trapi.trapiui.tpo.TrTipoExpediente;
import trewa.bd.trapi.trapiui.tpo.TrTipoVia;
import trewa.bd.trapi.trapiui.tpo.TrTransicionDefProcedimiento;
import trewa.exception.TrException;

/**
 * Implementación de {@link TrewaService}.
 */
@Service
public class TrewaServiceImpl implements TrewaService {

	/** trewa. */
	private static final Logger log = LoggerFactory.getLogger(TrewaServiceImpl.class);

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -7892041946646043230L;
	
	/** constate Admisión. **/
	public static final String ADMISION = "ADMISI";
	
	/** constate Procedimiento Finalizado. **/
	public static final String ESTADO_FINALIZADO = "F";

	/**
	 * Logged when no connection can be obtained.
	 */
	public static final String ERROR_NO_APIUI = "No ha sido posible conectar con Trew@";
	
	/**
	 * Atributo que contiene el log de la clase.
	 */
	private static final Log LOG = LogFactory.getLog(TrewaServiceImpl.class);

	/** Atributo que encapsula la API de Trewa. */
	private TrAPIUI apiUI;

	/** mensaje de sesion trewa caducada. */
	private static final String SESION_TREWA_CADUCADA = "SESION_TREWA_CADUCADA";

	/** Atributo que contiene el listado de provicias. */
	private List<ProvinciaDTO> provincias;

	/** Atributo que contiene el listado de tipos de vías. */
	private List<TipoViaDTO> tiposVia;

	/** Atributo que contiene el listado de municipios. */
	private Map<String, List<MunicipioDTO>> municipios;

	/** Atributo que contiene el listado de paises. */
	private List<PaisDTO> paises;

	/** Atributo que contiene el listado de perfiles usuarios. */
	private List<String> perfilesUsuario;

	/** The sistema. */
	@Value("${expanded.trewa.sistema}") 
	private String sistemaTrewa;

	/** The usuario. */
	@Value("${expanded.trewa.usuario}")
	private String usuarioTrewa;

	/**
	 * Its active profiles decide, in getProperties, which application-* bundle configures the
	 * Trewa API, with the environment's own property sources as the fallback.
	 */
	@Autowired
	private Environment env;

	/**
	 * Generates the expediente number that crearExpediente passes to Trewa.
	 */
	@Autowired
	private NumeradorService numeradorService;

	/**
	 * Turns a TrExpediente and its current phase, or null when it has none, into an ExpedienteDTO.
	 */
	@Autowired
	private ExpedienteConverter expedienteConverter;

	/**
	 * Builds the TrDatosContacto sent with an interesado from a DireccionDTO.
	 */
	@Autowired
	private DireccionConverter direccionConverter;

	/**
	 * Builds a TrInteresado from a PersonaDTO; the Trewa reference is set afterwards by the
	 * callers.
	 */
	@Autowired
	private PersonaConverter personasConverter;

	/**
	 * Turns the array of TrInteresadoExpediente into the list that
	 * obtenerDatosInteresadosExpediente returns.
	 */
	@Autowired
	private PersonaExpedienteConverter interesadosConverter;

	/**
	 * Tells modificarInteresadoExpediente whether telematic notification is preferred, and which
	 * address of a reclamación is used for notification.
	 */
	@Autowired
	private DireccionService direccionService;

	/**
	 * Inicializar conexion trewa; se llama al arrancar el programa.
	 */
	@PostConstruct
	public final synchronized void inicializarConexionTrewa(){
		LOG.trace("INICIO");
		LOG.info("Inicializamos conexión con trewa");
		Properties propertie = null;
		try {
			// The property set follows the active profile; an unknown profile falls back to the
			// environment's Properties sources.
			propertie = getProperties();
			// The API is created only once here; when apiUI already holds an object, it is kept.
			if(apiUI==null) {
				apiUI = TrAPIUIFactory.crearAPIUI(propertie, this.sistemaTrewa);
			}
		} catch (IOException | NullPointerException e) {
			// A failure is only logged and apiUI stays null; crearConexionTrewa tries to create it
			// again on its next call.
			LOG.error(e.getMessage(), e);
		}
		LOG.trace("FIN");
	}

	/**
	 * Switches the shared API to codigoUsuario when that differs from the current system user,
	 * turns off the fixed connection and then closes the session. An empty code or a missing API
	 * leaves everything as it is. On a TrException the shared API is dropped to null, so the next
	 * call builds a new one.
	 */
	public final synchronized void establecerUsuarioConexionTrewa(final String codigoUsuario) {
		LOG.trace("INICIO");

		// The session user of the logged-in person is applied first, so codigoUsuario then
		// replaces it when the two differ.
		apiUI = crearConexionTrewa();

		if (!Utils.esVacia(codigoUsuario) && apiUI != null) {
			if (Utils.esVacia(apiUI.obtenerUsuarioSistema()) || !apiUI.obtenerUsuarioSistema().equals(codigoUsuario)) {
				try {
					if (codigoUsuario != null) {
						apiUI.establecerUsuarioSistema(codigoUsuario);
						apiUI.establecerConexionFija(false);
					}
				} catch (TrException e) {
					LOG.error(e.getMessage(), e);
					apiUI = null;
				} finally {
					// The finally closes the session whether or not the change worked; when apiUI
					// was set to null, cerrarSesionTrewa does nothing.
					cerrarSesionTrewa();
				}
			}
		}

		LOG.trace("FIN");
	}

	/**
	 * Crear conexion trewa.
	 *
	 * @return the tr APIUI
	 */
	private TrAPIUI crearConexionTrewa() {
		// Returns the shared API with the logged-in user set, or null when it could not be created
		// or the user could not be set.
		LOG.trace("INICIO");
		LOG.info("Creamos conexión con trewa");
		Properties propertie = null;
		try {
			propertie = getProperties();
			// apiUI is a single field that every method of this service reassigns through here, so
			// all callers share the same API object and its current system user; the methods that
			// use it are synchronized, so one call at a time sets that user and works with it.
			if(apiUI==null) {
				apiUI = TrAPIUIFactory.crearAPIUI(propertie, this.sistemaTrewa);
			}
		} catch (IOException | NullPointerException e) {
			LOG.error(e.getMessage(), e);
		}

		// Outside a JSF request there is no FacesContext, so the system user is left as it was.
		if (FacesContext.getCurrentInstance() != null && FacesContext.getCurrentInstance().getExternalContext() != null) {
			// getSession(true) creates an HTTP session when none exists yet, so session is only
			// null if the container returns none.
			HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
			if (session != null) {
				LOG.info("Recuperamos los datos de login");
				// The datosLogin session attribute holds the login; the codigoUsuario of its user
				// becomes the Trewa system user.
				UsuarioTramitacionVO datosLogin = (UsuarioTramitacionVO) session.getAttribute("datosLogin");
				if (datosLogin != null && datosLogin.getUsuario() != null) {
					String codUsuarioLogado = datosLogin.getUsuario().getCodigoUsuario();
					if (!Utils.esVacia(codUsuarioLogado)) {
						// The user is only set when it differs from the current one, so repeated
						// calls for the same login make no extra call to Trewa.
						if (Utils.esVacia(apiUI.obtenerUsuarioSistema()) || !apiUI.obtenerUsuarioSistema().equals(codUsuarioLogado)) {
							try {
								LOG.info("Establecemos el Usuario");
								apiUI.establecerUsuarioSistema(codUsuarioLogado);
							} catch (TrException e) {
								LOG.error(e.getMessage(), e);
								// After this the method returns null, and callers that check for
								// null skip their Trewa work.
								apiUI = null;
							}
						}
					}
				} else {
					LOG.info("Los datos de login o el usuario son null");
				}
			} else {
				LOG.info("La sesion no está creada o es null");
			}
		}

		LOG.trace("FIN");
		return apiUI;
	}

	/**
	 * Obtiene las propiedades de conexión según el perfil activo.
	 *
	 * @return {@link Properties}
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private Properties getProperties() throws FileNotFoundException, IOException {
		// The result starts empty, so when the fallback branch finds no Properties source, an
		// empty set is returned.
		Properties properties = new Properties();
		// The first matching profile wins, in the order dev, des, pro, pru, pxp, ignoring case;
		// for example, active profiles pro and DEV load application-dev.
		if (Arrays.stream(env.getActiveProfiles()).anyMatch(envDev -> envDev.equalsIgnoreCase("dev"))) {
			// ResourceBundle.getBundle throws the unchecked MissingResourceException when the
			// bundle is absent, and neither this method nor inicializarConexionTrewa catches it.
			properties = convertResourceBundleToProperties(ResourceBundle.getBundle("application-dev"));
		} else if (Arrays.stream(env.getActiveProfiles()).anyMatch(envDes -> envDes.equalsIgnoreCase("des"))) {
			properties = convertResourceBundleToProperties(ResourceBundle.getBundle("application-des"));
		} else if (Arrays.stream(env.getActiveProfiles()).anyMatch(envPro -> envPro.equalsIgnoreCase("pro"))) {
			properties = convertResourceBundleToProperties(ResourceBundle.getBundle("application-pro"));
		} else if (Arrays.stream(env.getActiveProfiles()).anyMatch(envPru -> envPru.equalsIgnoreCase("pru"))) {
			properties = convertResourceBundleToProperties(ResourceBundle.getBundle("application-pru"));
		} else if (Arrays.stream(env.getActiveProfiles()).anyMatch(envPxp -> envPxp.equalsIgnoreCase("pxp"))) {
			properties = convertResourceBundleToProperties(ResourceBundle.getBundle("application-pxp"));
		} else {
			// Sin perfil conocido se toman las propiedades de las fuentes del entorno
			for (PropertySource<?> source : ((ConfigurableEnvironment) env).getPropertySources()) {
				if (source.getSource() instanceof Properties) {
					LOG.info("Loading properties from property source " + source.getName());
					Properties props = (Properties) source.getSource();
					properties.putAll(props);
				}
			}
		}
		return properties;
	}

	/**
	 * Convertir resource bundle to properties.
	 *
	 * @param resource {@link ResourceBundle}.
	 * @return {@link Properties}
	 */
	private static Properties convertResourceBundleToProperties(final ResourceBundle resource) {
		Properties properties = new Properties();
		// getKeys also lists the keys of parent bundles, so inherited values are copied too.
		Enumeration<String> keys = resource.getKeys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			properties.put(key, resource.getString(key));
		}
		return properties;
	}

	/** Cerrar trewa. */
	private void cerrarSesionTrewa() {
		LOG.trace("INICIO");
		LOG.info("Cerramos conexión con trewa");
		// Closing only when hayConexion is true lets callers run this repeatedly, and also after
		// apiUI was set to null.
		if (apiUI != null && apiUI.hayConexion()) {
			apiUI.cerrarSesion();
		}
		LOG.trace("FIN");
	}

	@Override
	public final synchronized boolean comprobarConexionTrewa() {
		boolean resultado = false;
		LOG.trace("INICIO");
		LOG.info("Comprobamos conexión con trewa");
		// The result says whether the API was connected once the session user was set; the session
		// is then closed, so true leaves no open connection behind.
		TrAPIUI trAPIUI = crearConexionTrewa();
		if(trAPIUI!=null) {
			resultado = trAPIUI.hayConexion();
			cerrarSesionTrewa();
		}
		LOG.trace("FIN");
		return resultado;
	}

	/**
	 * Es procedimiento activo.
	 *
	 * @param abreviaturaProcedimiento the abreviatura procedimiento
	 * @return true, if successful
	 */
	private boolean esProcedimientoActivo(final String abreviaturaProcedimiento) {
		LOG.trace("INICIO");
		LOG.info("Comprobación de procedimientos activos");

		if ("MED01".equals(abreviaturaProcedimiento)) {
			LOG.trace("FIN");
			return true;
		}

		return false;
	}


	public final List<ExpedienteDTO> obtenerExpedientesIniciadosVeaja() {
		return obtenerExpedientesIniciadosVeajaUltimosDias(null);
	}

	/**
	 * Returns the identification number of the SOLICITANT interesado of the expediente, or an
	 * empty string when there is none.
	 */
	public final synchronized String obtenerNifInteresadoExpediente(final String idExpediente) throws Exception {
		LOG.trace("INICIO");

		TrInteresado interesado = obtenerDatosInteresadoExpediente(idExpediente);

		String resultado = "";
		if (interesado != null) {
			resultado = interesado.getNUMIDENT();
		}

		LOG.trace("INICIO");
		return resultado;
	}

	/**
	 * Obtener nombre interesado expediente.
	 *
	 * @param idExpediente the id expediente
	 * @return the string
	 * @throws Exception the exception
	 */
	public final synchronized String obtenerNifNombreInteresadoExpediente(final String idExpediente) throws Exception {
		LOG.trace("INICIO");

		TrInteresado interesado = obtenerDatosInteresadoExpediente(idExpediente);

		String resultado = "";
		if (interesado != null) {
			// A person without a razón social gives "NUMIDENT - APELLIDO1 APELLIDO2 NOMBRE"; an
			// entity gives "NUMIDENT - RAZONSOCIAL". Without an interesado, the result is the
			// empty string.
			if (Utils.esVacia(interesado.getRAZONSOCIAL())) {
				resultado = interesado.getNUMIDENT() + " - " + interesado.getAPELLIDO1() + " " + interesado.getAPELLIDO2() + " " + interesado.getNOMBRE();
			} else {
				resultado = interesado.getNUMIDENT() + " - " + interesado.getRAZONSOCIAL();
			}
		}

		LOG.trace("INICIO");
		return resultado;
	}

	/**
	 * Obtener datos interesado expediente.
	 *
	 * @param idExpediente the id expediente
	 * @return the tr interesado
	 * @throws Exception the exception
	 */
	private final TrInteresado obtenerDatosInteresadoExpediente(final String idExpediente) throws Exception {
		// Returns the first interesado linked with the SOLICITANT reason, or null when the
		// expediente has none.
		LOG.trace("INICIO");

		TrInteresado resultado = null;
		apiUI = crearConexionTrewa();
		LOG.info("Iniciamos la obtención del interesado del expediente");
		ClausulaWhere cw = new ClausulaWhere();
		// Only links whose razón de interés has the abbreviation SOLICITANT are returned.
		cw.addExpresion(TrRazonInteres.CAMPO_ABREVIATURA, OperadorWhere.OP_IGUAL, "SOLICITANT");
		TrInteresadoExpediente[] intExp = apiUI.obtenerInteresadosExpediente(new TpoPK(idExpediente), null, null, cw, null);
		// When several solicitantes exist, the first one returned by Trewa is used.
		if (intExp != null && intExp.length > 0) {
			LOG.info("El numero del interesado es " + intExp[0].getINTERESADO().getNUMIDENT());
			resultado = intExp[0].getINTERESADO();
		}

		LOG.trace("FIN");
		// The session is closed once the lookup has finished; an exception from the query leaves
		// this method before that point.
		cerrarSesionTrewa();
		return resultado;
	}

	public synchronized void modificarEstadoTareaFinalizado(final String refExpediente, final String refFaseTaeaExp) throws Exception {
		try {
			LOG.trace("INICIO");
			TrAPIUI trAPIUI = crearConexionTrewa();
			ClausulaWhere cw = new ClausulaWhere();
			cw.addExpresion(TrTareaExpediente.CAMPO_ESTADO, OperadorWhere.OP_IGUAL, "I");
			cw.addExpresion(TrTareaExpediente.CAMPO_REFFASE, OperadorWhere.OP_IGUAL, refFaseTaeaExp);
			TrTareaExpediente[] tareasExp = trAPIUI.obtenerTareasExpediente(new TpoPK(refExpediente), false, cw, null);
			if (tareasExp != null && tareasExp.length > 0) {
				TrTareaExpediente tareaExp = tareasExp[0];
				tareaExp.setESTADO(ESTADO_FINALIZADO);
				// The task is finished through its reference and type.
				trAPIUI.finalizarTareaExpediente(tareaExp.getREFTAREAEXP(), tareaExp.getTIPO(), null);
			}

			LOG.trace("FIN");
		} catch (TrException e) {
			LOG.error(e.getMessage(), e);
			// The new TrException carries no cause or message; the original error is only in the
			// log.
			throw new TrException();
		} finally {
			cerrarSesionTrewa();
		}
	}

	/**
	 * Creates an expediente and starts its processing. It looks up the expediente type, the
	 * procedure definition and the transition labelled tipoExpediente plus TRTL, gets a number
	 * from NumeradorService, creates the expediente with the definition's organismo in both
	 * organismo arguments, and calls tramitarExpediente. It returns the new Trewa id as an
	 * Integer.
	 */
	@Override
	public final synchronized Integer crearExpediente(final String tipoExpediente, final String ambito, final String tipoInicio, final String ejercicio)
			throws Exception {
		LOG.info("Entrando en método : crearExpediente");

		apiUI = crearConexionTrewa();
		// Type and definition are both looked up by the same abbreviation, and only the first
		// result of each is used.
		TrTipoExpediente[] tipoExp = obtenerTipoExpediente(tipoExpediente);
		TrDefProcedimiento[] defExp = obtenerDefProcedimiento(tipoExpediente);
		// Transition label example: tipoExpediente RECL gives the label RECLTRTL.
		TrTransicionDefProcedimiento[] transExp = obtenerTransicion(defExp[0], tipoExpediente + "TRTL");

		// Obtenemos la fecha del día en el que se crea el expediente
		Date date = new Date();
		Timestamp time = new Timestamp(date.getTime());
		// The creation date is the current moment, converted to TpoDate through a Timestamp.
		TpoDate fecha = new TpoDate(time);

		// The number is built from ambito, tipoInicio, ejercicio and tipoExpediente, before the
		// expediente exists in Trewa.
		String numExp = numeradorService.generarNumeroExpediente(ambito, tipoInicio, ejercicio, tipoExpediente);
		String nombreExp = tipoExp[0].getDESCRIPCION();
		TpoPK idExp = apiUI.crearExpediente(tipoExp[0].getREFTIPOEXP(), defExp[0].getREFDEFPROC(), fecha, numExp, nombreExp, null,
				defExp[0].getORGANISMO().getREFORGANISMO(), defExp[0].getORGANISMO().getREFORGANISMO(), null, false);
		LOG.info("Se ha creado el expediente. Se procede a crear el proceso de tramitación del expediente generado");
		try {
			apiUI.tramitarExpediente(idExp, new TpoPK(), transExp[0].getTRANSICION().getREFTRANSICION(), defExp[0].getREFDEFPROC(), null,
					null, null, null, false);

		} catch (Exception e) {
			// Any failure of tramitarExpediente is reported as SESION_TREWA_CADUCADA, whatever its
			// actual cause.
			LOG.info("Exception: crearExpediente - Sesión con trew@ caducada");

			// RollBack
			if (idExp != null) {
				LOG.info("Exception-RollBack: Eliminamos expediente en trew@, idExp: " + idExp);
				// Deletes the expediente just created, which undoes the creation when its
				// processing could not be started.
				apiUI.eliminarExpediente(idExp);
			}
			// The original exception is not attached; only the log lines above record the failure.
			throw new RuntimeException(SESION_TREWA_CADUCADA);

		} finally {
			cerrarSesionTrewa();
		}

		LOG.info("Saliendo en método : crearExpediente");
		return idExp.getPkVal().intValue();
	}

	/**
	 * With a null organismo the expediente is created without a unidad orgánica.
	 */
	public final synchronized Integer crearExpediente(final String tipoExpediente, final String ambito, final String tipoInicio, final String ejercicio, final TrOrganismo organismo) throws Exception {
		LOG.info("Entrando en método : crearExpediente");
		// Follows the same steps as the four-argument crearExpediente. The only difference is the
		// seventh argument of apiUI.crearExpediente, which takes the reference of the given
		// organismo, or null, instead of the definition's organismo.
		apiUI = crearConexionTrewa();
		TrTipoExpediente[] tipoExp = obtenerTipoExpediente(tipoExpediente); // objeto de tipo de expendiente a crear 
		TrDefProcedimiento[] defExp = obtenerDefProcedimiento(tipoExpediente); //objeto del procedimiento a crear 
		TrTransicionDefProcedimiento[] transExp = obtenerTransicion(defExp[0], tipoExpediente + "TRTL"); 
		// Obtenemos la fecha(tipoDate) del día en el que se crea el expediente
		Date date = new Date();
		Timestamp time = new Timestamp(date.getTime());
		TpoDate fecha = new TpoDate(time);

		String numExp = numeradorService.generarNumeroExpediente(ambito, tipoInicio, ejercicio, tipoExpediente);
		String nombreExp = tipoExp[0].getDESCRIPCION();
		
		TpoPK idExp = apiUI.crearExpediente(
				tipoExp[0].getREFTIPOEXP(), 
				defExp[0].getREFDEFPROC(),
				fecha,
				numExp,
				nombreExp, 
				null,
				organismo != null ? organismo.getREFORGANISMO() : null,
				defExp[0].getORGANISMO().getREFORGANISMO(), 
				null,
				false);

		try {
			LOG.info("Se ha creado el expediente. Se procede a crear el proceso de tramitación del expediente generado");
			apiUI.tramitarExpediente(idExp, new TpoPK(), transExp[0].getTRANSICION().getREFTRANSICION(), defExp[0].getREFDEFPROC(), null, null, null, null, false);
		} catch (Exception e) {
			LOG.info("Exception: crearExpediente - Sesión con trew@ caducada");

			// RollBack
			if (idExp != null) {
				LOG.info("Exception-RollBack: Eliminamos expediente en trew@, idExp: " + idExp);
				apiUI.eliminarExpediente(idExp);
			}

			throw new RuntimeException(SESION_TREWA_CADUCADA);

		} finally {
			cerrarSesionTrewa();
		}
		LOG.info("Saliendo en método : crearExpediente");
		return idExp.getPkVal().intValue();
	}

	/**
	 * Creates an expediente and links the person to it as SOLICITANT with the chosen contact data.
	 * The link is made only when the expediente id, the interesado and the contact data are all
	 * present. The new expediente id is returned in every case.
	 */
	@Override
	public synchronized Integer crearExpedienteAsociadoAInteresado(final PersonaDTO persona, final DireccionDTO direccionNotificacion,
			final boolean esNotificacionTelematicaPreferente, final String tipoExpediente, final String ambito, final String tipoInicio,
			final String ejercicio, final FirmaDTO firma) throws Exception {
		LOG.info("Entrando en método : crearExpedienteAsociadoAInteresado");

		apiUI = crearConexionTrewa();
		TrInteresado interesadoExpediente = null;
		TrDatosContacto domicilioContacto = null;
		TrOrganismo organismo = null;

		// The SOLICITANT reason; its first element is the reason used for the link below.
		TrRazonInteres[] razonExp = obtenerRazonInteres();

		/*
		 * Si hay firma obtenemos el organismo por código DIR3.
		 * En caso contrario no se rellena el campo Organismo en Trewa
		 */
		if (Objects.nonNull(firma)) {
			// Looks up the organismo whose DIR3 code is the directory code of the signature; when
			// none matches, organismo stays null.
			organismo = obtenerOrganismoFirmaExpediente(firma);
		}

		// The expediente is created first, so it remains in Trewa even if linking the interesado
		// below fails.
		Integer identificadorExpediente = crearExpediente(tipoExpediente, ambito,
				tipoInicio, ejercicio, organismo);

		if (Objects.nonNull(direccionNotificacion)) {
			// When telematic notification is preferred, the contact data come from the person's
			// own address, with mobile and email taken from direccionNotificacion; otherwise the
			// notification address itself is the contact.
			if (esNotificacionTelematicaPreferente) {
				domicilioContacto = direccionConverter.convertContacto(persona.getDireccionDTO());
				domicilioContacto.setTLFMOVIL(direccionNotificacion.getNumMovil());
				domicilioContacto.setEMAIL(direccionNotificacion.getEmail());
			} else {
				domicilioContacto = direccionConverter.convertContacto(direccionNotificacion);
			}
		}

		if (Objects.nonNull(persona)) {
			// An interesado that already exists, found by NIF, is updated in Trewa; a new one is
			// only converted here, without a Trewa reference of its own.
			interesadoExpediente = obtenerOcrearInteresadoDesdePersona(persona);
		}

		// Without a notification address, domicilioContacto stays null and the person is not
		// linked.
		if (Objects.nonNull(identificadorExpediente) && Objects.nonNull(interesadoExpediente) && Objects.nonNull(domicilioContacto)) {
			// The last argument passes the telematic-notification preference on to the link.
			apiUI.insertarInteresadoExpediente(new TpoPK(identificadorExpediente.intValue()), razonExp[0].getREFRAZONINT(), interesadoExpediente,
					domicilioContacto, null, esNotificacionTelematicaPreferente);
		}

		cerrarSesionTrewa();
		LOG.info("Saliendo del método: crearExpedienteAsociadoAInteresado");

		return identificadorExpediente;

	}

	/**
	 * Links a person to an existing expediente with the reason whose abbreviation is rol. It
	 * returns idExp unchanged, also when nothing was linked.
	 */
	@Override
	public synchronized Integer crearInteresadoPosteriorExpediente(final PersonaDTO persona, final DireccionDTO dirSolicitante, final Integer idExp,
			final String rol) throws Exception {
		LOG.info("Entrando en método : crearInteresadoPosteriorExpediente");
		apiUI = crearConexionTrewa();
		TrInteresado interesadoExpe = null;
		TrDatosContacto datosCont = null;
		TrRazonInteres[] razonExp = obtenerRazonInteresDeterminado(rol);

		if (persona != null) {
			// The caller's PersonaDTO is changed here: its address is replaced by dirSolicitante, when
			// there is one, before the interesado is looked up or updated.
			if (dirSolicitante != null) {
				persona.setDireccionDTO(dirSolicitante);
			}
			interesadoExpe = obtenerOcrearInteresadoDesdePersona(persona);
			if (dirSolicitante != null) {
				// The contact data come from dirSolicitante when it is given, and otherwise from
				// the address already stored on the person.
				datosCont = direccionConverter.convertContacto(dirSolicitante);
			} else {
				datosCont = direccionConverter.convertContacto(persona.getDireccionDTO());
			}
		}

		if (idExp != null && interesadoExpe != null) {
			// Links made here always request telematic notification (true).
			apiUI.insertarInteresadoExpediente(new TpoPK(idExp.intValue()), razonExp[0].getREFRAZONINT(), interesadoExpe, datosCont, null, true);
		}

		cerrarSesionTrewa();
		LOG.info("Saliendo del método: crearInteresadoPosteriorExpediente");
		return idExp;
	}

	/**
	 * Rewrites the link between an interesado and an expediente. It takes the Trewa reference of
	 * the first interesado with the person's NIF, the reason found by abbreviation, and the
	 * contact data of the reclamación's notification address, and sends them through
	 * modificarInteresadoExpediente.
	 */
	public synchronized void modificarInteresadoExpediente(final ReclamacionDTO reclamacion, final Long idExpedienteTrewa, final PersonaDTO interesado,
			final String abreviaturaRazonInteres) throws TrException {
		try {
			TrInteresadoSimple[] interesadosSimples = obtenerInteresadoSimpleByNif(interesado.getIdentificador());
			TrInteresado interesadoTrewa = personasConverter.convertInteresado(interesado);
			// The reference of the first interesado with this NIF decides whose link is modified.
			interesadoTrewa.setREFINTERESADO(interesadosSimples[0].getREFINTERESADO());
			Boolean notificacionTelematicaPreferente = direccionService
					.esNotificacionTelematicaPreferente(reclamacion.getDireccionNotificacionPapel());
			DireccionDTO direccionNotificacion = direccionService.getDireccionNotificacionExpediente(reclamacion);
			TrDatosContacto datosContactoInteresadoTrewa = direccionConverter.convertContacto(direccionNotificacion);

			TrRazonInteres[] razonInteres = obtenerRazonInteresDeterminado(abreviaturaRazonInteres);
			apiUI.modificarInteresadoExpediente(new TpoPK(idExpedienteTrewa.longValue()), interesadoTrewa.getREFINTERESADO(),
					razonInteres[0].getREFRAZONINT(), datosContactoInteresadoTrewa, null, "", notificacionTelematicaPreferente);
		} catch (TrException e) {
			// The error is logged and rethrown, so callers know the change was not applied.
			LOG.error("Ha ocurrido un error al modificar el interesado. Causa del error: " + e.getCause());
			throw e;
		}
	}

	/**
	 * Método que comprueba si existe o no el interesado en trewa tras mandar la
	 * Persona. Si existe actualiza sus datos en trewa; en ambos casos devuelve el
	 * interesado construido a partir de la persona.
	 *
	 * @param personaDto que se toma de nuestra aplicación
	 * @return {@link TrInteresado}
	 * @throws TrException
	 */
	public synchronized TrInteresado obtenerOcrearInteresadoDesdePersona(final PersonaDTO personaDto) throws TrException {
		// The lookup by identificador opens and closes its own session.
		TrInteresadoSimple[] interesados = obtenerInteresadoSimpleByNif(personaDto.getIdentificador());
		TrInteresado interesadoExpe = new TrInteresado();
		TrDatosContacto datosCont = null;

		// A new person is only converted; no Trewa reference is set and nothing is written to
		// Trewa here.
		if (interesados == null || interesados.length == 0) {
			interesadoExpe = personasConverter.convertInteresado(personaDto);
		} else {
			// Reopens the session that the lookup closed, before the update.
			apiUI = crearConexionTrewa();
			interesadoExpe = personasConverter.convertInteresado(personaDto);
			// Setting the reference of the first match makes modificarInteresado update that
			// record; when several interesados share the NIF, the first one wins.
			interesadoExpe.setREFINTERESADO(interesados[0].getREFINTERESADO());
			datosCont = direccionConverter.convertContacto(personaDto.getDireccionDTO());
			if (apiUI != null) {
				apiUI.modificarInteresado(interesadoExpe, datosCont);
			}
		}
		return interesadoExpe;
	}

	/**
	 * Obtener interesado simple by nif.
	 *
	 * @param nif the nif
	 * @return the tr interesado simple[]
	 * @throws TrException the tr exception
	 */
	private TrInteresadoSimple[] obtenerInteresadoSimpleByNif(final String nif) throws TrException {
		// Returns the interesados whose NUMIDENT equals nif exactly, or null when no API could be
		// built.
		TrInteresadoSimple[] interesados = null;
		apiUI = crearConexionTrewa();
		if (apiUI != null) {
			ClausulaWhere cw = new ClausulaWhere();
			cw.addExpresion(TrInteresado.CAMPO_NUMIDENT, OperadorWhere.OP_IGUAL, nif);
			interesados = apiUI.obtenerInteresados(null, cw, null);
		}
		cerrarSesionTrewa();
		return interesados;
	}

	/**
	 * Returns the otros datos XML of the expediente for object type E, or an empty string when it
	 * is missing or any error occurs.
	 */
	@Override
	public synchronized String obtenerOtrosDatosExpediente(final Long idExpediente) {
		LOG.trace("INICIO");

		String otrosDatos = "";
		try {
			/** Se obtienen Los datos del Expediente por su Id de Expediente de Trewa */
			log.debug("obtenerOtrosDatosExpediente - Se obtienen el XML de otros datos para el Expediente: " + idExpediente);
			apiUI = crearConexionTrewa();
			// The same type code E is used when actualizarOtrosDatos writes this data.
			otrosDatos = apiUI.obtenerOtrosDatos(new TpoPK(idExpediente.longValue()), "E");

			// StringUtils.isEmpty is also true for null, so a null answer becomes an empty string.
			if(StringUtils.isEmpty(otrosDatos)) {
				otrosDatos = "";
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}

		LOG.trace("FIN");
		return otrosDatos;
	}

	/**
	 * Returns the names of the user's profiles, or just the profile named perfil when one is
	 * given. The list is empty when there is no API or an error occurs.
	 */
	@Override
	public synchronized List<String> obtenerPerfilUsuario(final String usuario, final String perfil) {
		LOG.trace("INICIO");

		// cw stays null when perfil is blank, so all profiles of the user are returned.
		ClausulaWhere cw = null;	
		ClausulaOrderBy cob = new ClausulaOrderBy();
		apiUI = crearConexionTrewa();

		List<String> nombresPerfiles = new ArrayList<>();
		if (apiUI != null) {
			if (StringUtils.isNotBlank(perfil)) {
				cw = new ClausulaWhere();
				cw.addExpresion(TrPerfilUsuario.CAMPO_NOMBRE, OperadorWhere.OP_IGUAL, perfil);
			}
			try {
				TrPerfilUsuario[] listaPerfiles = apiUI.obtenerPerfilesUsuario(usuario, cw, cob);
				if (listaPerfiles != null) {
					for (TrPerfilUsuario p : listaPerfiles) {
						nombresPerfiles.add(p.getNOMBRE());
					}
				}
			} catch (TrException e) {
				LOG.error(e.getMessage(), e);
				// On error the shared API is dropped, so the next call builds a new one.
				apiUI = null;
			} 
		}

		LOG.trace("FIN");
		return nombresPerfiles;
	}

	/**
	 * Returns the cached provinces sorted by name. Trewa is only queried while the cache is null
	 * or empty, and a failure stores an empty list, so a failed or empty load is retried on the
	 * next call.
	 */
	@Override
	public synchronized List<ProvinciaDTO> obtenerProvincias() throws Exception {
		LOG.trace("INICIO");

		if (provincias == null || provincias.isEmpty()) {
			ClausulaWhere cw = null;
			ClausulaOrderBy cob = new ClausulaOrderBy();

			List<ProvinciaDTO> listaDTO = new ArrayList<>();
			try {
				apiUI = crearConexionTrewa();
				if (apiUI != null) {
					LOG.info("Iniciamos la obtención de provincias");
					// Provinces are ordered by name, ascending.
					cob.addExpresion(TrProvincia.CAMPO_NOMBRE, OperadorOrderBy.ASCENDENTE);
					TrProvincia[] listaProvs = apiUI.obtenerProvincias(null, cw, cob);
					for (TrProvincia provincia : listaProvs) {
						listaDTO.add(new ProvinciaDTO(provincia));
					}
					LOG.info("El numero de provincias devueltas es " + listaDTO.size());
				} else {
					LOG.error(ERROR_NO_APIUI);
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			} finally {
				cerrarSesionTrewa();
			}

			provincias = listaDTO;
		}

		LOG.trace("FIN");
		return provincias;
	}

	@Override
	public final synchronized ProvinciaDTO obtenerProvincia(final String cod) throws Exception {

		ProvinciaDTO resultado = null;

		if (provincias == null || provincias.isEmpty()) {
			obtenerProvincias();
		}

		if (provincias != null && !provincias.isEmpty()) {
			for (ProvinciaDTO provincia : provincias) {
				if (provincia.getId().equals(cod)) {
					resultado = provincia;
				}
			}
		}

		return resultado;
	}

	/**
	 * Caches street types ordered by description, with the same reload rule as obtenerProvincias:
	 * the list is reloaded while it is null or empty.
	 */
	public final synchronized List<TipoViaDTO> obtenerTipoVias() {
		LOG.trace("INICIO");

		ClausulaWhere cw = null;
		ClausulaOrderBy cob = new ClausulaOrderBy();

		if (tiposVia == null || tiposVia.isEmpty()) {
			// The field is replaced before the query and filled as rows are converted; a failure
			// during the loop leaves the rows added so far.
			tiposVia = new ArrayList<>();
			try {
				apiUI = crearConexionTrewa();
				if (apiUI != null) {
					LOG.info("Iniciamos la obtencion de tipo de via");
					cob.addExpresion(TrTipoVia.CAMPO_DESCRIPCION, OperadorOrderBy.ASCENDENTE);
					TrTipoVia[] listaTipoVia = apiUI.obtenerTiposVia(null, cw, cob);
					for (TrTipoVia tipoVia : listaTipoVia) {
						tiposVia.add(new TipoViaDTO(tipoVia));
					}
				} else {
					LOG.error(ERROR_NO_APIUI);
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			} finally {
				cerrarSesionTrewa();
			}
		}

		LOG.trace("FIN");
		return tiposVia;
	}

	/**
	 * Matches cod against getBaseIdString without an early exit, so the last equal entry is
	 * returned, or null when none matches.
	 */
	@Override
	public final synchronized TipoViaDTO obtenerTipoVia(final String cod) {
		TipoViaDTO resultado = null;
		LOG.trace("INICIO");

		if (tiposVia == null || tiposVia.isEmpty()) {
			obtenerTipoVias();
		}

		if (tiposVia != null && !tiposVia.isEmpty()) {
			for (TipoViaDTO tipoVia : tiposVia) {
				if (tipoVia.getBaseIdString().equals(cod)) {
					resultado = tipoVia;
				}
			}
		}

		LOG.trace("FIN");
		return resultado;
	}

	/**
	 * Returns an empty MunicipioDTO, not null, when idMun is null or no municipio of idProv has
	 * that id; otherwise the first match is returned.
	 */
	@Override
	public final synchronized MunicipioDTO obtenerMunicipio(final String idMun, final String idProv) {
		LOG.trace("INICIO");

		MunicipioDTO resultado = new MunicipioDTO();

		if (idMun != null) {
			// obtenerMunicipios loads the municipios of idProv when they are not cached yet.
			for (MunicipioDTO municipio : obtenerMunicipios(idProv)) {
				if (municipio.getId().equals(idMun)) {
					resultado = municipio;
					break;
				}
			}
		}

		LOG.trace("FIN");
		return resultado;
	}

	/**
	 * Caches municipios by province id: each province is queried once and kept while its list is
	 * not empty. For example, two calls for the same idProv query Trewa only the first time, if
	 * that load returned rows.
	 */
	@Override
	public final synchronized List<MunicipioDTO> obtenerMunicipios(final String idProv) {
		LOG.trace("INICIO");
		ClausulaWhere cw = null;
		ClausulaOrderBy cob = new ClausulaOrderBy();

		if (municipios == null) {
			// The map is created on first use, and a HashMap also accepts a null idProv as a key.
			municipios = new HashMap<>();
		}

		if (municipios.get(idProv) == null || municipios.get(idProv).isEmpty()) {
			List<MunicipioDTO> listaDTO = new ArrayList<>();
			try {
				apiUI = crearConexionTrewa();
				if (apiUI != null) {
					LOG.info("Iniciamos la obtención de municipios a traves de la id provincia");
					// Municipios are ordered by name, ascending.
					cob.addExpresion(TrMunicipio.CAMPO_NOMBRE, OperadorOrderBy.ASCENDENTE);
					TrMunicipio[] listaMuns = apiUI.obtenerMunicipios(null, idProv, cw, cob);
					for (TrMunicipio municipio : listaMuns) {
						listaDTO.add(new MunicipioDTO(municipio));
					}
					LOG.info("El numero de municipio devueltos es " + listaDTO.size());
				} else {
					LOG.error(ERROR_NO_APIUI);
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			} finally {
				cerrarSesionTrewa();
			}
			// A failure stores an empty list, which the check above treats as not loaded, so the
			// next call queries again.
			municipios.put(idProv, listaDTO);
		}

		LOG.trace("FIN");
		return municipios.get(idProv);
	}

	private List<TrInteresadoSimple> obtenerInteresados(final String identificador) throws TrException {
		LOG.trace("INICIO");

		List<TrInteresadoSimple> resultado = new ArrayList<>();
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrInteresadoSimple.CAMPO_NUMIDENT, OperadorWhere.OP_IGUAL, identificador);
		LOG.info("Iniciamos la obtención de interesados");
		TrInteresadoSimple[] interesados = apiUI.obtenerInteresados(null, cw, null);

		if (interesados != null) {
			for (TrInteresadoSimple interesado : interesados) {
				resultado.add(interesado);
			}
		}

		LOG.trace("FIN");
		return resultado;
	}

	/**
	 * Returns the expediente types with this abbreviation; the session is left open for the
	 * caller's next lookups.
	 */
	private TrTipoExpediente[] obtenerTipoExpediente(final String tipoExpediente) throws TrException {
		LOG.trace("INICIO");

		apiUI = crearConexionTrewa();
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrTipoExpediente.CAMPO_ABREVIATURA, OperadorWhere.OP_IGUAL, tipoExpediente);

		LOG.trace("FIN");
		return apiUI.obtenerTiposExpediente(null, cw, null);
	}

	/**
	 * Returns the procedure definitions with this abbreviation; crearExpediente passes the same
	 * abbreviation it uses for the expediente type.
	 */
	public synchronized TrDefProcedimiento[] obtenerDefProcedimiento(final String definicionProcediemiento) throws TrException {
		LOG.trace("INICIO");

		apiUI = crearConexionTrewa();
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrDefProcedimiento.CAMPO_ABREVIATURA, OperadorWhere.OP_IGUAL, definicionProcediemiento);

		LOG.trace("FIN");
		return apiUI.obtenerDefProcedimientosDefinidos(null, cw, null);
	}

	/**
	 * Returns the transitions of defExp with the given label; unlike the type and definition
	 * lookups, this one closes the session before returning.
	 */
	private TrTransicionDefProcedimiento[] obtenerTransicion(final TrDefProcedimiento defExp, final String transicion) throws TrException {
		LOG.trace("INICIO");

		apiUI = crearConexionTrewa();
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrTransicionDefProcedimiento.CAMPO_ETIQUETA, OperadorWhere.OP_IGUAL, transicion);

		LOG.trace("FIN");
		TrTransicionDefProcedimiento[] transDefPro = apiUI.obtenerTransicionesDefProcedimiento(defExp.getREFDEFPROC(), cw, null);
		cerrarSesionTrewa();
		
		LOG.trace("FIN");
		return transDefPro;
	}

	private TrFase obtenerFase(final String nombreFase) throws TrException {
		LOG.trace("INICIO");

		apiUI = crearConexionTrewa();
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrFase.CAMPO_NOMBRE, OperadorWhere.OP_IGUAL, nombreFase);
		LOG.info("Iniciamos la obtención de la fase del expediente");
		TrFase[] fases = null;
		TrFase fase = null;
		if (apiUI != null) {
			fases = apiUI.obtenerFases(null, cw, null);
			LOG.info("La fase del expediente es: " + fases[0].getNOMBRE());
			fase = fases[0];
		}

		LOG.trace("FIN");
		cerrarSesionTrewa();
		return fase;
	}

	/**
	 * Maps each procedure definition of the system set on the API to its phases, with one Trewa
	 * call per definition; the map is empty when there is no API.
	 */
	@Override
	public synchronized Map<TrDefProcedimiento, TrFase[]> obtenerFasesProcedimientos() throws TrException {
		LOG.trace("INICIO");
		Map<TrDefProcedimiento, TrFase[]> map = new HashMap<>();
		apiUI = crearConexionTrewa();
		if (apiUI != null) {
			TrSistema sistema = apiUI.obtenerSistemaEstablecido();
			TrDefProcedimiento[] procedimientos = apiUI.obtenerDefProcedimientosDefinidos(sistema.getREFSTMA(), null, null);
			for (TrDefProcedimiento trDefProc : procedimientos) {
				TrFase[] fases = apiUI.obtenerFasesProcedimiento(trDefProc.getREFDEFPROC(), null, null);
				map.put(trDefProc, fases);
			}
		} else {
			LOG.error(ERROR_NO_APIUI);
		}

		cerrarSesionTrewa();
		LOG.trace("FIN");
		return map;
	}

	/**
	 * A fixed SOLICITANT lookup, used when an expediente is created together with its applicant.
	 */
	private TrRazonInteres[] obtenerRazonInteres() throws TrException {
		LOG.trace("INICIO");
		apiUI = crearConexionTrewa();
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrRazonInteres.CAMPO_ABREVIATURA, OperadorWhere.OP_IGUAL, "SOLICITANT");
		TrRazonInteres[] razonInteres = apiUI.obtenerRazonesInteres(cw, null);
		cerrarSesionTrewa();
		
		LOG.trace("FIN");
		return razonInteres;
	}

	/**
	 * Obtener razon interes del interesado.
	 *
	 * @param razonInteres the razon interes
	 * @return the tr razon interes[]
	 * @throws TrException the tr exception
	 */
	public synchronized TrRazonInteres[] obtenerRazonInteresDeterminado(final String razonInteres) throws TrException {
		// Same as the SOLICITANT lookup, but for any abbreviation, such as rol in
		// crearInteresadoPosteriorExpediente.
		LOG.trace("INICIO");

		apiUI = crearConexionTrewa();
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrRazonInteres.CAMPO_ABREVIATURA, OperadorWhere.OP_IGUAL, razonInteres);
		TrRazonInteres[] razon = apiUI.obtenerRazonesInteres(cw, null);
		cerrarSesionTrewa();
		
		LOG.trace("FIN");
		return razon;
	}

	/**
	 * Queries Trewa on every call, without checking the paises field, and then overwrites that
	 * field; the result is an empty list on failure.
	 */
	@Override
	public synchronized List<PaisDTO> obtenerPaises() {
		LOG.trace("INICIO");

		apiUI = crearConexionTrewa();
		List<PaisDTO> listaDTO = new ArrayList<>();
		ClausulaWhere cw = null;
		ClausulaOrderBy cob = new ClausulaOrderBy();
		try {
			if (apiUI != null) {
				LOG.info("Iniciamos la obtención de paises");
				cob.addExpresion(TrPais.CAMPO_NOMBRE, OperadorOrderBy.ASCENDENTE);
				TrPais[] listaPaises = apiUI.obtenerPaises(null, cw, cob);
				for (TrPais pais : listaPaises) {
					listaDTO.add(new PaisDTO(pais));
				}
				LOG.info("Numero de paises devuelto es " + listaDTO.size());
			} else {
				LOG.error(ERROR_NO_APIUI);
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		} finally {
			cerrarSesionTrewa();
		}

		paises = listaDTO;
		LOG.trace("FIN");
		return paises;
	}

	/**
	 * Returns only the countries named exactly ESPAÑA and also stores that list in paises, so the
	 * field holds this filtered list until obtenerPaises runs again.
	 */
	public synchronized List<PaisDTO> obtenerPaisEspana() {
		LOG.trace("INICIO");

		apiUI = crearConexionTrewa();
		List<PaisDTO> listaDTO = new ArrayList<>();

		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrPais.CAMPO_NOMBRE, OperadorWhere.OP_IGUAL, "ESPAÑA");

		ClausulaOrderBy cob = new ClausulaOrderBy();
		try {
			if (apiUI != null) {
				LOG.info("Iniciamos la obtención de país: España");
				cob.addExpresion(TrPais.CAMPO_NOMBRE, OperadorOrderBy.ASCENDENTE);
				TrPais[] listaPaises = apiUI.obtenerPaises(null, cw, cob);
				for (TrPais pais : listaPaises) {
					listaDTO.add(new PaisDTO(pais));
				}
				LOG.info("Numero de paises devuelto es " + listaDTO.size());
			} else {
				LOG.error(ERROR_NO_APIUI);
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		} finally {
			cerrarSesionTrewa();
		}

		paises = listaDTO;
		LOG.trace("FIN");
		return paises;
	}

	/**
	 * Fetches the expediente by primary key and converts it together with its current phase. If
	 * several rows came back, the last converted one is returned; the result is null when there is
	 * no API or an error occurs.
	 */
	@Override
	public synchronized ExpedienteDTO obtenerExpediente(final String idExpediente) {
		ExpedienteDTO resultado = null;
		LOG.trace("INICIO");
		
		try {
			LOG.trace("INICIO");
			apiUI = crearConexionTrewa();
			if (apiUI != null) {
				TrExpediente[] listaExps = apiUI.obtenerExpedientes(new TpoPK(idExpediente), null, null);
				for (TrExpediente expediente : listaExps) {
					LOG.info("Iniciamos la obtención de la fase expediente actual");
					TrFaseActualExpediente[] faseActual = apiUI.obtenerFaseActualExpediente(expediente.getREFEXP(), null, null);
					// Without a current phase, the converter receives null in its place.
					if (faseActual != null && faseActual.length != 0) {
						LOG.info("La fase del expediente es " + faseActual[0].getFASE());
						resultado = expedienteConverter.convertTrExpedienteYTrFaseActualExpedienteToExpedienteDTO(expediente, faseActual[0]);
					} else {
						LOG.info("No tiene fase");
						resultado = expedienteConverter.convertTrExpedienteYTrFaseActualExpedienteToExpedienteDTO(expediente, null);
					}

				}
				LOG.trace("FIN");
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		} finally {
			cerrarSesionTrewa();
		}

		LOG.trace("FIN");
		return resultado;
	}

	public List<ExpedienteDTO> obtenerExpedientesIniciadosVeajaUltimosDias(final Integer numeroDias) {
		return null;
	}

	public List<ExpedienteDTO> obtenerExpedientesNifInteresado(final String nif) throws Exception {
		return null;
	}

	public List<ExpedienteDTO> obtenerExpedientesProcedimientos() throws Exception {
		return null;
	}

	@Override
	public synchronized List<DocumentacionDTO> obtenerDocumentosByIdExpediente(final String idExpediente) throws Exception {
		LOG.trace("INICIO");
		apiUI = crearConexionTrewa();
		LOG.info("Iniciamos la obtención del los documentos expedientes");
		TrDocumentoExpediente[] trDocumentos = apiUI.obtenerDocumentosExpediente(new TpoPK(idExpediente), false, null, null);

		List<DocumentacionDTO> documentosDTO = new ArrayList<>();

		if (trDocumentos != null && trDocumentos.length > 0) {
			for (TrDocumentoExpediente trDocumentoExp : trDocumentos) {
				if (!Utils.esVacia(trDocumentoExp.getNOMBREFICHERO())) {
					trDocumentoExp.setDOCUMENTO(Utils
							.convertInputStreamToArrayByte(apiUI.recuperarDocumentoExpediente(trDocumentoExp.getREFDOCEXP(), null, null)));

					documentosDTO.add(creacionDocumentoVista(trDocumentoExp, documentosDTO));
				}

			}
		}

		LOG.trace("FIN");
		return documentosDTO;
	}

	public synchronized List<DocumentacionDTO> obtenerDocumentosByIdExpedienteAndTipoExpediente(final String idExpediente, String tipoDocumento)
			throws Exception {
		LOG.trace("INICIO");
		apiUI = crearConexionTrewa();
		LOG.info("Iniciamos la obtención del los documentos expedientes");

		tipoDocumento = "%" + tipoDocumento + "%";
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrDocumentoExpediente.CAMPO_NOMBRE, OperadorWhere.OP_LIKE_IGNORE_CASE, tipoDocumento);

		if (apiUI != null) {
			TrDocumentoExpediente[] trDocumentos = apiUI.obtenerDocumentosExpediente(new TpoPK(idExpediente), false, cw, null);

			List<DocumentacionDTO> documentosDTO = new ArrayList<>();

			if (trDocumentos != null && trDocumentos.length > 0) {
				for (TrDocumentoExpediente trDocumentoExp : trDocumentos) {
					if (!Utils.esVacia(trDocumentoExp.getNOMBREFICHERO())) {
						documentosDTO.add(creacionDocumentoVista(trDocumentoExp, documentosDTO));
					}

				}
			}
			LOG.trace("FIN");
			return documentosDTO;

		}

		return new ArrayList<>();
	}

	private DocumentacionDTO creacionDocumentoVista(final TrDocumentoExpediente trDocumentoExp, final List<DocumentacionDTO> documentosDTO)
			throws TrException {
		DocumentacionDTO documentoDTO = new DocumentacionDTO();
		InformacionFicheroDTO informacionFicheroDTO = new InformacionFicheroDTO();
		
		trDocumentoExp.setDOCUMENTO(Utils.convertInputStreamToArrayByte(apiUI.recuperarDocumentoExpediente(trDocumentoExp.getREFDOCEXP(), null, null)));
		
		documentoDTO.setId(trDocumentoExp.getREFDOCEXP().getPkVal().longValue());
		documentoDTO.setIdExpediente(trDocumentoExp.getNUMEXP());
		documentoDTO.setEstado(trDocumentoExp.getESTADO());		
		
		informacionFicheroDTO.setFormato(trDocumentoExp.getFORMATO());
		informacionFicheroDTO.setNombre(trDocumentoExp.getNOMBREFICHERO());
		informacionFicheroDTO.setCodigo(trDocumentoExp.getTIPODOC().getETIQUETA());
		informacionFicheroDTO.setTipo(trDocumentoExp.getTIPODOC().getDESCRIPCION());
		informacionFicheroDTO.setFecha(trDocumentoExp.getFECHA());
		informacionFicheroDTO.setFechaFirma(trDocumentoExp.getFECHAFIRMADIGITAL());
		informacionFicheroDTO.setIdentificacionUsuario(trDocumentoExp.getUSUARIO());
		informacionFicheroDTO.setNombreUsuario(trDocumentoExp.getNOMBREUSU());
		documentoDTO.setInformacionFicheros(informacionFicheroDTO);

		return documentoDTO;
	}

	public Integer crearExpediente(final ExpedienteDTO expedienteDTO, final String tipoExpediente, final String procedimiento,
			final String prefijoExpediente, final String transicion) {
		return null;
	}

	public Map<String, String> obtenerDatosFirmantes(final Integer idTipoDocumento) {
		return null;
	}

	public Map<String, String> obtenerUsuarioAsignadoExpediente() {
		return null;
	}

	public PersonaDTO obtenerPersonaInteresadoExpediente(final String idExpediente) throws Exception {
		return null;
	}
	
	public List<PersonaDTO> obtenerPersonaInteresadosExpediente(final String idExpediente) throws Exception {
		return null;
	}

	public String obtenerNombreFase(final Long id) {
		return null;
	}

	public TrDatoComponente[] obtenerDatosComponente(final String nombreComponente) {
		return null;
	}

	public TrComponente[] obtenerComponente(final String nombreComponente) {
		return null;
	}

	/**
	 * Looks up the expediente through a REFEXP filter rather than the key argument, and returns
	 * the first non-null result or null.
	 */
	public synchronized TrExpediente obtenerExpedienteTrewa(final String idExp) {
		TrExpediente[] expedientes = null;
		TrExpediente expedienteResultado = null;
		try {
			apiUI = crearConexionTrewa();
			ClausulaWhere cw = new ClausulaWhere();
			cw.addExpresion(TrExpediente.CAMPO_REFEXP, OperadorWhere.OP_IGUAL, idExp);
			expedientes = apiUI.obtenerExpedientes(null, cw, null);
			if (expedientes != null && expedientes.length > 0 && expedientes[0] != null) {
				expedienteResultado = expedientes[0];
			}
		} catch (TrException e) {
			LOG.error("Error al recuperar el expediente de Trew@: " + e.getMessage());
		}
		return expedienteResultado;
	}

	public void incorporarDocumentoExpediente(final ExpedienteDTO expediente, final InputStream fichero, final String docPermitido) {
	}

	public void sincronizarConTrewa() throws Exception {
	}

	public List<ExpedienteDTO> actualizaListaExpedientesConInformacionTrewa(final List<ExpedienteDTO> lista) throws Exception {
		return null;
	}

	/**
	 * Returns expedientes started by a citizen (INI_CIUDADANO equal to S) for one procedure
	 * abbreviation.
	 */
	@Override
	public synchronized List<ExpedienteDTO> obtenerExpedientesPorProcedimientoDesdeVEAJA(final String procedimiento) {
		LOG.trace("INICIO");
		LOG.info("Iniciamos la obtención expedientes por procedimiento");

		
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrExpediente.CAMPO_INI_CIUDADANO, OperadorWhere.OP_IGUAL, "S");
		cw.addExpresion(TrExpediente.CAMPO_ABREVDEFPROC, OperadorWhere.OP_IGUAL, procedimiento);
		
		LOG.trace("FIN");
		return obtenerExpedientes(cw);
	}

	
	/**
	 * Builds INI_CIUDADANO = S together with a nested clause (ABREVDEFPROC = p1 OR ABREVDEFPROC =
	 * p2 ...), so an expediente of any listed procedure matches.
	 */
	public synchronized List<ExpedienteDTO> obtenerExpedientesPorProcedimientoDesdeVEAJA(final String[] procedimientos) {
		LOG.trace("INICIO");
		LOG.info("Iniciamos la obtención expedientes por procedimientos");

		
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrExpediente.CAMPO_INI_CIUDADANO, OperadorWhere.OP_IGUAL, "S");
        
		ClausulaWhere cwProcedimientos = new ClausulaWhere();
        // OR applies only inside the nested clause; the outer clause keeps its own operator when
        // combining it with the citizen filter.
        cwProcedimientos.setOpLogico(OperadorLogico.OR);
        for (String procedimiento : procedimientos) {
            cwProcedimientos.addExpresion(TrExpediente.CAMPO_ABREVDEFPROC, OperadorWhere.OP_IGUAL, procedimiento);
        }
        cw.addExpresion(cwProcedimientos);
		
		LOG.trace("FIN");
		return obtenerExpedientes(cw);
	}
	
	/**
	 * Runs the query and converts each expediente with its current phase, or none, making one
	 * extra Trewa call per expediente. The list is filled as it goes, so on an error the
	 * expedientes converted up to that point are returned.
	 */
	private List<ExpedienteDTO> obtenerExpedientes(final ClausulaWhere clausulaWhere) {
		LOG.info("Iniciamos la obtención expedientes");
		apiUI = crearConexionTrewa();
		List<ExpedienteDTO> listaDTO = new ArrayList<>();
		ExpedienteDTO expedienteAux = new ExpedienteDTO();
		try {
			TrExpediente[] listaExps = apiUI.obtenerExpedientes(null, clausulaWhere, null);
			if(listaExps != null && listaExps.length > 0){
				LOG.info("Número de expedientes obtenidos: " + listaExps.length);
				for (TrExpediente expediente : listaExps) {
				    LOG.info("Obtención de la fase actual del expediente");
					TrFaseActualExpediente[] faseActual = apiUI.obtenerFaseActualExpediente(expediente.getREFEXP(), null, null);
					if(faseActual != null && faseActual.length!=0){
                        LOG.info("Tiene fase: " + faseActual[0].getFASE());
						expedienteAux = expedienteConverter.convertTrExpedienteYTrFaseActualExpedienteToExpedienteDTO(expediente,faseActual[0]);
					}else{
                        LOG.info("No tiene fase");
						expedienteAux = expedienteConverter.convertTrExpedienteYTrFaseActualExpedienteToExpedienteDTO(expediente, null);
					}
					listaDTO.add(expedienteAux);
				}
			}else{
                LOG.info("No hay expedientes que procesar");
			}
			LOG.trace("FIN");
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		} finally {
			cerrarSesionTrewa();
		}

		return listaDTO;
	}
	
	/**
	 * Returns true only when at least one non-null expediente has this number; errors and a
	 * missing API give false.
	 */
	@Override
	public synchronized boolean existeExpedienteTrewaNumExpe(final String numeroExpediente) {
		TrExpediente[] expedientes = null;
		boolean resultado = false;
		LOG.trace("INICIO");
		try {
			apiUI = crearConexionTrewa();
			ClausulaWhere cw = new ClausulaWhere();
			cw.addExpresion(TrExpediente.CAMPO_NUMEXP, OperadorWhere.OP_IGUAL, numeroExpediente);
			if (apiUI != null) {
				expedientes = apiUI.obtenerExpedientes(null, cw, null);
				if (expedientes != null && expedientes.length > 0 && expedientes[0] != null) {
					resultado = true;
				}
			}
		} catch (TrException e) {
			LOG.error("Error al recuperar el expediente de Trew@: " + e.getMessage());
		} finally {
			cerrarSesionTrewa();
		}
		LOG.trace("FIN");
		return resultado;
	}

	/**
	 *  Obtiene trOrganismo a traves de código organismo
	 *
	 * @param codigoOrganismo código del organismo
	 * @return {@link TrOrganismo}[].
	 * @throws TrException
	 */
	@Override
	public synchronized TrOrganismo[] obtenerOrganismos(final String codigoOrganismo) throws TrException {
		// A blank code still adds the expression CODORG = null rather than leaving the filter out.
		LOG.trace("INICIO");
		
		apiUI = crearConexionTrewa();
		ClausulaWhere cw = new ClausulaWhere();
		if(StringUtils.isNotBlank(codigoOrganismo)) {
			cw.addExpresion(TrOrganismo.CAMPO_CODORG, OperadorWhere.OP_IGUAL, codigoOrganismo);
		}
		else {
			cw.addExpresion(TrOrganismo.CAMPO_CODORG, OperadorWhere.OP_IGUAL, null);
		}
		
		LOG.trace("FIN");
		return apiUI.obtenerOrganismos(null, cw, null);
	}

	/**
	 *  Obtiene el listado de interesados por idExpediente.
	 *
	 * @param idExpediente id del expediente en Trewa
	 * @return listado de {@link TrInteresadoExpediente}.
	 */
	public synchronized List<TrInteresadoExpediente> obtenerDatosInteresadosExpediente(final Long idExpediente) throws TrException {
		// Returns all interesados of the expediente with no filter, converted to a list by the
		// PersonaExpediente converter.
		apiUI = crearConexionTrewa();
		TrInteresadoExpediente[] interesadosExpediente = null;
		
		try {
			// On error the exception is logged and rethrown, so no list is built.
			interesadosExpediente = apiUI.obtenerInteresadosExpediente(new TpoPK(idExpediente.longValue()), null, null, null, null);
		} catch (TrException e) {
			LOG.error(e.getMessage(), e);
			throw e;
		}
		
		cerrarSesionTrewa();
		return interesadosConverter.convertInteresadosTrewaToList(interesadosExpediente);		
	}

	/**
	 *  Obtiene el documento Expediente por su idExpediente y su idDocumento de Trewa 
	 *
	 * @param idExpedienteTrewa id del expediente en Trewa
	 * @param idDocumentoTrewa id del documento en Trewa
	 * @return {@link TrDocumentoExpediente}
	 */
	@Override
	public synchronized TrDocumentoExpediente obtenerDocumentoExpedienteByIdExpedienteAndIdDocumento(final Long idExpedienteTrewa,
			final Long idDocumentoTrewa) {
		// Filters the documents of the expediente by document reference, passed as text, and
		// returns the first one or null. Errors are only printed.
		apiUI = crearConexionTrewa();
		TrDocumentoExpediente[] documentosExpediente = null;
		TrDocumentoExpediente documentoExpediente = null;
		
		ClausulaWhere where = new ClausulaWhere();
		where.addExpresion(TrDocumentoExpediente.CAMPO_REFDOCEXP, OperadorWhere.OP_IGUAL, idDocumentoTrewa.toString());

		try {
			documentosExpediente = apiUI.obtenerDocumentosExpediente(new TpoPK(idExpedienteTrewa.longValue()), false, where, null);
			if(Objects.nonNull(documentosExpediente) && documentosExpediente.length > 0) {
				documentoExpediente = documentosExpediente[0];
			}
		} catch (TrException e) {
			e.printStackTrace();
		}
		
		cerrarSesionTrewa();
		return documentoExpediente;
	}

	/**
	 * Obtiene el TrInteresadoSimple por su id de Trewa.
	 *
	 * @param idInteresadoTrewa.
	 * @return TrInteresadoSimple.
	 */
	@Override
	public synchronized TrInteresadoSimple obtenerInteresado(final Long idInteresadoTrewa) {
		// Returns the first interesado with this primary key, or null when none matches or an
		// error occurs.
		TrInteresadoSimple interesado = null;
		try {
			// These lookups use the current apiUI without creating or closing a connection; it is
			// set up when the program starts (inicializarConexionTrewa).
			TrInteresadoSimple[] interesados = apiUI.obtenerInteresados(new TpoPK(idInteresadoTrewa.longValue()), null, null);
			if(Objects.nonNull(interesados) && interesados.length > 0) {
				interesado = interesados[0];
			}
		} catch (TrException e) {
			e.printStackTrace();
		}
		return interesado;
	}

	/**
	 * Obtiene todos los interesados, sin parámetro idTrewa.
	 *
	 * @return TrInteresadoSimple[].
	 */
	public synchronized TrInteresadoSimple[] obtenerTodosLosInteresados() {
		// Null key, filter and order return every interesado; the result is null on error.
		TrInteresadoSimple[] interesados = null;
		try {
			interesados = apiUI.obtenerInteresados(null, null, null);
		} catch (TrException e) {
			e.printStackTrace();
		}
		return interesados;
	}
	
	/**
	 * Obtiene la fase actual del expediente para un idTrewa concreto.
	 *
	 * @param idExpedienteTrewa.
	 * @return TrFaseActualExpediente[].
	 */
	public synchronized TrFaseActualExpediente[] obtenerFaseActualExpediente(final Long idExpedienteTrewa) {
		// Returns the current phase rows of the expediente, or null on error.
		TrFaseActualExpediente[] fasesActual = null;
		try {
			fasesActual = apiUI.obtenerFaseActualExpediente(new TpoPK(idExpedienteTrewa.longValue()), null, null);
		} catch (TrException e) {
			e.printStackTrace();
		}
		return fasesActual;
	}

	/**
	 * Obtiene las fases del expediente para un idTrewa concreto.
	 *
	 * @param idExpedienteTrewa.
	 * @return listado de TrFaseExpediente.
	 */
	public synchronized List<TrFaseExpediente> obtenerFasesExpediente(final Long idExpedienteTrewa) {
		// Returns a modifiable copy of the phases; on a TrException the list is empty, and
		// Arrays.asList throws NullPointerException if Trewa returns null.
		List<TrFaseExpediente> fasesExpediente = new ArrayList<>();
		try {
			fasesExpediente = new ArrayList<>(Arrays.asList(apiUI.obtenerFasesExpediente(new TpoPK(idExpedienteTrewa.longValue()), null, null)));
		} catch (TrException e) {
			e.printStackTrace();
		}
		return fasesExpediente;
	}

	/**
	 * Returns the phase with the latest exit date and ignores phases without FECHASALIDA. For
	 * example, exits on the 3rd and the 10th of a month give the phase that left on the 10th. An
	 * empty TrFaseExpediente comes back when there are no phases or none has an exit date.
	 */
	@Override
	public TrFaseExpediente obtenerUltimaFaseExpediente(final Long idExpedienteTrewa) {
		
		// Lista de todas las fases del expediente
		List<TrFaseExpediente> fases = new ArrayList<>(this.obtenerFasesExpediente(idExpedienteTrewa));
		
		if (fases.isEmpty()) {
			return new TrFaseExpediente();
		}

		// Descartar las fases sin fecha de salida y obtener la de mayor fecha de salida
		return fases.stream()
				.filter(fase -> Objects.nonNull(fase.getFECHASALIDA()))
				.max(Comparator.comparing(TrFaseExpediente::getFECHASALIDA))
				.orElse(new TrFaseExpediente());
	}
	
	/**
	 * Metodo para obtener el organismo por el código DIR3 de la firma
	 * 
	 * @param firma
	 * @return {@link TrOrganismo}
	 */
	private TrOrganismo obtenerOrganismoFirmaExpediente(final FirmaDTO firma) {
		
		// Uses the current apiUI without opening a session; crearExpedienteAsociadoAInteresado
		// calls this after crearConexionTrewa. The result is null when no organismo has that DIR3
		// code or the query fails.
		TrOrganismo[] organismos = null;
		ClausulaWhere cw = new ClausulaWhere();
		cw.addExpresion(TrOrganismo.CAMPO_DIR3, OperadorWhere.OP_IGUAL, firma.getCodDirectorioComun());
		
		try {
			organismos = apiUI.obtenerOrganismos(null, cw, null);
				
		} catch (TrException e) {
			LOG.error(e);
		}
		
		if(Objects.nonNull(organismos) && organismos.length > 0) {
			
			return organismos[0];
		}
		
		return null;
	}	
	
	
	/**
	 * Rewrites the expediente data, keeping number, title, observations and sending organism, and
	 * changes only the unidad orgánica to uOrg. It returns a status text instead of throwing.
	 */
	@Override
	public synchronized String modificarUnidadOrganica(final TpoPK idExp, final TpoPK uOrg) {
		String response = "No se ha podido actualizar unidad organica";

		try {
			// obtenemos el expediente
			TrExpediente expediente = obtenerExpedienteTrewa(String.valueOf(idExp));

			if (expediente != null) {
				apiUI.modificarDatosExpediente(expediente.getREFEXP(),
						expediente.getNUMEXP(),
						expediente.getTITULOEXP(),
						expediente.getOBSERVACIONES(),
						uOrg,
						// organismo destino de envio, se mantiene igual
						expediente.getORGENVIA().getREFORGANISMO());
				response = "Unidad organica actualizado";
			}
		} catch (TrException e) {
			LOG.error("No se ha podido actualizar unidad organica", e);
		}
		return response;
	}

	/**
	 * Replaces the otros datos XML of type E on the expediente; the outcome is reported as a
	 * message string, and errors are only logged.
	 */
	@Override
	public synchronized String actualizarOtrosDatos(final TpoPK idExp, final String xml) {
		String response = "No se ha podido actualizar otrosdatos";
		try {
			apiUI.actualizarOtrosDatos(idExp, "E", xml);
			response = "Otrosdatos actualizado";
		} catch (TrException e) {
			LOG.error("No se ha podido actualizar otros datos", e);
		
		}
		return response;
	}
	
}
