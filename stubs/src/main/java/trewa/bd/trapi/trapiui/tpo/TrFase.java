// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Fase de una definición de procedimiento. */
@Getter
@Setter
public class TrFase {
	public static final String CAMPO_NOMBRE = "NOMBRE";

	private TpoPK REFFASE;
	private TpoPK REFDEFPROC;
	private String NOMBRE;
	private String DESCRIPCION;
}
