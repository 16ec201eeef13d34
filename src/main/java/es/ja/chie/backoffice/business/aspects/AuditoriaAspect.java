/*
 * Records an audit entry after every call to a method marked with the Audit annotation, using two
 * advices that share the same steps. On a normal return the success flag comes from the
 * annotation's own exito value, and when the method throws the flag is forced to false. Both paths
 * read the action description from the annotation on the intercepted Method. They then take the
 * user's DNI from the session attribute "datosLogin", stamp the current time and pass the entry to
 * AuditoriaService. Only SecurityException is caught and logged inside the advices.
 */
package es.ja.chie.backoffice.business.aspects;

import es.ja.chie.backoffice.api.service.auditoria.AuditoriaService;
import es.ja.chie.backoffice.dto.annotations.Audit;
import es.ja.chie.backoffice.dto.auditoria.AuditoriaDTO;
import es.juntadeandalucia.comun.modsoptra.web.vo.UsuarioTramitacionVO;

import java.lang.reflect.Method;
import java.time.LocalDateTime;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class AuditoriaAspect {

		@Autowired
		private AuditoriaService auditoriaService;
		
		@Autowired
		private HttpSession session;
		
		private static final Log LOG = LogFactory.getLog(AuditoriaAspect.class);
	
	    @AfterReturning("@annotation(es.ja.chie.backoffice.dto.annotations.Audit)")
	    public void guardarAuditoriaSi(JoinPoint call){
	    	LOG.trace("INICIO");
	    	try {
	    		String accion = this.getAccion(call);
	    		// The saved flag is whatever exito() declares on the annotation, not a fixed true,
	    		// so an annotation can record a call that returned normally as unsuccessful.
	    		boolean exito = this.getExito(call);
	    		this.guardarAuditoria(accion, exito);
	    	} catch(SecurityException e) {
	    		LOG.error(e.getMessage());
	    	}	    		
	    	LOG.trace("FIN");
	    }
	    
	    @AfterThrowing("@annotation(es.ja.chie.backoffice.dto.annotations.Audit)")
	    public void guardarAuditoriaNo(JoinPoint call){
	    	LOG.trace("INICIO");
	    	try {
	    		String accion = this.getAccion(call);
	    		boolean exito = false;
	    		this.guardarAuditoria(accion, exito);
	    	} catch(SecurityException e) {
	    		LOG.error(e.getMessage());
	    	}	    		
	    	LOG.trace("FIN");
	    }

		private String getAccion(JoinPoint call) throws SecurityException {
			LOG.trace("INICIO");
			LOG.trace("FIN");			
			return this.obtenerAnotacion(call).accion().getDescripcion();
		}
		
		private boolean getExito(JoinPoint call) throws SecurityException {
			LOG.trace("INICIO");
			LOG.trace("FIN");
			return this.obtenerAnotacion(call).exito();
		}

		private Method getCallMethod(JoinPoint call){
			LOG.trace("INICIO");
			Method metodo = null;			
			// The cast holds because the pointcut matches annotated methods, and their join points
			// carry a MethodSignature.
			MethodSignature sig = (MethodSignature) call.getSignature();
			metodo = sig.getMethod();
			LOG.trace("FIN");
			return metodo;
		}
		
		
		private void guardarAuditoria(String accion, boolean exito) {
			LOG.trace("INICIO");
			AuditoriaDTO auditoria = new AuditoriaDTO();
			// Requires a session where "datosLogin" holds a UsuarioTramitacionVO. If the attribute
			// is absent, the null user is dereferenced on the next line, and that exception is not
			// the SecurityException the calling advices catch.
			UsuarioTramitacionVO usuario = (UsuarioTramitacionVO) this.session.getAttribute("datosLogin");
			auditoria.setNifUsuario(usuario.getUsuario().getDni());
			auditoria.setAccion(accion);
			auditoria.setExito(exito);
			auditoria.setFechaAccion(LocalDateTime.now());
			auditoriaService.save(auditoria);
			LOG.trace("FIN");			
		}

		private Audit obtenerAnotacion(JoinPoint call) {
			LOG.trace("INICIO");
			Method metodo = this.getCallMethod(call);
			LOG.trace("FIN");
			return metodo.getAnnotation(Audit.class);
		}
	    
}
