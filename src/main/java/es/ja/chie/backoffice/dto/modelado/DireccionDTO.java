/*
 * Postal address with phone numbers and email, keyed by a Long id. The road type, country,
 * province and municipality are held as catalogue DTOs rather than codes. It is referenced by
 * expediente address links and by meter data, and it can be cloned.
 */
package es.ja.chie.backoffice.dto.modelado;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.comun.TipoViaDTO;
import lombok.Data;

/**
 * Dirección postal con sus datos de contacto.
 */
@Data
public class DireccionDTO extends BaseDTO<Long> implements Cloneable {

	private static final long serialVersionUID = 1L;

	private TipoViaDTO tipoVia;

	private String nombreVia;

	/** Número de la vía; "S/N" cuando no tiene. */
	private String numero;

	private String tipoNumeracion;

	private String calificador;

	private String letra;

	private String bloque;

	private String portal;

	private String escalera;

	/**
	 * Floor is numeric while the street number is text, so that the number can hold "S/N".
	 */
	private Long planta;

	private String puerta;

	private Long kmVia;

	private String datosComplementarios;

	private String entidadPoblacion;

	private String codPostal;

	private PaisDTO pais;

	private ProvinciaDTO provincia;

	private MunicipioDTO municipio;

	private String numTelefono;

	private String numMovil;

	private String email;

	/**
	 * Copia superficial de la dirección.
	 */
	@Override
	public DireccionDTO clone() throws CloneNotSupportedException {
		// Returns the superclass clone cast to this type, so callers get a DireccionDTO without
		// casting.
		return (DireccionDTO) super.clone();
	}
}
