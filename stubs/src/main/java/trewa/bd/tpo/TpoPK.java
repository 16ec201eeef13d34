// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.tpo;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/** Clave primaria de un objeto del motor; igual por valor, su forma textual es el número sin más. */
@Getter
@EqualsAndHashCode
public class TpoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Long pkVal;

	/** Clave vacía. */
	public TpoPK() {
		this.pkVal = null;
	}

	public TpoPK(final long pkVal) {
		this.pkVal = pkVal;
	}

	public TpoPK(final String pkVal) {
		this.pkVal = Long.valueOf(pkVal.trim());
	}

	@Override
	public String toString() {
		return pkVal == null ? "" : pkVal.toString();
	}
}
