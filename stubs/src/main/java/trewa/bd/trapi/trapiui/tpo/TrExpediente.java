// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import java.util.Date;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Expediente. */
@Getter
@Setter
public class TrExpediente {
	public static final String CAMPO_REFEXP = "REFEXP";
	public static final String CAMPO_NUMEXP = "NUMEXP";
	public static final String CAMPO_ABREVDEFPROC = "DEFPROC.ABREVIATURA";
	public static final String CAMPO_INI_CIUDADANO = "INI_CIUDADANO";

	private TpoPK REFEXP;
	private String NUMEXP;
	private String TITULOEXP;
	private String OBSERVACIONES;
	private Date FECHAALTA;
	private TrDefProcedimiento DEFPROC;
	private TrOrganismo UNIDADORGANICA;
	private TrOrganismo ORGENVIA;
	/** "S" si lo inició un ciudadano, "N" si no. */
	private String INI_CIUDADANO;
}
