/*
 * Drives the @Audit aspect through the AccionesAuditadas bean and reads back the audit rows it
 * writes. Before each test, a mock HTTP session with a logged-in user is bound to the thread and
 * the current row count is saved. nuevas() then returns only the rows stored after that point,
 * ordered by id.
 */
package es.ja.chie.backoffice.business.aspects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Sort;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import es.ja.chie.backoffice.api.service.auditoria.AuditoriaService;
import es.ja.chie.backoffice.model.entity.impl.Auditoria;
import es.ja.chie.backoffice.model.repository.AuditoriaRepository;
import es.juntadeandalucia.comun.modsoptra.web.vo.UsuarioTramitacionVO;
import es.juntadeandalucia.comun.modsoptra.web.vo.UsuarioVO;

/**
 * J07: cada llamada a un método con @Audit guarda quién, qué acción, cuándo y con qué éxito.
 */
@SpringBootTest
class AuditoriaAspectTest {

	/**
	 * Injected rather than built with new, so calls go through the Spring proxy where the aspect
	 * applies.
	 */
	@Autowired
	private AccionesAuditadas acciones;

	@Autowired
	private AuditoriaService auditoriaService;

	@Autowired
	private AuditoriaRepository auditoriaRepository;

	/**
	 * Row count taken before each test; nuevas() skips that many rows.
	 */
	private int previas;

	@BeforeEach
	void iniciarSesion() {
		UsuarioVO usuario = new UsuarioVO();
		usuario.setDni("12345678Z");
		UsuarioTramitacionVO datosLogin = new UsuarioTramitacionVO();
		datosLogin.setUsuario(usuario);
		MockHttpSession sesion = new MockHttpSession();
		sesion.setAttribute("datosLogin", datosLogin);
		MockHttpServletRequest peticion = new MockHttpServletRequest();
		peticion.setSession(sesion);
		// Binds the request to the current thread; the tests expect the DNI set above as
		// nifUsuario.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(peticion));
		previas = (int) auditoriaRepository.count();
	}

	@Test
	void unMetodoAuditadoGuardaUsuarioAccionFechaYExito() {
		// Taken before the call so that fechaAccion can be bounded on both sides.
		LocalDateTime antes = LocalDateTime.now();
		assertEquals("hecho", acciones.consultar());

		List<Auditoria> nuevas = nuevas();
		assertEquals(1, nuevas.size());
		Auditoria auditoria = nuevas.get(0);
		assertEquals("Gestión de reclamaciones", auditoria.getAccion());
		assertEquals("12345678Z", auditoria.getNifUsuario());
		assertTrue(auditoria.getExito());
		assertFalse(auditoria.getFechaAccion().isBefore(antes));
		assertFalse(auditoria.getFechaAccion().isAfter(LocalDateTime.now()));
	}

	@Test
	void elExitoSaleDeLaAnotacionYUnaExcepcionGuardaFracasoYLlegaAlLlamante() {
		acciones.consultarSinExito();
		// The audit row is still expected, even though the exception reaches the caller unchanged.
		IllegalStateException fallo = assertThrows(IllegalStateException.class, acciones::fallar);
		assertEquals("fallo", fallo.getMessage());

		List<Auditoria> nuevas = nuevas();
		// Sorted by id, so index 0 is consultarSinExito and index 1 is fallar. Both have exito
		// false: the first from the annotation, the second from the exception.
		assertEquals(2, nuevas.size());
		assertEquals("Gestión de contadores", nuevas.get(0).getAccion());
		assertFalse(nuevas.get(0).getExito());
		assertEquals("Tramitación de expedientes", nuevas.get(1).getAccion());
		assertEquals("12345678Z", nuevas.get(1).getNifUsuario());
		assertFalse(nuevas.get(1).getExito());
	}

	@Test
	void guardarAuditoriaGuardaSinUsuario() {
		// Called directly, outside the aspect; although iniciarSesion bound a session, the row is
		// expected without nifUsuario.
		assertTrue(auditoriaService.guardarAuditoria("Acción directa", false));

		List<Auditoria> nuevas = nuevas();
		assertEquals(1, nuevas.size());
		assertEquals("Acción directa", nuevas.get(0).getAccion());
		assertNull(nuevas.get(0).getNifUsuario());
		assertFalse(nuevas.get(0).getExito());
	}

	private List<Auditoria> nuevas() {
		// Assumes ids grow with insertion and no rows are deleted meanwhile. With previas 3 and 5
		// rows in total, it returns the 4th and 5th rows.
		List<Auditoria> todas = auditoriaRepository.findAll(Sort.by("id"));
		return todas.subList(previas, todas.size());
	}
}
