// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Razón de interés de un interesado en un expediente. */
@Getter
@Setter
public class TrRazonInteres {
	/** Sirve para razones y para vínculos interesado-expediente: el prefijo que la fila no tiene se salta. */
	public static final String CAMPO_ABREVIATURA = "RAZONINTERES.ABREVIATURA";

	private TpoPK REFRAZONINT;
	private String ABREVIATURA;
	private String DESCRIPCION;
}
