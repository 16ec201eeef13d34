// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import lombok.Getter;
import lombok.Setter;

/** Interesado completo. */
@Getter
@Setter
public class TrInteresado extends TrInteresadoSimple {
	private String RAZONSOCIAL;
	private String SEXO;
	private String TIPOIDENT;
	private TrDatosContacto DATOSCONTACTO;
}
