/*
 * Declares the operations the back office runs against Trew@. Some calls take and return project
 * DTOs such as PersonaDTO, ExpedienteDTO and ProvinciaDTO. Others expose the library's own Tr* and
 * TpoPK types directly. Expedient identifiers are passed as String, Long, Integer or TpoPK
 * depending on the method, so callers must convert to the form each one declares. Failures surface
 * differently: some methods declare Exception, some TrException, and the rest declare no checked
 * exception.
 */
package es.ja.chie.backoffice.api.service.administracionelectronica;

import java.util.List;
import java.util.Map;

import es.ja.chie.backoffice.dto.comun.DocumentacionDTO;
import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.comun.TipoViaDTO;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import trewa.bd.tpo.TpoPK;
import trewa.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import trewa.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import trewa.bd.trapi.trapiui.tpo.TrExpediente;
import trewa.bd.trapi.trapiui.tpo.TrFase;
import trewa.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import trewa.bd.trapi.trapiui.tpo.TrFaseExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresado;
import trewa.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresadoSimple;
import trewa.bd.trapi.trapiui.tpo.TrOrganismo;
import trewa.bd.trapi.trapiui.tpo.TrRazonInteres;
import trewa.exception.TrException;

/**
 * Servicio de acceso a Trew@: conexión, expedientes, interesados, documentos, fases, definiciones
 * y catálogos territoriales.
 */
public interface TrewaService {

	/**
	 * Connection setup, binding it to a user code, and a check that returns a boolean instead of
	 * throwing.
	 */
	void inicializarConexionTrewa();

	void establecerUsuarioConexionTrewa(String codigoUsuario);

	boolean comprobarConexionTrewa();

	/**
	 * This method and the next take the expedient id as a String and declare Exception; the next
	 * one returns NIF and name together in a single String.
	 */
	String obtenerNifInteresadoExpediente(String idExpediente) throws Exception;

	String obtenerNifNombreInteresadoExpediente(String idExpediente) throws Exception;

	/**
	 * Takes the expedient reference and the phase-task reference, both as Strings.
	 */
	void modificarEstadoTareaFinalizado(String refExpediente, String refFaseTaeaExp) throws Exception;

	/**
	 * This overload takes no organism and the next one adds a TrOrganismo; both return an Integer.
	 */
	Integer crearExpediente(String tipoExpediente, String ambito, String tipoInicio, String ejercicio) throws Exception;

	Integer crearExpediente(String tipoExpediente, String ambito, String tipoInicio, String ejercicio, TrOrganismo organismo) throws Exception;

	/**
	 * Takes the person, the notification address, a flag for preferred telematic notification and
	 * the signature, plus the same four classification strings as crearExpediente.
	 */
	Integer crearExpedienteAsociadoAInteresado(PersonaDTO persona, DireccionDTO direccionNotificacion, boolean esNotificacionTelematicaPreferente, String tipoExpediente, String ambito, String tipoInicio, String ejercicio, FirmaDTO firma) throws Exception;

	/**
	 * The expedient is given by an Integer, the same type crearExpediente returns, together with
	 * the role the person takes in it.
	 */
	Integer crearInteresadoPosteriorExpediente(PersonaDTO persona, DireccionDTO dirSolicitante, Integer idExp, String rol) throws Exception;

	/**
	 * Declares TrException rather than Exception; the reason of interest is passed by its
	 * abbreviation, and the expedient by its Long Trew@ id.
	 */
	void modificarInteresadoExpediente(ReclamacionDTO reclamacion, Long idExpedienteTrewa, PersonaDTO interesado, String abreviaturaRazonInteres) throws TrException;

	/**
	 * Turns a PersonaDTO into a library TrInteresado.
	 */
	TrInteresado obtenerOcrearInteresadoDesdePersona(PersonaDTO personaDto) throws TrException;

	String obtenerOtrosDatosExpediente(Long idExpediente);

	List<String> obtenerPerfilUsuario(String usuario, String perfil);

	List<ProvinciaDTO> obtenerProvincias() throws Exception;

	ProvinciaDTO obtenerProvincia(String cod) throws Exception;

	List<TipoViaDTO> obtenerTipoVias();

	TipoViaDTO obtenerTipoVia(String cod);

	MunicipioDTO obtenerMunicipio(String idMun, String idProv);

	List<MunicipioDTO> obtenerMunicipios(String idProv);

	/**
	 * Returns an array of library definitions for the given definition string.
	 */
	TrDefProcedimiento[] obtenerDefProcedimiento(String definicionProcediemiento) throws TrException;

	/**
	 * Each procedure definition is mapped to its array of phases.
	 */
	Map<TrDefProcedimiento, TrFase[]> obtenerFasesProcedimientos() throws TrException;

	TrRazonInteres[] obtenerRazonInteresDeterminado(String razonInteres) throws TrException;

	List<PaisDTO> obtenerPaises();

	List<PaisDTO> obtenerPaisEspana();

	/**
	 * Returns a project ExpedienteDTO, whereas obtenerExpedienteTrewa returns the raw TrExpediente
	 * for a String id.
	 */
	ExpedienteDTO obtenerExpediente(String idExpediente);

	List<DocumentacionDTO> obtenerDocumentosByIdExpediente(String idExpediente) throws Exception;

	List<DocumentacionDTO> obtenerDocumentosByIdExpedienteAndTipoExpediente(String idExpediente, String tipoDocumento) throws Exception;

	TrExpediente obtenerExpedienteTrewa(String idExp);

	/**
	 * Has an overload that takes an array of procedures instead of a single one.
	 */
	List<ExpedienteDTO> obtenerExpedientesPorProcedimientoDesdeVEAJA(String procedimiento);

	List<ExpedienteDTO> obtenerExpedientesPorProcedimientoDesdeVEAJA(String[] procedimientos);

	boolean existeExpedienteTrewaNumExpe(String numeroExpediente);

	TrOrganismo[] obtenerOrganismos(String codigoOrganismo) throws TrException;

	/**
	 * From here on, most lookups key the expedient by its Long Trew@ id.
	 */
	List<TrInteresadoExpediente> obtenerDatosInteresadosExpediente(Long idExpediente) throws TrException;

	TrDocumentoExpediente obtenerDocumentoExpedienteByIdExpedienteAndIdDocumento(Long idExpedienteTrewa, Long idDocumentoTrewa);

	TrInteresadoSimple obtenerInteresado(Long idInteresadoTrewa);

	TrInteresadoSimple[] obtenerTodosLosInteresados();

	TrFaseActualExpediente[] obtenerFaseActualExpediente(Long idExpedienteTrewa);

	List<TrFaseExpediente> obtenerFasesExpediente(Long idExpedienteTrewa);

	TrFaseExpediente obtenerUltimaFaseExpediente(Long idExpedienteTrewa);

	/**
	 * This method and actualizarOtrosDatos take TpoPK keys and return their outcome as a String.
	 */
	String modificarUnidadOrganica(TpoPK idExp, TpoPK uOrg);

	String actualizarOtrosDatos(TpoPK idExp, String xml);
}
