// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Tipo de expediente; su abreviatura es la del procedimiento. */
@Getter
@Setter
public class TrTipoExpediente {
	public static final String CAMPO_ABREVIATURA = "ABREVIATURA";

	private TpoPK REFTIPOEXP;
	private String ABREVIATURA;
	private String DESCRIPCION;
}
