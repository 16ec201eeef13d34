/*
 * Spring service for Conclusiones records built on the generic BaseServiceImpl. It supplies the
 * injected converter and repository through the base class's hooks. The one extra lookup,
 * findByIdExpedienteAndNombreTarea, queries the repository by expediente id and task name, then
 * converts the single matching entity to a DTO. The same repository bean serves as both the
 * JpaRepository and the specification executor.
 */
package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import es.ja.chie.backoffice.api.service.administracionelectronica.ConclusionesService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.trws.ConclusionesConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.administracionelectronica.ConclusionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Conclusiones;
import es.ja.chie.backoffice.model.repository.trws.ConclusionesRepository;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * Lombok builds getters, setters and toString for the injected fields. equals and hashCode use
 * only these fields, not the superclass's state.
 */
@Service
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ConclusionesServiceImpl extends BaseServiceImpl<Conclusiones, ConclusionesDTO> implements ConclusionesService{

  /** The conclusiones converter. */
  @Autowired
  private ConclusionesConverter conclusionesConverter;

  /** The conclusiones repository. */
  @Autowired
  private ConclusionesRepository conclusionesRepository;

  /**
   * Serialization version of this bean. Keep it fixed unless serialized forms are meant to break.
   */
  private static final long serialVersionUID = 5784800705805396597L;

  @Override
  protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField,
      final int page, final int pageSize) {
    return null;
  }

  @Override
  protected BaseSpecification<Conclusiones> buscadorEntityPaginado(
      final Map<String, Object> filtros) {
    return null;
  }

  @Override
  protected List<ConclusionesDTO> tratamientoListaResultados(
      final List<ConclusionesDTO> listaDto) {
    return null;
  }

  @Override
  public BaseConverter<Conclusiones, ConclusionesDTO> getConverter() {
    return conclusionesConverter;
  }

  @Override
  public JpaRepository<Conclusiones, Long> getRepository() {
    return conclusionesRepository;
  }

  /**
   * Returning the same repository here compiles only because ConclusionesRepository extends
   * JpaSpecificationExecutor as well as JpaRepository. Both hooks therefore share one bean.
   */
  @Override
  public JpaSpecificationExecutor<Conclusiones> getRepositorySpecification() {
    return conclusionesRepository;
  }

  /**
   * Spring Data derives the query from the repository method name. It matches the expediente's id,
   * and a task name reached through the conclusion's nested condition properties. Because the
   * return type is a single entity, more than one match makes Spring Data throw
   * IncorrectResultSizeDataAccessException, while no match yields null.
   */
  @Override
  public ConclusionesDTO findByIdExpedienteAndNombreTarea(Long idExpediente, String nombreTarea) {
    Conclusiones conclusion = conclusionesRepository.findByExpedienteIdAndRespuestasCondicionTareasCondicionesTareaNombre(idExpediente, nombreTarea);
    // A fresh ContextConverter is created for every call, so no conversion context is carried
    // between lookups.
    return conclusionesConverter.convert(conclusion, new ContextConverter());
  }
}
