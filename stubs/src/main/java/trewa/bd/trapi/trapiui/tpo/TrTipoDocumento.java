// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import lombok.Getter;
import lombok.Setter;

/** Tipo de documento. */
@Getter
@Setter
public class TrTipoDocumento {
	private String ETIQUETA;
	private String DESCRIPCION;
}
