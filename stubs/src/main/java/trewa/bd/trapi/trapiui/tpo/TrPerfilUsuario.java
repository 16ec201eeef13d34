// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

import lombok.Getter;
import lombok.Setter;

/** Perfil de un usuario del sistema. */
@Getter
@Setter
public class TrPerfilUsuario {
	public static final String CAMPO_NOMBRE = "NOMBRE";

	private String USUARIO;
	private String NOMBRE;
}
