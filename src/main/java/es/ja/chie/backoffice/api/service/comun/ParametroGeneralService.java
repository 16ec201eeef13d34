/*
 * Reads general parameters and territorial catalogues and returns them as DTOs, OpcionDTO lists or
 * string maps. The email settings come as four separate getters, one each for host, port, username
 * and password. Each procedure getter (reclamación, invener, autoconsumo) is paired with a boolean
 * getter for its enablement, except contador, which has none. Lookups by key and parameter type
 * come in two forms: one returns a single ParametroGeneralDTO, the other a list.
 */
package es.ja.chie.backoffice.api.service.comun;

import java.util.List;
import java.util.Map;

import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.OpcionDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;

/**
 * Servicio de parámetros generales y catálogos territoriales.
 */
public interface ParametroGeneralService {

	Map<String, String> findByTipoJasper(String tipo);

	ParametroGeneralDTO findByClave(String clave);

	List<OpcionDTO> findByTipo(String tipo);

	List<OpcionDTO> findByClaveMap(String clave);

	/**
	 * Andalusian provinces are read separately from obtenerProvincias and
	 * iniciarObtenerProvincias, which both return the same ProvinciaDTO list type.
	 */
	List<ProvinciaDTO> obtenerProvinciasAndaluzas();

	List<OpcionDTO> obtenerMeses();

	Map<String, String> obtenerDescripcionByTipo(String tipoInformacion);

	String obtenerValorByClave(String clave);

	List<String> busquedaTipoEstado();

	List<ProvinciaDTO> obtenerProvincias();

	PaisDTO findByCodPais(String cod);

	ProvinciaDTO findByCodProvincia(String cod);

	List<MunicipioDTO> findAllMunicipioByProvincia(String idProvincia);

	MunicipioDTO findByCodMunicipios(String codMunicipio, String codProvincia);

	String obtenerAbreviaturaProvinciaAndaluza(String idProvincia);

	ParametroGeneralDTO findByClaveAndTipoParametroNombre(String clave, String nombreTipo);

	List<ParametroGeneralDTO> findVariousByClaveAndTipoParametroNombre(String clave, String nombreTipo);

	ParametroGeneralDTO findByClaveForEmailHost();

	ParametroGeneralDTO findByClaveForEmailPort();

	ParametroGeneralDTO findByClaveForEmailUsername();

	ParametroGeneralDTO findByClaveForEmailPassword();

	ParametroGeneralDTO getProcedimientoReclamacion();

	List<ParametroGeneralDTO> getProcedimientosReclamacion();

	boolean getParametroHabilitacionReclamaciones();

	ParametroGeneralDTO getProcedimientoInvener();

	boolean getParametroHabilitacionInvener();

	ParametroGeneralDTO getProcedimientoAutoconsumo();

	boolean getParametroHabilitacionAutoconsumo();

	List<ProvinciaDTO> iniciarObtenerProvincias();

	ParametroGeneralDTO getProcedimientoContador();

	/**
	 * Answers with a boolean for the given user and profile.
	 */
	boolean tienePerfilTrewa(String usuario, String perfil);

	/**
	 * Valor de la clave tipoExpediente en el objeto JSON listJson.
	 */
	String obtCodRPS(String listJson, String tipoExpediente);
}
