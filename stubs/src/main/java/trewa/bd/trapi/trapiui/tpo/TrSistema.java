// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Sistema de tramitación. */
@Getter
@Setter
public class TrSistema {
	private TpoPK REFSTMA;
	private String CODIGO;
	private String NOMBRE;
}
