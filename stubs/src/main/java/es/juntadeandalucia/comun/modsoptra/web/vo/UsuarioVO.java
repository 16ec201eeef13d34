// Sustituto (stand-in) del módulo de inicio de sesión, que no se puede obtener: datos del usuario conectado.
package es.juntadeandalucia.comun.modsoptra.web.vo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** Usuario conectado. */
@Getter
@Setter
public class UsuarioVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Código de usuario en el motor de tramitación. */
	private String codigoUsuario;

	private String dni;
}
