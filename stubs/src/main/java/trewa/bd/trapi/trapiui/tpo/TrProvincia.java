// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import lombok.Getter;
import lombok.Setter;

/** Provincia. */
@Getter
@Setter
public class TrProvincia {
	public static final String CAMPO_NOMBRE = "NOMBRE";

	private String CODPROVINCIA;
	private String NOMBRE;
}
