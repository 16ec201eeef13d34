// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Interesado, datos básicos. */
@Getter
@Setter
public class TrInteresadoSimple {
	public static final String CAMPO_NUMIDENT = "NUMIDENT";

	private TpoPK REFINTERESADO;
	private String NUMIDENT;
	private String NOMBRE;
	private String APELLIDO1;
	private String APELLIDO2;
}
