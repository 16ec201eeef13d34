// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.tpo;

import java.sql.Timestamp;
import java.util.Date;

/** Fecha del motor. */
public class TpoDate extends Date {

	private static final long serialVersionUID = 1L;

	public TpoDate(final Timestamp fecha) {
		super(fecha.getTime());
	}
}
