/*
 * Exercises ControlPermisosService, whose chosen profile lives in the HTTP session bound to the
 * current thread. Each test binds a fresh mock session first. setPerfil then fixes the profile,
 * and the permission, scope and province queries answer from it. A profile set in one session is
 * not seen from another, and a permission check with no profile throws PerfilNoValidoException.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import es.ja.chie.backoffice.api.constants.ConstantesAccionesControlPermisos;
import es.ja.chie.backoffice.api.constants.ConstantesPerfilesControlPermisos;
import es.ja.chie.backoffice.api.service.comun.ControlPermisosService;
import es.ja.chie.backoffice.dto.exceptions.PerfilNoValidoException;

/**
 * J05: permisos, ámbito y provincia del perfil de la sesión.
 */
@SpringBootTest
class ControlPermisosServiceTest {

	@Autowired
	private ControlPermisosService controlPermisosService;

	@Test
	void elPerfilDeLaSesionDaPermisosAmbitoYProvincia() throws PerfilNoValidoException {
		// Binding a new session first keeps a profile left behind by another test out of this one.
		enSesionNueva();
		controlPermisosService.setPerfil(ConstantesPerfilesControlPermisos.RCL_SE);
		assertTrue(controlPermisosService.tienePermisosUsuario(ConstantesAccionesControlPermisos.RECLAMACIONES));
		assertFalse(controlPermisosService.tienePermisosUsuario(ConstantesAccionesControlPermisos.TRAMITACION));
		assertEquals("SE", controlPermisosService.obtenerAmbitoDelPerfil());
		// A provincial profile such as RCL_SE gives province code 41. The central TRAM_SSCC below
		// has scope SC and no province.
		assertEquals("41", controlPermisosService.obtenerProvinciaPorPerfil());

		controlPermisosService.setPerfil(ConstantesPerfilesControlPermisos.TRAM_SSCC);
		assertTrue(controlPermisosService.tienePermisosUsuario(ConstantesAccionesControlPermisos.TRAMITACION));
		assertEquals("SC", controlPermisosService.obtenerAmbitoDelPerfil());
		assertNull(controlPermisosService.obtenerProvinciaPorPerfil());
	}

	@Test
	void otraSesionNoTienePerfilYNoPuedeComprobarPermisos() {
		enSesionNueva();
		controlPermisosService.setPerfil(ConstantesPerfilesControlPermisos.CON_SE);
		// The second fresh session replaces the first on this thread, so the profile set just
		// before is out of reach.
		enSesionNueva();
		assertNull(controlPermisosService.getPerfil());
		assertThrows(PerfilNoValidoException.class,
				() -> controlPermisosService.tienePermisosUsuario(ConstantesAccionesControlPermisos.CONTADORES));
	}

	/**
	 * Binds a new mock request with a new empty session to the current thread through
	 * RequestContextHolder. The binding stays in place after the test ends.
	 */
	private static void enSesionNueva() {
		MockHttpServletRequest peticion = new MockHttpServletRequest();
		peticion.setSession(new MockHttpSession());
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(peticion));
	}
}
