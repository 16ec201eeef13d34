// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import lombok.Getter;
import lombok.Setter;

/** Municipio de una provincia. */
@Getter
@Setter
public class TrMunicipio {
	public static final String CAMPO_NOMBRE = "NOMBRE";

	private String CODMUNICIPIO;
	private String NOMBRE;
	private TrProvincia PROVINCIA;
}
