// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import lombok.Getter;
import lombok.Setter;

/** País. */
@Getter
@Setter
public class TrPais {
	public static final String CAMPO_NOMBRE = "NOMBRE";

	private String CODPAIS;
	private String NOMBRE;
}
