// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import lombok.Getter;
import lombok.Setter;

/** Tipo de vía. */
@Getter
@Setter
public class TrTipoVia {
	public static final String CAMPO_DESCRIPCION = "DESCRIPCION";

	private String CODTIPOVIA;
	private String DESCRIPCION;
}
