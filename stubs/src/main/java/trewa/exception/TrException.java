// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.exception;

/** Error devuelto por el motor de tramitación. */
public class TrException extends Exception {

	private static final long serialVersionUID = 1L;

	public TrException() {
		super();
	}

	public TrException(final String mensaje) {
		super(mensaje);
	}
}
