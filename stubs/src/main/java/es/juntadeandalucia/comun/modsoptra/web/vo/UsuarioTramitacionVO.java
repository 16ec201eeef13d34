// Sustituto (stand-in) del módulo de inicio de sesión, que no se puede obtener: datos del usuario conectado.
package es.juntadeandalucia.comun.modsoptra.web.vo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** Datos de inicio de sesión que el módulo de login deja en la sesión HTTP bajo "datosLogin". */
@Getter
@Setter
public class UsuarioTramitacionVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private UsuarioVO usuario;
}
