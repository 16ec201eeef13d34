/*
 * Records audit entries. guardarAuditoria builds an AuditoriaDTO from an action text and a success
 * flag, stamps it with the current local time and passes it to the inherited save. getConverter
 * and getRepository return the injected AuditoriaConverter and AuditoriaRepository as the hooks
 * that BaseServiceImpl declares for this entity.
 */
package es.ja.chie.backoffice.business.service.impl.auditoria;

import es.ja.chie.backoffice.api.service.auditoria.AuditoriaService;
import es.ja.chie.backoffice.business.converter.auditoria.AuditoriaConverter;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.auditoria.AuditoriaDTO;
import es.ja.chie.backoffice.model.entity.impl.Auditoria;
import es.ja.chie.backoffice.model.repository.AuditoriaRepository;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
public class AuditoriaServiceImpl extends BaseServiceImpl<Auditoria, AuditoriaDTO>
		implements AuditoriaService {	
	
	private static final long serialVersionUID = 2153491205345286206L;

	private static final Log LOG = LogFactory.getLog(AuditoriaServiceImpl.class);
	
	@Autowired
	private AuditoriaConverter auditoriaConverter;
	
	@Autowired
	private AuditoriaRepository auditoriaRepository;
	
	/**
	 * The timestamp comes from LocalDateTime.now() in the JVM's default time zone, so callers
	 * cannot set it. The method returns true once save returns; if save throws, the exception
	 * propagates and no value is returned.
	 */
	public boolean guardarAuditoria(String accion, boolean res) {
	    LOG.trace("INICIO");
	    AuditoriaDTO auditoria = new AuditoriaDTO();
	    auditoria.setAccion(accion);
	    auditoria.setFechaAccion(LocalDateTime.now());
	    auditoria.setExito(res);
	    save(auditoria);
	    LOG.trace("FIN");
	    return true;
	}


	@Override
	protected BaseSpecification<Auditoria> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}


	@Override
	protected List<AuditoriaDTO> tratamientoListaResultados(List<AuditoriaDTO> listaDto) {
		return null;
	}


	/**
	 * Returns the injected converter to the base class; the two trace lines only mark entry and
	 * exit.
	 */
	@Override
	public BaseConverter<Auditoria, AuditoriaDTO> getConverter() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return auditoriaConverter;
	}


	/**
	 * Returns the injected repository typed as a JpaRepository with Long ids, which is the hook
	 * the base class declares for storage.
	 */
	@Override
	public JpaRepository<Auditoria, Long> getRepository() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return auditoriaRepository;
	}


	@Override
	public JpaSpecificationExecutor<Auditoria> getRepositorySpecification() {
		return null;
	}


	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}
	
	
}
