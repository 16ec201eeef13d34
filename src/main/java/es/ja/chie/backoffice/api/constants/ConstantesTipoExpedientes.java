package es.ja.chie.backoffice.api.constants;

/**
 * Constantes de los tipos de expediente.
 */
public final class ConstantesTipoExpedientes {

	private ConstantesTipoExpedientes() {
	}

	/**
	 * Etiqueta de una tarea para un tipo de expediente: "tipoExpediente_tarea", p. ej.
	 * "RCL01_CONFORMIDAD_SOLICITUD". Es el nombre con que se guarda la tarea.
	 */
	public static String montarEtiquetaTipoOperacion(String tarea, String tipoExpediente) {
		return tipoExpediente + "_" + tarea;
	}
}
