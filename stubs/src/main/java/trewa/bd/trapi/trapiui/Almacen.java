// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import trewa.bd.sql.ClausulaOrderBy;
import trewa.bd.sql.ClausulaWhere;
import trewa.bd.sql.OperadorWhere;
import trewa.bd.tpo.TpoPK;
import trewa.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import trewa.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import trewa.bd.trapi.trapiui.tpo.TrExpediente;
import trewa.bd.trapi.trapiui.tpo.TrFase;
import trewa.bd.trapi.trapiui.tpo.TrFaseExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresado;
import trewa.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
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

/**
 * Almacén en memoria del motor, compartido por todas las instancias de {@link TrAPIUI}: datos de referencia leídos del
 * fichero de datos y lo que el proyecto crea. Las consultas filtran y ordenan la forma JSON de cada fila y devuelven
 * copias.
 */
final class Almacen {

	static final Gson GSON = new GsonBuilder().registerTypeAdapter(TpoPK.class, new TypeAdapter<TpoPK>() {
		@Override
		public void write(final JsonWriter out, final TpoPK pk) throws IOException {
			out.value(pk == null ? null : pk.getPkVal());
		}

		@Override
		public TpoPK read(final JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			return new TpoPK(in.nextLong());
		}
	}).registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
		@Override
		public void write(final JsonWriter out, final Date fecha) throws IOException {
			out.value(fecha == null ? null : fecha.getTime());
		}

		/** En el fichero de datos las fechas se escriben "yyyy-MM-dd HH:mm". */
		@Override
		public Date read(final JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			if (in.peek() == JsonToken.NUMBER) {
				return new Date(in.nextLong());
			}
			try {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(in.nextString());
			} catch (ParseException e) {
				throw new JsonParseException(e);
			}
		}
	}).create();

	final TrSistema sistema;
	final List<TrPerfilUsuario> perfiles;
	final List<TrRazonInteres> razones;
	final List<TrProvincia> provincias;
	final List<TrMunicipio> municipios;
	final List<TrPais> paises;
	final List<TrTipoVia> tiposVia;
	final List<TrOrganismo> organismos;
	final List<TrDefProcedimiento> procedimientos;
	final List<TrTipoExpediente> tiposExpediente;
	final List<TrFase> fases;
	final List<TrTransicionDefProcedimiento> transiciones;
	/** Tareas que se crean al entrar un expediente en su fase (REFFASE, TIPO). */
	final List<TrTareaExpediente> tareasFase;
	final List<TrExpediente> expedientes;
	final List<TrFaseExpediente> fasesExpediente;
	final List<TrTareaExpediente> tareas = new ArrayList<>();
	final List<TrInteresado> interesados;
	final List<TrInteresadoExpediente> interesadosExpediente;
	final List<TrDocumentoExpediente> documentos;
	/** Otros datos por expediente y ámbito. */
	final Map<TpoPK, Map<String, String>> otrosDatos = new HashMap<>();

	/** Última clave asignada a lo creado; las del fichero de datos quedan fuera de su rango. */
	private long secuencia;

	Almacen(final String recurso) throws IOException {
		JsonObject raiz;
		InputStream in = Almacen.class.getResourceAsStream(recurso);
		if (in == null) {
			throw new FileNotFoundException(recurso);
		}
		try (Reader lector = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			raiz = JsonParser.parseReader(lector).getAsJsonObject();
		}
		sistema = GSON.fromJson(raiz.get("sistema"), TrSistema.class);
		perfiles = lista(raiz, "perfiles", TrPerfilUsuario.class);
		razones = lista(raiz, "razonesInteres", TrRazonInteres.class);
		provincias = lista(raiz, "provincias", TrProvincia.class);
		municipios = lista(raiz, "municipios", TrMunicipio.class);
		paises = lista(raiz, "paises", TrPais.class);
		tiposVia = lista(raiz, "tiposVia", TrTipoVia.class);
		organismos = lista(raiz, "organismos", TrOrganismo.class);
		procedimientos = lista(raiz, "procedimientos", TrDefProcedimiento.class);
		tiposExpediente = lista(raiz, "tiposExpediente", TrTipoExpediente.class);
		fases = lista(raiz, "fases", TrFase.class);
		transiciones = lista(raiz, "transiciones", TrTransicionDefProcedimiento.class);
		tareasFase = lista(raiz, "tareasFase", TrTareaExpediente.class);
		expedientes = lista(raiz, "expedientes", TrExpediente.class);
		fasesExpediente = lista(raiz, "fasesExpediente", TrFaseExpediente.class);
		interesados = lista(raiz, "interesados", TrInteresado.class);
		interesadosExpediente = lista(raiz, "interesadosExpediente", TrInteresadoExpediente.class);
		documentos = lista(raiz, "documentos", TrDocumentoExpediente.class);

		// Las referencias del fichero nombran el objeto por su código; se sustituyen por el objeto completo
		procedimientos.forEach(p -> p.setORGANISMO(buscar(organismos, "CODORG", p.getORGANISMO().getCODORG())));
		for (TrExpediente e : expedientes) {
			e.setDEFPROC(buscar(procedimientos, "ABREVIATURA", e.getDEFPROC().getABREVIATURA()));
			e.setUNIDADORGANICA(buscar(organismos, "CODORG", e.getUNIDADORGANICA().getCODORG()));
			e.setORGENVIA(buscar(organismos, "CODORG", e.getORGENVIA().getCODORG()));
		}
		fasesExpediente.forEach(f -> f.setFASE(buscar(fases, "REFFASE", f.getFASE().getREFFASE())));
		for (TrInteresadoExpediente v : interesadosExpediente) {
			v.setINTERESADO(buscar(interesados, "REFINTERESADO", v.getINTERESADO().getREFINTERESADO()));
			v.setRAZONINTERES(buscar(razones, "ABREVIATURA", v.getRAZONINTERES().getABREVIATURA()));
		}
		JsonArray docs = raiz.getAsJsonArray("documentos");
		for (int i = 0; i < docs.size(); i++) {
			documentos.get(i).setDOCUMENTO(docs.get(i).getAsJsonObject().get("CONTENIDO").getAsString().getBytes(StandardCharsets.UTF_8));
		}
		// Otros datos de los expedientes del fichero (p. ej. la entrega VEA de los iniciados por el ciudadano)
		for (JsonElement o : raiz.getAsJsonArray("otrosDatos")) {
			JsonObject j = o.getAsJsonObject();
			otrosDatos.computeIfAbsent(new TpoPK(j.get("REFEXP").getAsLong()), k -> new HashMap<>()).put(j.get("AMBITO").getAsString(),
					j.get("XML").getAsString());
		}
	}

	private static <T> List<T> lista(final JsonObject raiz, final String nombre, final Class<T> tipo) {
		return GSON.fromJson(raiz.get(nombre), TypeToken.getParameterized(ArrayList.class, tipo).getType());
	}

	synchronized long nuevaRef() {
		return ++secuencia;
	}

	/** Copia profunda de un objeto, o su conversión a otro tipo con los mismos campos. */
	static <T> T copia(final Object objeto, final Class<T> tipo) {
		return GSON.fromJson(GSON.toJsonTree(objeto), tipo);
	}

	/** Añade a la cláusula (que puede ser null) la condición campo = valor; valor null no añade nada. */
	static ClausulaWhere y(final ClausulaWhere cw, final String campo, final Object valor) {
		if (valor == null) {
			return cw;
		}
		ClausulaWhere r = new ClausulaWhere();
		r.addExpresion(campo, OperadorWhere.OP_IGUAL, valor.toString());
		if (cw != null) {
			r.addExpresion(cw);
		}
		return r;
	}

	/** Fila guardada (no una copia) cuyo campo vale valor, o null. */
	static <T> T buscar(final List<T> filas, final String campo, final Object valor) {
		for (T fila : filas) {
			JsonObject j = GSON.toJsonTree(fila).getAsJsonObject();
			if (valor != null && valor.toString().equals(valor(j, campo))) {
				return fila;
			}
		}
		return null;
	}

	/** Copias de las filas que cumplen cw (null = todas), en el orden de cob (null = el de inserción). */
	@SuppressWarnings("unchecked")
	static <R> R[] consultar(final List<?> filas, final ClausulaWhere cw, final ClausulaOrderBy cob, final Class<R> tipo,
			final boolean nuloSiVacio) {
		List<JsonObject> seleccion = new ArrayList<>();
		for (Object fila : filas) {
			JsonObject j = GSON.toJsonTree(fila).getAsJsonObject();
			if (cw == null || cw.cumple(campo -> valor(j, campo))) {
				seleccion.add(j);
			}
		}
		if (cob != null) {
			seleccion.sort((a, b) -> cob.comparar(campo -> valor(a, campo), campo -> valor(b, campo)));
		}
		if (seleccion.isEmpty() && nuloSiVacio) {
			return null;
		}
		R[] resultado = (R[]) Array.newInstance(tipo, seleccion.size());
		for (int i = 0; i < resultado.length; i++) {
			resultado[i] = GSON.fromJson(seleccion.get(i), tipo);
		}
		return resultado;
	}

	/**
	 * Valor textual de un campo (ruta con puntos, p. ej. "DEFPROC.ABREVIATURA") de una fila, o null. Un segmento inicial
	 * que la fila no tiene se salta, de modo que "RAZONINTERES.ABREVIATURA" vale en razones y en vínculos.
	 */
	private static String valor(final JsonObject fila, final String campo) {
		JsonElement e = fila;
		String[] partes = campo.split("\\.");
		for (int i = 0; i < partes.length; i++) {
			if (e == null || !e.isJsonObject()) {
				return null;
			}
			if (i < partes.length - 1 && !e.getAsJsonObject().has(partes[i])) {
				continue;
			}
			e = e.getAsJsonObject().get(partes[i]);
		}
		return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
	}
}
