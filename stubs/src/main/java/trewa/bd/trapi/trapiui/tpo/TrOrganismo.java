// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Organismo (unidad orgánica). */
@Getter
@Setter
public class TrOrganismo {
	public static final String CAMPO_CODORG = "CODORG";
	public static final String CAMPO_DIR3 = "DIR3";

	private TpoPK REFORGANISMO;
	private String CODORG;
	private String DIR3;
	private String NOMBRE;
	private TrDatosContacto DATOSCONTACTO;
}
