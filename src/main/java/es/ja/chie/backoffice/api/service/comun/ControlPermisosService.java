package es.ja.chie.backoffice.api.service.comun;

import es.ja.chie.backoffice.api.constants.ConstantesAccionesControlPermisos;
import es.ja.chie.backoffice.api.constants.ConstantesPerfilesControlPermisos;
import es.ja.chie.backoffice.dto.exceptions.PerfilNoValidoException;

/**
 * Perfil de la sesión y permisos que da.
 */
public interface ControlPermisosService {

	/**
	 * Indica si el perfil de la sesión permite la acción.
	 * 
	 * @throws PerfilNoValidoException si la sesión no tiene perfil
	 */
	boolean tienePermisosUsuario(ConstantesAccionesControlPermisos accion) throws PerfilNoValidoException;

	void setPerfil(ConstantesPerfilesControlPermisos perfil);

	ConstantesPerfilesControlPermisos getPerfil();

	/**
	 * Abreviatura del ámbito del perfil ("AL".."SE", "SC"), o null.
	 */
	String obtenerAmbitoDelPerfil();

	/**
	 * Código de la provincia del ámbito del perfil, o null.
	 */
	String obtenerProvinciaPorPerfil();
}
