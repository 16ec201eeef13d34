package es.ja.chie.backoffice.business.service.impl.comun;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import es.ja.chie.backoffice.api.constants.ConstantesUtil;
import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.comun.ParametroGeneralConverter;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.OpcionDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.utils.Utils;
import es.ja.chie.backoffice.model.entity.impl.ParametroGeneral;
import es.ja.chie.backoffice.model.repository.ParametroGeneralRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The Class ParametroGeneralServiceImpl.
 */
@Service
@Data
@EqualsAndHashCode(callSuper=false)
public class ParametroGeneralServiceImpl extends BaseServiceImpl<ParametroGeneral, ParametroGeneralDTO> implements ParametroGeneralService {

	/** For serialization. */
	private static final long serialVersionUID = -4688677495607705157L;

	/** The Constant LOG. */
	private static final Log LOG = LogFactory.getLog(ParametroGeneralServiceImpl.class);

	/** The Constant LOGINFOINICIO. */
	private static final String LOGINFOINICIO = "INICIO";

	/** The Constant LOGINFOFIN. */
	private static final String LOGINFOFIN = "FIN";
	
	/** The Constant CORREO. */
	private static final String CORREO = "CORREO";
	
	/** The Constant HOST. */
	private static final String HOST = "HOST";
	

	/** The Constant PORT. */
	private static final String PORT = "PORT";

	/** The Constant USERNAME. */
	private static final String USERNAME = "USERNAME";

	/** The Constant ESTADO. */
	private static final String ESTADO = "ESTADO";
	
	/** The Constant HABILITADO. */
	private static final String HABILITADO = "HABILITADO";

	/** The Constant NOMBRE_PROCEDIMIENTO. */
	private static final String NOMBRE_PROCEDIMIENTO = "NOMBRE_PROCEDIMIENTO";
	
	/** The Constant USERPASS. */
	protected static final char[] USERPASS = new char[] {'p','a','s','s','w','o','r','d'};

	/** The parametros generales repository. */
	@Autowired
	private ParametroGeneralRepository parametrosGeneralesRepository;

	/** The parametros generales converter. */
	@Autowired
	private ParametroGeneralConverter parametrosGeneralesConverter;
	
	/** The paises list. */
	protected static List<PaisDTO> paisesList;
	
	/** The paises map. */
	protected static Map<String, PaisDTO> paisesMap;

	/** The provincias list. */
	protected static List<ProvinciaDTO> provinciasList;

	/** The provinciasAndaluzas list. */
	protected static List<ProvinciaDTO> provinciasAndaluzasList;

	/** The provincias map. */
	protected static Map<String, ProvinciaDTO> provinciasMap;

	/** The municipios map. */
	protected static Map<String, MunicipioDTO> municipiosMap;
	
	/** The perfiles list. */
	protected static List<String> perfilesList;

	/** The trewa service. */
	@Autowired
	protected TrewaService trewaService;
	
	/** The mapa parametros generales. */
	private Map<String, List<OpcionDTO>> mapaParametrosGenerales;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BaseConverter<ParametroGeneral, ParametroGeneralDTO> getConverter() {
		return parametrosGeneralesConverter;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JpaRepository<ParametroGeneral, Long> getRepository() {
		return parametrosGeneralesRepository;
	}

	/**
	 * Obtiene un mapa clave-valor con los parametros del tipo indicado.
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public Map<String, String> findByTipoJasper(final String tipo) {
		LOG.trace(LOGINFOINICIO);
		Map<String, String> mapa = new HashMap<>();
		ParametroGeneral param = new ParametroGeneral();
		if (StringUtils.isNotBlank(tipo)) {
			param.getTipoParametro().setNombre(tipo);
		}

		ExampleMatcher.GenericPropertyMatcher propertyMatcherTipo = new ExampleMatcher.GenericPropertyMatcher().exact().ignoreCase();
		ExampleMatcher matcher = ExampleMatcher.matching().withMatcher("tipoParametro.nombre", propertyMatcherTipo);
		List<ParametroGeneral> parametros = parametrosGeneralesRepository.findAll(Example.of(param, matcher));
		for(ParametroGeneral parametro : parametros) {
			// If several parameters share a clave, the last one returned by the query wins.
			mapa.put(parametro.getClave(), parametro.getValor());
		}
		LOG.trace(LOGINFOFIN);
		return mapa;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public ParametroGeneralDTO findByClave(final String clave) {
		LOG.trace(LOGINFOINICIO);
		ParametroGeneral parametro = parametrosGeneralesRepository.findByClave(clave);
		LOG.trace(LOGINFOFIN);
		return parametrosGeneralesConverter.convert(parametro, new ContextConverter());
	}

	/**
	 * Obtiene las opciones del tipo indicado, cargando el mapa de parametros si aun no existe.
	 */
	public synchronized List<OpcionDTO> findByTipo(final String tipo) {
		LOG.trace(LOGINFOINICIO);
		// Built on the first call only; nothing in these lookup methods reloads it afterwards.
		if (mapaParametrosGenerales == null) {
			cargarMapaParametrosGenerales();
		}		
		LOG.trace(LOGINFOFIN);
		// Returns null, not an empty list, for a type with no parameters.
		return mapaParametrosGenerales.get(tipo);
	}

	/**
	 * Obtiene las opciones asociadas a la clave indicada, cargando el mapa de parametros si aun no existe.
	 */
	public synchronized List<OpcionDTO> findByClaveMap(final String clave) {
		LOG.trace(LOGINFOINICIO);
		if (mapaParametrosGenerales == null) {
			cargarMapaParametrosGenerales();
		}		
		LOG.trace(LOGINFOFIN);
		return mapaParametrosGenerales.get(clave);
	}

	/**
	 * Cargar mapa parametros generales.
	 */
	private void cargarMapaParametrosGenerales() {
		LOG.trace(LOGINFOINICIO);
		// The map is assigned before the data is read. If findAll throws, later calls see an
		// empty, non-null map and do not try to load it again.
		mapaParametrosGenerales = new HashMap<>();
		List<ParametroGeneralDTO> listaParametrosGenerales = findAll();
		if (listaParametrosGenerales != null) {
			for (ParametroGeneralDTO parametro : listaParametrosGenerales) {
				// Parameters with no type are left out of the map.
				if (parametro.getTipoParametro() != null) {
					// Options are grouped by type name and keep the order in which findAll
					// returned them; repeated claves within a type stay as separate entries.
					if (!mapaParametrosGenerales.containsKey(parametro.getTipoParametro().getNombre())) {
						mapaParametrosGenerales.put(parametro.getTipoParametro().getNombre(), new ArrayList<>());
					}
					List<OpcionDTO> listaOpciones = mapaParametrosGenerales.get(parametro.getTipoParametro().getNombre());
					listaOpciones.add(new OpcionDTO(parametro.getClave(),parametro.getValor()));
				}
			}
			// Provinces and countries are refreshed only when findAll returned a list. They live
			// in static fields, so every instance shares the result.
			cargarProvinciasTrewa();
			cargarPaisesTrewa();
		}
		LOG.trace(LOGINFOFIN);
	}
	
	/**
	 * Cargar provincias trewa.
	 */
	private void cargarProvinciasTrewa() {
		try {
			// On failure the error is logged and the list keeps whatever value it had before.
			provinciasList = trewaService.obtenerProvincias();
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
		// The map is rebuilt from the list on every call; if two provinces share an id, the later
		// one wins. A first load that failed leaves the map empty.
		provinciasMap = new HashMap<>();
		if (provinciasList != null) {
			for (ProvinciaDTO provincia : provinciasList) {
				provinciasMap.put(provincia.getId(), provincia);
			}
		}
	}
	
	/**
	 * Cargar paises trewa.
	 */
	private void cargarPaisesTrewa() {
		try {
			paisesList = trewaService.obtenerPaises();
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
		// Same rule as for provinces, keyed by country code; a repeated code keeps the last
		// country.
		paisesMap = new HashMap<>();
		if (paisesList != null) {
			for (PaisDTO pais : paisesList) {
				paisesMap.put(pais.getCodPais(), pais);
			}
		}		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ProvinciaDTO> obtenerProvinciasAndaluzas() {
		// The list is rebuilt when it is null or empty. Callers all receive the same static list
		// instance.
		if (provinciasAndaluzasList == null || provinciasAndaluzasList.isEmpty()) {
			provinciasAndaluzasList = new ArrayList<>();
			Map<String, String> mapeado = ConstantesUtil.mapProvinciasAndaluzas();
			for (Entry<String, String> entry : mapeado.entrySet()) {
				ProvinciaDTO provi = new ProvinciaDTO();
				provi.setId(entry.getKey());
				provi.setNombreProvincia(entry.getValue());
				provi.setDescripcionProvincia(entry.getValue());
				provinciasAndaluzasList.add(provi);
			}
			// Sorting by name makes the result order independent of the iteration order of the
			// constants map.
			Collections.sort(provinciasAndaluzasList, new Comparator<ProvinciaDTO>() {
				@Override
				public int compare(ProvinciaDTO provincia1, ProvinciaDTO provincia2){
	                return provincia1.getNombreProvincia().compareTo(provincia2.getNombreProvincia());
	            }
				
			});
		}
		return provinciasAndaluzasList;
	}

	/**
	 * Obtiene la lista de meses como opciones clave-valor.
	 */
	public List<OpcionDTO> obtenerMeses() {
		List<OpcionDTO> mesesAnio = new ArrayList<>();
		// The order of the months follows the iteration order of the map returned by
		// ConstantesUtil.
		Map<String, String> mapeado = ConstantesUtil.obtenerMeses();
		for (Entry<String, String> entry : mapeado.entrySet()) {
			OpcionDTO mes = new OpcionDTO();
			mes.setClave(entry.getKey());
			mes.setValor(entry.getValue());
			mesesAnio.add(mes);
		}
		return mesesAnio;
	}

	/**
	 * Obtiene un mapa clave-valor con las opciones del tipo indicado.
	 */
	public Map<String, String> obtenerDescripcionByTipo(final String tipoInformacion) {
		List<OpcionDTO> result = findByTipo(tipoInformacion);
		Map<String, String> map = new HashMap<>();
		// If two options share a clave, the later one overwrites the earlier. A type with no
		// parameters gives an empty map.
		if (result != null) {
			result.forEach(t -> map.put(t.getClave(), t.getValor()));
		}
		return map;
	}

	/**
	 * Recorre las opciones de la clave indicada y devuelve el valor de la opcion con esa clave, o
	 * null si no la hay.
	 */
	public String obtenerValorByClave(final String clave) {
		List<OpcionDTO> result = findByClaveMap(clave);
		Map<String, String> map = new HashMap<>();
		if (result != null) {
			result.forEach(t -> map.put(t.getClave(), t.getValor()));
		}
		return map.get(clave);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField, final int page, final int pageSize) {
		PageRequest filtroColumnas = null;
		String sortParameter = sortField;

		// Only the exact strings "ASCENDING" and "DESCENDING" are recognised. Any other value,
		// including null, makes the method return null rather than a page request.
		if("ASCENDING".equals(sortOrder)) {
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).ascending());
		} else if ("DESCENDING".equals(sortOrder)) {
			filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).descending());
		}
		return filtroColumnas;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected BaseSpecification<ParametroGeneral> buscadorEntityPaginado(final Map<String, Object> filtros) {
		// A missing filter yields null and is skipped, while a non-String value throws
		// ClassCastException. Blank values are ignored and the others are trimmed before matching.
		String clave = (String)filtros.get("clave");
		String valor = (String)filtros.get("valor");
		String nombreTipoParametro = (String)filtros.get("nombreTipoParametro");
		String descripcion = (String)filtros.get("descripcion");
		BaseSpecification<ParametroGeneral> specification = new BaseSpecification<>();
		if(StringUtils.isNotBlank(clave)) {
			specification.add(new SearchCriteria("clave", clave.trim(), SearchOperation.LIKE_RELATION));
		}
		if(StringUtils.isNotBlank(valor)) {
			specification.add(new SearchCriteria("valor", valor.trim(), SearchOperation.LIKE_RELATION));
		}
		if(StringUtils.isNotBlank(nombreTipoParametro)) {
			// Filters on the nested path of the parameter type's name.
			specification.add(new SearchCriteria("tipoParametro.nombre", nombreTipoParametro.trim(), SearchOperation.LIKE_RELATION));
		}
		if(StringUtils.isNotBlank(descripcion)) {
			specification.add(new SearchCriteria("descripcion", descripcion.trim(), SearchOperation.LIKE_RELATION));
		}
		return specification; 	
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JpaSpecificationExecutor<ParametroGeneral> getRepositorySpecification() {
		return parametrosGeneralesRepository;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List<ParametroGeneralDTO> tratamientoListaResultados(final List<ParametroGeneralDTO> listaDto) {
		return listaDto;
	}

	/**
	 * Devuelve una lista vacia de tipos de estado.
	 */
	public List<String> busquedaTipoEstado() {
		return new ArrayList<>();
	}

	/**
	 * Devuelve la lista de provincias cargada.
	 */
	public List<ProvinciaDTO> obtenerProvincias() {
		return provinciasList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PaisDTO findByCodPais(String cod) {
		// Loaded on first use when no earlier load has built the map.
		if (paisesMap == null) {
			cargarPaisesTrewa();
		}	
		// Null when the code is unknown.
		return paisesMap.get(cod);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ProvinciaDTO findByCodProvincia(String cod) {
		// Only a null map triggers a load; an empty map is used as it is.
		if (provinciasMap == null) {
			cargarProvinciasTrewa();
		}	
		return provinciasMap.get(cod);
	}

	/**
	 * Obtiene los municipios de la provincia indicada; lista vacia si falla la consulta.
	 */
	public List<MunicipioDTO> findAllMunicipioByProvincia(final String idProvincia) {
		LOG.trace(LOGINFOINICIO);
		try {
			// A failure yields an empty list, never null. The FIN trace is written only on that
			// failure path, because a successful call returns here.
			return trewaService.obtenerMunicipios(idProvincia);
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
		LOG.trace(LOGINFOFIN);
		return new ArrayList<>();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MunicipioDTO findByCodMunicipios(String codMunicipio, String codProvincia) {
		LOG.trace(LOGINFOINICIO);
		MunicipioDTO resultado = null;
		// If either code is empty according to Utils.esVacia, the method returns null without any
		// lookup.
		if (Utils.esVacia(codMunicipio) || Utils.esVacia(codProvincia)) {
			return null;
		}
		// Composite cache key of province and municipality codes; for example province "41" and
		// municipality "091" give "41 ; 091". The loop below must build keys in exactly this
		// format.
		String codigoMapa = codProvincia + " ; " + codMunicipio;
		// A null or empty cache is replaced by a fresh map before use.
		if (municipiosMap == null || municipiosMap.isEmpty()) {
			municipiosMap = new ConcurrentHashMap<>();
		}
		resultado = municipiosMap.get(codigoMapa);
		// On a cache miss the whole province is fetched and cached under the same key format, so
		// later lookups in that province are served from the map. A code that is still absent
		// afterwards triggers a new fetch on every call. If the fetch fails, the error is logged,
		// nothing is added and null is returned.
		if (resultado == null) {
			List<MunicipioDTO> municipiosList = new ArrayList<>();
			try {
				municipiosList = trewaService.obtenerMunicipios(codProvincia);
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
			for (MunicipioDTO municipio : municipiosList) {
				municipiosMap.put(codProvincia + " ; " + municipio.getId(), municipio);
			}
			resultado = municipiosMap.get(codigoMapa);
		}
		return resultado;
	}
	
	/**
	 * Obtiene la abreviatura de la provincia andaluza indicada, o null si no existe.
	 */
	public String obtenerAbreviaturaProvinciaAndaluza(String idProvincia) {
		// Linear scan with an exact, case-sensitive match on the id; returns null when the id is
		// absent.
		Map<String, String> mapeado = ConstantesUtil.mapProvinciasAndaluzasAbrev();
		for (Entry<String, String> entry : mapeado.entrySet()) {
			if (entry.getKey().equals(idProvincia)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ParametroGeneralDTO findByClaveAndTipoParametroNombre(final String clave, final String nombreTipo) {
		// Looks up a single parameter by its clave and the name of its type.
		return parametrosGeneralesConverter.convert(
				parametrosGeneralesRepository.findByClaveAndTipoParametroNombre(clave, nombreTipo),
				new ContextConverter());
	}
	
	/**
	 * Obtiene los parametros generales que cumplen la condición 
	 * @param clave clave del parametro
	 * @param nombreTipo nombre del tipo de parametro
	 * @return lista de ParametroGeneralDTO
	 */
	public List<ParametroGeneralDTO> findVariousByClaveAndTipoParametroNombre(final String clave, final String nombreTipo) {
		// Same criteria as findByClaveAndTipoParametroNombre, but returns every match.
		return parametrosGeneralesConverter.convertListDTO(
				parametrosGeneralesRepository.findVariousByClaveAndTipoParametroNombre(clave, nombreTipo),
				new ContextConverter());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ParametroGeneralDTO findByClaveForEmailHost() {
		return parametrosGeneralesConverter.convert(
				parametrosGeneralesRepository.findByClaveAndTipoParametroNombre(HOST, CORREO),
				new ContextConverter());	
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ParametroGeneralDTO findByClaveForEmailPort() {
		return parametrosGeneralesConverter.convert(
				parametrosGeneralesRepository.findByClaveAndTipoParametroNombre(PORT, CORREO),
				new ContextConverter());	
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ParametroGeneralDTO findByClaveForEmailUsername() {
		return parametrosGeneralesConverter.convert(
				parametrosGeneralesRepository.findByClaveAndTipoParametroNombre(USERNAME, CORREO),
				new ContextConverter());	
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ParametroGeneralDTO findByClaveForEmailPassword() {
		return parametrosGeneralesConverter.convert(
				parametrosGeneralesRepository.findByClaveAndTipoParametroNombre(Arrays.toString(USERPASS), CORREO),
				new ContextConverter());	
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public ParametroGeneralDTO getProcedimientoReclamacion() {
        return findByClaveAndTipoParametroNombre(NOMBRE_PROCEDIMIENTO, "RECLAMACION");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ParametroGeneralDTO> getProcedimientosReclamacion() {
        return findVariousByClaveAndTipoParametroNombre(NOMBRE_PROCEDIMIENTO, "RECLAMACION");
    }

    /**
     * Indica si las reclamaciones estan habilitadas; sin parametro se consideran habilitadas.
     */
    public boolean getParametroHabilitacionReclamaciones() {
        ParametroGeneralDTO parametroGeneralDTO = findByClaveAndTipoParametroNombre(ESTADO, "RECLAMACION");
        // A missing parameter counts as enabled. Any value other than HABILITADO, ignoring case,
        // counts as disabled.
        return parametroGeneralDTO == null || parametroGeneralDTO.getValor().equalsIgnoreCase(HABILITADO);
    }

    /**
     * Obtiene el parametro con el nombre del procedimiento INVENER.
     */
    public ParametroGeneralDTO getProcedimientoInvener() {
        return findByClaveAndTipoParametroNombre(NOMBRE_PROCEDIMIENTO, "INVENER");
    }
    
    /**
     * Indica si INVENER esta habilitado; sin parametro se considera habilitado.
     */
    public boolean getParametroHabilitacionInvener() {
        ParametroGeneralDTO parametroGeneralDTO = findByClaveAndTipoParametroNombre(ESTADO, "INVENER");
        // Same rule as for reclamaciones: missing means enabled, and only HABILITADO in any case
        // enables.
        return parametroGeneralDTO == null || parametroGeneralDTO.getValor().equalsIgnoreCase(HABILITADO);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ParametroGeneralDTO getProcedimientoAutoconsumo() {
        return findByClaveAndTipoParametroNombre(NOMBRE_PROCEDIMIENTO, "AUTOCONSUMO");
    }
    
    /**
     * Indica si autoconsumo esta habilitado; sin parametro se considera habilitado.
     */
    public boolean getParametroHabilitacionAutoconsumo() {
        ParametroGeneralDTO parametroGeneralDTO = findByClaveAndTipoParametroNombre(ESTADO, "AUTOCONSUMO");
        // Same rule: missing means enabled, and only HABILITADO in any case enables.
        return parametroGeneralDTO == null || parametroGeneralDTO.getValor().equalsIgnoreCase(HABILITADO);
    }

	/**
	 * Devuelve las provincias, cargandolas de trewa si la lista esta vacia.
	 */
	public List<ProvinciaDTO> iniciarObtenerProvincias() {
		// Reloads when the list is null or empty, whereas findByCodProvincia checks only whether
		// the map is null.
		if (CollectionUtils.isEmpty(provinciasList)) {
			cargarProvinciasTrewa();
		}
		return provinciasList;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ParametroGeneralDTO getProcedimientoContador() {
		return findByClaveAndTipoParametroNombre(NOMBRE_PROCEDIMIENTO, "CONTADOR");
	}
	
	
	/**
	 * Obtiene los perfiles de trewa del usuario indicado.
	 */
	private List<String> obtenerPerfilesTrewa(String usuario, String perfil) {
		return trewaService.obtenerPerfilUsuario(usuario, perfil);
	}
	
	/**
	 * Indica si el usuario tiene el perfil indicado en trewa.
	 */
	public boolean tienePerfilTrewa(String usuario, String perfil) {
		LOG.trace(LOGINFOINICIO);
		List<String> perfilesUsuario = obtenerPerfilesTrewa(usuario, null);
		// Exact, case-sensitive comparison that stops at the first match; the FIN trace is not
		// written when a match is found.
		for(String p : perfilesUsuario) {
			if (p.equals(perfil)) {
				LOG.info("Usuario posee perfil en trew@ " + perfil);
				return true;
			}
		}
		LOG.trace(LOGINFOFIN);
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String obtCodRPS(String listJson, String tipoExpediente) {
		JsonObject jsonConsulta = new JsonParser().parse(listJson).getAsJsonObject();
		
		// Throws if listJson is not a JSON object. A missing key gives null.
		return jsonConsulta.has(tipoExpediente) ? jsonConsulta.get(tipoExpediente).getAsString() : null;
	}

}
