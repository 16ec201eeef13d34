/*
 * Converts EntregaVea to EntregaVeaDTO and back, handling only the link to the expediente, and
 * also offers a shallow copy for the DTO-to-entity path. The entity-to-DTO side uses
 * ExpedienteConverter.convertDatosBasicos. The DTO-to-entity side runs the full convert and then
 * points the converted expediente back at this entrega.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.EntregaVeaConverter;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.EntregaVea;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class EntregaVeaConverterImpl extends BaseConverterImpl<EntregaVea, EntregaVeaDTO> implements EntregaVeaConverter{

  private static final long serialVersionUID = -2337799836692629222L;

  private static final Log LOG = LogFactory.getLog(EntregaVeaConverterImpl.class);
  
  @Autowired
  private ExpedienteConverter expedienteConverter;
  
  @Override
  public EntregaVeaDTO crearInstanciaDTO() {
    LOG.trace("INICIO");
    LOG.trace("FIN");
    return new EntregaVeaDTO();
  }

  @Override
  public EntregaVea crearInstanciaEntity() {
    LOG.trace("INICIO");
    LOG.trace("FIN");
    return new EntregaVea();
  }

  @Override
  public void setAtributosDTO(EntregaVea entity, EntregaVeaDTO dto, ContextConverter context) {
    LOG.trace("INICIO");
    dto.setExpedienteDTO(expedienteConverter.convertDatosBasicos(entity.getExpediente(), context));
    LOG.trace("FIN");
  }

  @Override
  public void setAtributosEntity(EntregaVeaDTO dto, EntregaVea entity, ContextConverter context) {
    LOG.trace("INICIO");
    entity.setExpediente(expedienteConverter.convert(dto.getExpedienteDTO(), context));
    // Without this back-reference the new expediente would not point at the entrega that owns it.
    if (entity.getExpediente() != null) {
      entity.getExpediente().setEntregaVea(entity);
    }
    LOG.trace("FIN");
  }

  /**
   * Spring BeanUtils copies same-named, type-compatible properties, and nothing is converted
   * through ExpedienteConverter. ExpedienteConverterImpl.setAtributosEntity calls this and then
   * sets the expediente link itself.
   */
  @Override
  public EntregaVea convertDatosBasicosEntregaVea(EntregaVeaDTO dto) {
    LOG.trace("INICIO");
    EntregaVea entity = new EntregaVea();
    BeanUtils.copyProperties(dto, entity);
    LOG.trace("FIN");
    return entity;
  }

}
