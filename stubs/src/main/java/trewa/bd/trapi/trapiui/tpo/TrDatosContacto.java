// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import lombok.Getter;
import lombok.Setter;

/** Datos postales y de contacto de un interesado u organismo. */
@Getter
@Setter
public class TrDatosContacto {
	private TrTipoVia TIPOVIA;
	private String NOMBREVIA;
	private Integer NUMERO;
	private String LETRA;
	private String ESCALERA;
	private Integer PISO;
	private String PUERTA;
	private Integer CODPOSTAL;
	private TrMunicipio MUNICIPIO;
	private String CODPROVINCIA;
	private String TELEFONO;
	private String TLFMOVIL;
	private String EMAIL;
}
