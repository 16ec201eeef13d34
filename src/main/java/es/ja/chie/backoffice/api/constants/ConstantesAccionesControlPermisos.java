package es.ja.chie.backoffice.api.constants;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import es.ja.chie.backoffice.dto.exceptions.PerfilNoValidoException;

/**
 * Acciones con control de permisos: cada una tiene una descripción y permite los perfiles de una
 * familia.
 */
public enum ConstantesAccionesControlPermisos {

	TRAMITACION("Tramitación de expedientes", "TRAM_"),
	RECLAMACIONES("Gestión de reclamaciones", "RCL_"),
	CONTADORES("Gestión de contadores", "CON_"),
	INVENER("Gestión de instalaciones eléctricas", "INV_");

	private final String descripcion;

	private final Set<ConstantesPerfilesControlPermisos> perfiles = EnumSet
			.noneOf(ConstantesPerfilesControlPermisos.class);

	ConstantesAccionesControlPermisos(String descripcion, String familia) {
		this.descripcion = descripcion;
		Arrays.stream(ConstantesPerfilesControlPermisos.values()).filter(p -> p.name().startsWith(familia))
				.forEach(perfiles::add);
	}

	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Indica si la acción está permitida al perfil.
	 * 
	 * @throws PerfilNoValidoException si el perfil es nulo
	 */
	public boolean tienePerfil(ConstantesPerfilesControlPermisos perfil) throws PerfilNoValidoException {
		if (perfil == null) {
			throw new PerfilNoValidoException("No hay perfil para comprobar la acción " + name());
		}
		return perfiles.contains(perfil);
	}
}
