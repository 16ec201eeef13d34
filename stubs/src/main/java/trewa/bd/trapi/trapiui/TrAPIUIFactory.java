// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui;

import java.io.IOException;
import java.util.Properties;

/** Crea instancias de {@link TrAPIUI}; todas comparten un almacén en memoria, cargado la primera vez del fichero de datos. */
public final class TrAPIUIFactory {

	/** Fichero de datos de referencia del sustituto (classpath). */
	static final String DATOS = "/trewa-sustituto.json";

	private static Almacen almacen;

	private TrAPIUIFactory() {
	}

	/** Las propiedades de conexión se ignoran; el sistema debe ser el del fichero de datos. */
	public static synchronized TrAPIUI crearAPIUI(final Properties propiedades, final String sistema) throws IOException {
		if (almacen == null) {
			almacen = new Almacen(DATOS);
		}
		if (!almacen.sistema.getCODIGO().equals(sistema)) {
			throw new IOException("Sistema desconocido: " + sistema);
		}
		return new TrAPIUI(almacen);
	}
}
