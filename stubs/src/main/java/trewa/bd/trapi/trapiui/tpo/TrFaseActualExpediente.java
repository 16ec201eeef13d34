// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import java.util.Date;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Fase actual de un expediente. */
@Getter
@Setter
public class TrFaseActualExpediente {
	private TpoPK REFEXP;
	private TrFase FASE;
	private Date FECHAENTRADA;
}
