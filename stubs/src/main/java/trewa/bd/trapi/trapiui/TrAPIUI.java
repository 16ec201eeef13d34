// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import trewa.bd.sql.ClausulaOrderBy;
import trewa.bd.sql.ClausulaWhere;
import trewa.bd.tpo.TpoDate;
import trewa.bd.tpo.TpoPK;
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
 * API del motor de tramitación sobre el almacén en memoria compartido. Los parámetros de tipo Object solo reciben null en
 * el proyecto y se ignoran. Las consultas con clave o cláusula null no filtran por ella; devuelven copias.
 */
public class TrAPIUI {

	private final Almacen almacen;

	private String usuario;

	TrAPIUI(final Almacen almacen) {
		this.almacen = almacen;
	}

	// Sesión. No hay conexión real: la sesión se reabre sola en cada llamada, también tras cerrarSesion.

	public String obtenerUsuarioSistema() {
		return usuario;
	}

	/** Solo se admiten usuarios con perfiles en el fichero de datos. */
	public void establecerUsuarioSistema(final String codigoUsuario) throws TrException {
		existe(Almacen.buscar(almacen.perfiles, "USUARIO", codigoUsuario), "usuario", codigoUsuario);
		usuario = codigoUsuario;
	}

	public void establecerConexionFija(final boolean fija) {
		// sin efecto: no hay conexión que mantener
	}

	public boolean hayConexion() {
		return true;
	}

	public void cerrarSesion() {
		// sin efecto: la siguiente llamada reabre la sesión
	}

	public TrSistema obtenerSistemaEstablecido() {
		return Almacen.copia(almacen.sistema, TrSistema.class);
	}

	// Expedientes

	public TrExpediente[] obtenerExpedientes(final TpoPK idExpediente, final ClausulaWhere cw, final ClausulaOrderBy cob)
			throws TrException {
		return Almacen.consultar(almacen.expedientes, Almacen.y(cw, "REFEXP", idExpediente), cob, TrExpediente.class, false);
	}

	/** Crea el expediente, sin fase hasta que se tramite su primera transición; lo inicia la administración (INI_CIUDADANO "N"). */
	public TpoPK crearExpediente(final TpoPK refTipoExp, final TpoPK refDefProc, final TpoDate fechaAlta, final String numExp,
			final String titulo, final Object p6, final TpoPK refUnidadOrganica, final TpoPK refOrganismoEnvio, final Object p9,
			final boolean p10) throws TrException {
		existe(Almacen.buscar(almacen.tiposExpediente, "REFTIPOEXP", refTipoExp), "tipo de expediente", refTipoExp);
		TrExpediente e = new TrExpediente();
		e.setDEFPROC(existe(Almacen.buscar(almacen.procedimientos, "REFDEFPROC", refDefProc), "procedimiento", refDefProc));
		e.setUNIDADORGANICA(refUnidadOrganica == null ? null : organismo(refUnidadOrganica));
		e.setORGENVIA(organismo(refOrganismoEnvio));
		e.setREFEXP(new TpoPK(almacen.nuevaRef()));
		e.setNUMEXP(numExp);
		e.setTITULOEXP(titulo);
		e.setFECHAALTA(new Date(fechaAlta.getTime()));
		e.setINI_CIUDADANO("N");
		almacen.expedientes.add(e);
		return e.getREFEXP();
	}

	/**
	 * Lleva el expediente por la transición: cierra la fase actual (FECHASALIDA), abre la de destino y crea sus tareas en
	 * curso. La transición debe ser del procedimiento y partir de la fase actual (de ninguna, si no tiene).
	 */
	public void tramitarExpediente(final TpoPK idExp, final TpoPK p2, final TpoPK refTransicion, final TpoPK refDefProc,
			final Object p5, final Object p6, final Object p7, final Object p8, final boolean p9) throws TrException {
		expediente(idExp);
		TrTransicionDefProcedimiento t = existe(almacen.transiciones.stream()
				.filter(x -> Objects.equals(x.getTRANSICION().getREFTRANSICION(), refTransicion) && Objects.equals(x.getREFDEFPROC(), refDefProc))
				.findFirst().orElse(null), "transición del procedimiento", refTransicion);
		TrFaseExpediente actual = almacen.fasesExpediente.stream()
				.filter(f -> f.getREFEXP().equals(idExp) && f.getFECHASALIDA() == null).findFirst().orElse(null);
		if (!Objects.equals(actual == null ? null : actual.getFASE().getREFFASE(), t.getREFFASEORIGEN())) {
			throw new TrException("La transición " + refTransicion + " no parte de la fase actual del expediente " + idExp);
		}
		Date ahora = new Date();
		if (actual != null) {
			actual.setFECHASALIDA(ahora);
		}
		TrFaseExpediente nueva = new TrFaseExpediente();
		nueva.setREFEXP(idExp);
		nueva.setFASE(Almacen.buscar(almacen.fases, "REFFASE", t.getREFFASEDESTINO()));
		nueva.setFECHAENTRADA(ahora);
		almacen.fasesExpediente.add(nueva);
		for (TrTareaExpediente plantilla : almacen.tareasFase) {
			if (plantilla.getREFFASE().equals(t.getREFFASEDESTINO())) {
				TrTareaExpediente tarea = Almacen.copia(plantilla, TrTareaExpediente.class);
				tarea.setREFTAREAEXP(new TpoPK(almacen.nuevaRef()));
				tarea.setREFEXP(idExp);
				tarea.setESTADO("I");
				almacen.tareas.add(tarea);
			}
		}
	}

	/** Borra el expediente con sus fases, tareas, interesados vinculados, documentos y otros datos. */
	public void eliminarExpediente(final TpoPK idExp) throws TrException {
		almacen.expedientes.remove(expediente(idExp));
		almacen.fasesExpediente.removeIf(f -> f.getREFEXP().equals(idExp));
		almacen.tareas.removeIf(t -> t.getREFEXP().equals(idExp));
		almacen.interesadosExpediente.removeIf(v -> v.getREFEXP().equals(idExp));
		almacen.documentos.removeIf(d -> d.getREFEXP().equals(idExp));
		almacen.otrosDatos.remove(idExp);
	}

	public void modificarDatosExpediente(final TpoPK refExp, final String numExp, final String titulo, final String observaciones,
			final TpoPK refUnidadOrganica, final TpoPK refOrganismoEnvio) throws TrException {
		TrExpediente e = expediente(refExp);
		e.setUNIDADORGANICA(refUnidadOrganica == null ? null : organismo(refUnidadOrganica));
		e.setORGENVIA(organismo(refOrganismoEnvio));
		e.setNUMEXP(numExp);
		e.setTITULOEXP(titulo);
		e.setOBSERVACIONES(observaciones);
	}

	/** XML de otros datos del ámbito, o null si no hay. */
	public String obtenerOtrosDatos(final TpoPK idExp, final String ambito) throws TrException {
		return almacen.otrosDatos.getOrDefault(idExp, Map.of()).get(ambito);
	}

	public void actualizarOtrosDatos(final TpoPK idExp, final String ambito, final String xml) throws TrException {
		expediente(idExp);
		almacen.otrosDatos.computeIfAbsent(idExp, k -> new HashMap<>()).put(ambito, xml);
	}

	// Fases y tareas

	/** Fase abierta del expediente (vacío si no tiene). */
	public TrFaseActualExpediente[] obtenerFaseActualExpediente(final TpoPK idExp, final Object p2, final Object p3) throws TrException {
		return Almacen.consultar(almacen.fasesExpediente.stream().filter(f -> f.getFECHASALIDA() == null).collect(Collectors.toList()),
				Almacen.y(null, "REFEXP", idExp), null, TrFaseActualExpediente.class, false);
	}

	/** Historial de fases del expediente, en orden de entrada. */
	public TrFaseExpediente[] obtenerFasesExpediente(final TpoPK idExp, final Object p2, final Object p3) throws TrException {
		return Almacen.consultar(almacen.fasesExpediente, Almacen.y(null, "REFEXP", idExp), null, TrFaseExpediente.class, false);
	}

	/** null si ninguna tarea cumple el filtro. */
	public TrTareaExpediente[] obtenerTareasExpediente(final TpoPK idExp, final boolean p2, final ClausulaWhere cw,
			final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.tareas, Almacen.y(cw, "REFEXP", idExp), cob, TrTareaExpediente.class, true);
	}

	public void finalizarTareaExpediente(final TpoPK refTareaExp, final String tipo, final Object p3) throws TrException {
		existe(Almacen.buscar(almacen.tareas, "REFTAREAEXP", refTareaExp), "tarea", refTareaExp).setESTADO("F");
	}

	// Interesados

	/** null si ninguno cumple el filtro. */
	public TrInteresadoSimple[] obtenerInteresados(final TpoPK idInteresado, final ClausulaWhere cw, final ClausulaOrderBy cob)
			throws TrException {
		return Almacen.consultar(almacen.interesados, Almacen.y(cw, "REFINTERESADO", idInteresado), cob, TrInteresadoSimple.class, true);
	}

	/** Sustituye los datos del interesado de clave REFINTERESADO. */
	public void modificarInteresado(final TrInteresado interesado, final TrDatosContacto contacto) throws TrException {
		TrInteresado anterior = interesado(interesado.getREFINTERESADO());
		TrInteresado nuevo = Almacen.copia(interesado, TrInteresado.class);
		nuevo.setDATOSCONTACTO(Almacen.copia(contacto, TrDatosContacto.class));
		almacen.interesados.set(almacen.interesados.indexOf(anterior), nuevo);
		almacen.interesadosExpediente.stream().filter(v -> v.getINTERESADO() == anterior).forEach(v -> v.setINTERESADO(nuevo));
	}

	/** Vínculos del expediente con sus interesados; cw filtra por su razón de interés. */
	public TrInteresadoExpediente[] obtenerInteresadosExpediente(final TpoPK idExp, final Object p2, final Object p3,
			final ClausulaWhere cw, final Object p5) throws TrException {
		return Almacen.consultar(almacen.interesadosExpediente, Almacen.y(cw, "REFEXP", idExp), null, TrInteresadoExpediente.class, false);
	}

	/** Vincula el interesado al expediente; si no tiene REFINTERESADO, antes lo da de alta. */
	public void insertarInteresadoExpediente(final TpoPK idExp, final TpoPK refRazonInteres, final TrInteresado interesado,
			final TrDatosContacto contacto, final Object p5, final boolean notificacionTelematicaPreferente) throws TrException {
		expediente(idExp);
		TrRazonInteres razon = razon(refRazonInteres);
		TrInteresado guardado;
		if (interesado.getREFINTERESADO() == null) {
			guardado = Almacen.copia(interesado, TrInteresado.class);
			guardado.setREFINTERESADO(new TpoPK(almacen.nuevaRef()));
			guardado.setDATOSCONTACTO(Almacen.copia(contacto, TrDatosContacto.class));
			almacen.interesados.add(guardado);
		} else {
			guardado = interesado(interesado.getREFINTERESADO());
		}
		TrInteresadoExpediente vinculo = new TrInteresadoExpediente();
		vinculo.setREFEXP(idExp);
		vinculo.setINTERESADO(guardado);
		vinculo.setRAZONINTERES(razon);
		vinculo.setDATOSCONTACTO(Almacen.copia(contacto, TrDatosContacto.class));
		vinculo.setNOTIFTELEMATICA(notificacionTelematicaPreferente);
		almacen.interesadosExpediente.add(vinculo);
	}

	/** Cambia la razón, el contacto y la preferencia de notificación del vínculo (expediente, interesado). */
	public void modificarInteresadoExpediente(final TpoPK idExp, final TpoPK refInteresado, final TpoPK refRazonInteres,
			final TrDatosContacto contacto, final Object p5, final String p6, final Boolean notificacionTelematicaPreferente)
			throws TrException {
		TrInteresadoExpediente vinculo = existe(almacen.interesadosExpediente.stream()
				.filter(v -> v.getREFEXP().equals(idExp) && v.getINTERESADO().getREFINTERESADO().equals(refInteresado))
				.findFirst().orElse(null), "interesado del expediente", refInteresado);
		vinculo.setRAZONINTERES(razon(refRazonInteres));
		vinculo.setDATOSCONTACTO(Almacen.copia(contacto, TrDatosContacto.class));
		vinculo.setNOTIFTELEMATICA(Boolean.TRUE.equals(notificacionTelematicaPreferente));
	}

	public TrRazonInteres[] obtenerRazonesInteres(final ClausulaWhere cw, final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.razones, cw, cob, TrRazonInteres.class, false);
	}

	// Definiciones de procedimiento

	public TrTipoExpediente[] obtenerTiposExpediente(final Object p1, final ClausulaWhere cw, final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.tiposExpediente, cw, cob, TrTipoExpediente.class, false);
	}

	public TrDefProcedimiento[] obtenerDefProcedimientosDefinidos(final TpoPK refSistema, final ClausulaWhere cw,
			final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.procedimientos, Almacen.y(cw, "REFSTMA", refSistema), cob, TrDefProcedimiento.class, false);
	}

	public TrTransicionDefProcedimiento[] obtenerTransicionesDefProcedimiento(final TpoPK refDefProc, final ClausulaWhere cw,
			final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.transiciones, Almacen.y(cw, "REFDEFPROC", refDefProc), cob, TrTransicionDefProcedimiento.class,
				false);
	}

	public TrFase[] obtenerFasesProcedimiento(final TpoPK refDefProc, final Object p2, final Object p3) throws TrException {
		return Almacen.consultar(almacen.fases, Almacen.y(null, "REFDEFPROC", refDefProc), null, TrFase.class, false);
	}

	public TrFase[] obtenerFases(final Object p1, final ClausulaWhere cw, final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.fases, cw, cob, TrFase.class, false);
	}

	// Documentos

	/** null si ninguno cumple el filtro. */
	public TrDocumentoExpediente[] obtenerDocumentosExpediente(final TpoPK idExp, final boolean p2, final ClausulaWhere cw,
			final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.documentos, Almacen.y(cw, "REFEXP", idExp), cob, TrDocumentoExpediente.class, true);
	}

	public InputStream recuperarDocumentoExpediente(final TpoPK refDocExp, final Object p2, final Object p3) throws TrException {
		return new ByteArrayInputStream(existe(Almacen.buscar(almacen.documentos, "REFDOCEXP", refDocExp), "documento", refDocExp).getDOCUMENTO());
	}

	// Catálogos

	public TrOrganismo[] obtenerOrganismos(final Object p1, final ClausulaWhere cw, final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.organismos, cw, cob, TrOrganismo.class, false);
	}

	public TrPerfilUsuario[] obtenerPerfilesUsuario(final String codigoUsuario, final ClausulaWhere cw, final ClausulaOrderBy cob)
			throws TrException {
		return Almacen.consultar(almacen.perfiles, Almacen.y(cw, "USUARIO", codigoUsuario), cob, TrPerfilUsuario.class, false);
	}

	public TrProvincia[] obtenerProvincias(final Object p1, final ClausulaWhere cw, final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.provincias, cw, cob, TrProvincia.class, false);
	}

	public TrMunicipio[] obtenerMunicipios(final Object p1, final String codProvincia, final ClausulaWhere cw, final ClausulaOrderBy cob)
			throws TrException {
		return Almacen.consultar(almacen.municipios, Almacen.y(cw, "PROVINCIA.CODPROVINCIA", codProvincia), cob, TrMunicipio.class, false);
	}

	public TrPais[] obtenerPaises(final Object p1, final ClausulaWhere cw, final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.paises, cw, cob, TrPais.class, false);
	}

	public TrTipoVia[] obtenerTiposVia(final Object p1, final ClausulaWhere cw, final ClausulaOrderBy cob) throws TrException {
		return Almacen.consultar(almacen.tiposVia, cw, cob, TrTipoVia.class, false);
	}

	private TrExpediente expediente(final TpoPK ref) throws TrException {
		return existe(Almacen.buscar(almacen.expedientes, "REFEXP", ref), "expediente", ref);
	}

	private TrInteresado interesado(final TpoPK ref) throws TrException {
		return existe(Almacen.buscar(almacen.interesados, "REFINTERESADO", ref), "interesado", ref);
	}

	private TrRazonInteres razon(final TpoPK ref) throws TrException {
		return existe(Almacen.buscar(almacen.razones, "REFRAZONINT", ref), "razón de interés", ref);
	}

	private TrOrganismo organismo(final TpoPK ref) throws TrException {
		return existe(Almacen.buscar(almacen.organismos, "REFORGANISMO", ref), "organismo", ref);
	}

	private static <T> T existe(final T objeto, final String que, final Object clave) throws TrException {
		if (objeto == null) {
			throw new TrException("No existe " + que + ": " + clave);
		}
		return objeto;
	}
}
