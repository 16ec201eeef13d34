// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Vínculo de un interesado con un expediente. */
@Getter
@Setter
public class TrInteresadoExpediente {
	private TpoPK REFEXP;
	private TrInteresado INTERESADO;
	private TrRazonInteres RAZONINTERES;
	private TrDatosContacto DATOSCONTACTO;
	private Boolean NOTIFTELEMATICA;
}
