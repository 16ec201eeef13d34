/*
 * Serializable country value, built either empty or from a TrPais by copying its code and name.
 */
package es.ja.chie.backoffice.dto.comun;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import trewa.bd.trapi.trapiui.tpo.TrPais;

/**
 * País: código y nombre.
 */
@Data
@NoArgsConstructor
public class PaisDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codPais;

	private String nombre;

	/**
	 * Reads both fields from the given TrPais, so a null argument throws NullPointerException.
	 */
	public PaisDTO(TrPais pais) {
		codPais = pais.getCODPAIS();
		nombre = pais.getNOMBRE();
	}
}
