// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import java.util.Date;

import trewa.bd.tpo.TpoPK;

import lombok.Getter;
import lombok.Setter;

/** Documento de un expediente; su contenido se lee con recuperarDocumentoExpediente. */
@Getter
@Setter
public class TrDocumentoExpediente {
	public static final String CAMPO_REFDOCEXP = "REFDOCEXP";
	public static final String CAMPO_NOMBRE = "NOMBRE";

	private TpoPK REFDOCEXP;
	private TpoPK REFEXP;
	private String NUMEXP;
	private String NOMBRE;
	private String NOMBREFICHERO;
	private String FORMATO;
	private String ESTADO;
	private TrTipoDocumento TIPODOC;
	private Date FECHA;
	private Date FECHAFIRMADIGITAL;
	private String USUARIO;
	private String NOMBREUSU;
	private transient byte[] DOCUMENTO;
}
