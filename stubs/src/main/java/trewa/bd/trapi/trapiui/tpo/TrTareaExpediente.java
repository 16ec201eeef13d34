// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Tarea de un expediente en una fase (ESTADO "I" en curso, "F" finalizada). */
@Getter
@Setter
public class TrTareaExpediente {
	public static final String CAMPO_ESTADO = "ESTADO";
	public static final String CAMPO_REFFASE = "REFFASE";

	private TpoPK REFTAREAEXP;
	private TpoPK REFEXP;
	private TpoPK REFFASE;
	private String TIPO;
	private String ESTADO;
}
