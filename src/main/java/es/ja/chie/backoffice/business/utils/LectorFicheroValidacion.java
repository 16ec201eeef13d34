package es.ja.chie.backoffice.business.utils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import es.ja.chie.backoffice.business.validators.Validador;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lector de mapa (JSON) de Validadores. Trata un fichero JSON de configuración con todos los validadores.
 */
public class LectorFicheroValidacion {

	/** Mapa de atributos leído del fichero JSON. */
	private Map<String, ?> mapAtributos;

	/** Campo de mapa correspondiente al nombre del atributo. */
	private final String CAMPO_NOMBRE_ATRIBUTO = "NombreAtributo";

	/** Campo de mapa correspondiente al nombre campo 2. */
	private final String CAMPO_NOMBRE_ATRIBUTO2 = "NombreAtributo2";

	/** Campo de mapa correspondiente al nombre campo 3. */
	private final String CAMPO_NOMBRE_ATRIBUTO3 = "NombreAtributo3";

	/** Campo de mapa correspondiente al tipo de validador. */
	private final String CAMPO_VALIDADOR = "Validador";

	/** Campo de mapa correspondiente al indicador de campo obligatorio. */
	private final String CAMPO_OBLIGATORIO = "Obligatorio";

	/** Campo de mapa correspondiente al nombre real del campo. */
	private final String CAMPO_NOMBRE_REAL = "NombreReal";

	/** El logger. */
	private static final Log LOG = LogFactory.getLog(LectorFicheroValidacion.class);

	/**
	 * Mensaje de log de inicio.
	 */
	private static final String LOGINFOINICIO = "INICIO";
	/**
	 * Mensaje de log de fin.
	 */
	private static final String LOGINFOFIN = "FIN";

	/**
	 * Constructor.
	 *
	 * @param ruta
	 *            Ruta al fichero JSON donde se encuentra el mapa de atributos y sus validadores
	 * @throws JsonParseException
	 *             the json parse exception
	 * @throws JsonMappingException
	 *             the json mapping exception
	 * @throws IOException
	 *             Exception por error de lectura del mapa
	 */
	@SuppressWarnings("unchecked")
	public LectorFicheroValidacion(final String ruta) throws JsonParseException, JsonMappingException, IOException {
		LOG.info(LOGINFOINICIO);
		// Leer el mapa del fichero JSON
		final ObjectMapper objectMapper = new ObjectMapper();
		// ruta is resolved on the classpath, not the file system. The JSON must be an object whose
		// keys are attribute indices, each mapped to an object of configuration fields.
		this.mapAtributos = objectMapper.readValue(getClass().getClassLoader().getResource(ruta), Map.class);
		LOG.info(LOGINFOFIN);
	}

	/**
	 * Crear un validador concreto dependiendo del atributo que sea.
	 *
	 * @param i
	 *            Indice del atributo en la entidad.
	 * @return Instancia del validador concreto para el atributo
	 */
	public Validador getValidador(final int i) {
		// The int index is looked up as its text form; for example, 3 becomes the key "3".
		return this.getValidador(String.valueOf(i));
	}

	/**
	 * Crear un validador concreto dependiendo del atributo que sea.
	 *
	 * @param i
	 *            Indice del atributo en la entidad.
	 * @return Instancia del validador concreto para el atributo
	 */
	@SuppressWarnings("unchecked")
	public Validador getValidador(final String i) {
		// The index must be a key in the map. Validador and Obligatorio must be JSON strings, or
		// the assignments below throw ClassCastException.
		final Map<String, String> mapaConfiguracionAtributo = (Map<String, String>) this.mapAtributos.get(i);
		final String tipoValidador = mapaConfiguracionAtributo.get(CAMPO_VALIDADOR);
		// A missing Obligatorio field counts as not mandatory.
		final boolean obligatorio = esCampoObligatorio(mapaConfiguracionAtributo.get(CAMPO_OBLIGATORIO));
		return ValidadorFactory.getValidador(tipoValidador, obligatorio);
	}

	/**
	 * Devuelve un valor que indica si el campo es obligatorio o no, teniendo en cuenta que venía de un fichero de configuración.
	 * 
	 * @param campoObligatorio
	 *            cadena de texto con información de si el campo es obligatorio o no
	 * @return true si es obligatorio, false en caso contrario
	 */
	private boolean esCampoObligatorio(final String campoObligatorio) {
		// Only "Si" or "Sí" in any case counts as mandatory. Any other value, including null,
		// returns false.
		return StringUtils.equalsIgnoreCase(campoObligatorio, "Si") || StringUtils.equalsIgnoreCase(campoObligatorio, "Sí");
	}

	/**
	 * Obtener el mapa completo del fichero JSON.
	 *
	 * @return Mapa con las claves del indice y los valores de los validadores
	 */
	public Map<String, ?> getMapAtributos() {
		// Returns the internal map itself, not a copy.
		return this.mapAtributos;
	}

	/**
	 * Obtener el nombre del atributo de una entidad.
	 *
	 * @param i
	 *            Indice del validador del cual se quiere saber el nombre del atributo de la entidad.
	 * @return Nombre del atributo de la entidad
	 */
	@SuppressWarnings("unchecked")
	public String getNombreAtributo(final String i) {
		final Map<String, ?> mapaIntermedio = (Map<String, ?>) this.mapAtributos.get(i);
		// Returns null when NombreAtributo is absent, unlike getNombreAtributo2 and
		// getNombreAtributo3, which return "".
		return (String) mapaIntermedio.get(CAMPO_NOMBRE_ATRIBUTO);
	}

	/**
	 * Obtener el nombre del atributo 2 de una entidad.
	 *
	 * @param i
	 *            Indice del validador del cual se quiere saber el nombre del atributo de la entidad.
	 * @return Nombre del atributo2 de la entidad
	 */
	@SuppressWarnings("unchecked")
	public String getNombreAtributo2(final String i) {
		final Map<String, ?> mapaIntermedio = (Map<String, ?>) this.mapAtributos.get(i);
		// An absent key or a JSON null both give "" instead of null.
		if (mapaIntermedio.get(CAMPO_NOMBRE_ATRIBUTO2) != null) {
			return (String) mapaIntermedio.get(CAMPO_NOMBRE_ATRIBUTO2);
		} else {
			return "";
		}
	}

	/**
	 * Obtener el nombre del atributo 3 de una entidad.
	 *
	 * @param i
	 *            Indice del validador del cual se quiere saber el nombre del atributo de la entidad.
	 * @return Nombre del atributo3 de la entidad
	 */
	@SuppressWarnings("unchecked")
	public String getNombreAtributo3(final String i) {
		final Map<String, ?> mapaIntermedio = (Map<String, ?>) this.mapAtributos.get(i);
		if (mapaIntermedio.get(CAMPO_NOMBRE_ATRIBUTO3) != null) {
			return (String) mapaIntermedio.get(CAMPO_NOMBRE_ATRIBUTO3);
		} else {
			return "";
		}
	}

	/**
	 * Obtener el nombre real de una entidad a partir de un indice del map.
	 *
	 * @param i
	 *            Indice del validador del cual se quiere saber el nombre real del atributo de la entidad.
	 * @return Nombre real del atributo de la entidad
	 */
	public String getNombreReal(final int i) {
		return this.getNombreReal(String.valueOf(i));
	}

	/**
	 * Obtener el nombre real de una entidad a partir de un indice del map.
	 *
	 * @param i
	 *            Indice del validador del cual se quiere saber el nombre real del atributo de la entidad.
	 * @return Nombre real del atributo de la entidad
	 */
	@SuppressWarnings("unchecked")
	public String getNombreReal(final String i) {
		final Map<String, ?> mapaIntermedio = (Map<String, ?>) this.mapAtributos.get(i);
		// Returns null when NombreReal is absent; the index must exist in the map.
		return (String) mapaIntermedio.get(CAMPO_NOMBRE_REAL);
	}

}
