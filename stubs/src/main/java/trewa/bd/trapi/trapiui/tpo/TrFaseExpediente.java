// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import java.util.Date;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Paso de un expediente por una fase; sin FECHASALIDA es la fase actual. */
@Getter
@Setter
public class TrFaseExpediente {
	private TpoPK REFEXP;
	private TrFase FASE;
	private Date FECHAENTRADA;
	private Date FECHASALIDA;
}
