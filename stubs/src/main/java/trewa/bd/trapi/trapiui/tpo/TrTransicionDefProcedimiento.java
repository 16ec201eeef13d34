// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Transición de una definición de procedimiento, de una fase (ninguna al iniciar) a otra. */
@Getter
@Setter
public class TrTransicionDefProcedimiento {
	public static final String CAMPO_ETIQUETA = "ETIQUETA";

	private TpoPK REFDEFPROC;
	private String ETIQUETA;
	private TrTransicion TRANSICION;
	private TpoPK REFFASEORIGEN;
	private TpoPK REFFASEDESTINO;
}
