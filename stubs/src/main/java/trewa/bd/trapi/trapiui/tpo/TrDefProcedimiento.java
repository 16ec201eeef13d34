// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Definición de procedimiento de un sistema. */
@Getter
@Setter
public class TrDefProcedimiento {
	public static final String CAMPO_ABREVIATURA = "ABREVIATURA";

	private TpoPK REFDEFPROC;
	private TpoPK REFSTMA;
	private String ABREVIATURA;
	private String NOMBRE;
	private TrOrganismo ORGANISMO;
}
