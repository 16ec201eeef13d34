/*
 * Spring service for ControlAcceso records that plugs this entity and its DTO into the generic
 * BaseServiceImpl. It does so by overriding the base class's hooks. getConverter and getRepository
 * return the injected ControlAccesoConverter and ControlAccesoRepository, logging a trace pair on
 * each call. The class keeps no state of its own beyond these two injected beans.
 */
package es.ja.chie.backoffice.business.service.impl.access;

import es.ja.chie.backoffice.api.service.access.ControlAccesoService;
import es.ja.chie.backoffice.business.converter.access.ControlAccesoConverter;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.access.ControlAccesoDTO;
import es.ja.chie.backoffice.model.entity.impl.ControlAcceso;
import es.ja.chie.backoffice.model.repository.ControlAccesoRepository;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * Lombok generates getters, setters and toString for the fields. With callSuper = false, equals
 * and hashCode compare only this class's own fields (the two injected beans) and ignore any state
 * held by BaseServiceImpl.
 */
@Service
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ControlAccesoServiceImpl extends BaseServiceImpl<ControlAcceso, ControlAccesoDTO>
    implements ControlAccesoService {

	/**
	 * Fixed identifier for Java serialization of this bean. Changing it makes forms serialized
	 * under the old value unreadable.
	 */
	private static final long serialVersionUID = -3816299832940427060L;


/** The Constant LOG. */
private static final Log LOG = LogFactory.getLog(ControlAccesoServiceImpl.class);

  /** The control acceso repository. */
@Autowired
  private ControlAccesoRepository controlAccesoRepository;

  /** The control acceso converter. */
  @Autowired
  private ControlAccesoConverter controlAccesoConverter;

   @Override
   protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField,
       final int page, final int pageSize) {
	return null;
   }

   @Override
   protected BaseSpecification<ControlAcceso> buscadorEntityPaginado(
       final Map<String, Object> filtros) {
	return null;
   }

   @Override
   protected List<ControlAccesoDTO> tratamientoListaResultados(final List<ControlAccesoDTO> listaDto) {
	return null;
   }

	
   /**
	 * Gets the converter.
	 *
	 * @return the converter
	 */
@Override
  public BaseConverter<ControlAcceso, ControlAccesoDTO> getConverter() {
	  // The INICIO/FIN trace pair brackets the call even though nothing happens between them,
	  // keeping the same entry/exit log shape as the other services.
	  LOG.trace("INICIO");
	  LOG.trace("FIN");
    return controlAccesoConverter;
  }

  
  /**
   * Hands the base class the Long-keyed repository for ControlAcceso.
   */
  @Override
  public JpaRepository<ControlAcceso, Long> getRepository() {
	  LOG.trace("INICIO");
	  LOG.trace("FIN");
    return controlAccesoRepository;
  }

  @Override
  public JpaSpecificationExecutor<ControlAcceso> getRepositorySpecification() {
    return null;
  }


}
