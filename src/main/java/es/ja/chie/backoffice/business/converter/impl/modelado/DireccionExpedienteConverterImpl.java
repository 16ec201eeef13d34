/*
 * Builds DireccionExpedienteDTO values, which pair an address with an expediente and an address
 * type. It does this either by mapping a DireccionExpediente entity in both directions or by
 * reading address fields from an EntregaVea form. DireccionConverter builds the address part. The
 * expediente is converted or taken straight from the EntregaVeaDTO. The form-reading methods
 * differ only in which DireccionConverter reader they call and how they choose the form-key prefix
 * that selects a group of fields.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.converter.modelado.DireccionExpedienteConverter;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.dto.modelado.DireccionExpedienteDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.DireccionExpediente;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class DireccionExpedienteConverterImpl extends BaseConverterImpl<DireccionExpediente, DireccionExpedienteDTO>
    implements DireccionExpedienteConverter{

  private static final long serialVersionUID = -2086076118170934486L;

  private static final Log LOG = LogFactory.getLog(DireccionExpedienteConverterImpl.class);
  
  @Autowired
  private DireccionConverter direccionConverter;
  
  /**
   * Used only in the entity-to-DTO direction; the DTO-to-entity direction leaves the expediente
   * link to the caller.
   */
  @Autowired
  private ExpedienteConverter expedienteConverter;

  @Override
  public DireccionExpedienteDTO crearInstanciaDTO() {
    LOG.trace("INICIO");
    LOG.trace("FIN");
    return new DireccionExpedienteDTO();
  }

  @Override
  public DireccionExpediente crearInstanciaEntity() {
    LOG.trace("INICIO");
    LOG.trace("FIN");
    return new DireccionExpediente();
  }

  /**
   * The expediente goes through convertDatosBasicos rather than convert.
   * ExpedienteConverterImpl.setAtributosDTO itself calls this converter's convertListDTO for an
   * expediente's addresses.
   */
  @Override
  public void setAtributosDTO(DireccionExpediente entity, DireccionExpedienteDTO dto, ContextConverter context) {
    LOG.trace("INICIO");
    dto.setDireccionDTO(direccionConverter.convert(entity.getDireccion(), context));
    dto.setTipoDireccion(entity.getTipoDireccion());
    dto.setExpedienteDTO(expedienteConverter.convertDatosBasicos(entity.getExpediente(), context));
    LOG.trace("FIN");
  }

  /**
   * Only address and type are written. ExpedienteConverterImpl.setAtributosEntity sets the
   * expediente on each converted address after assigning the list.
   */
  @Override
  public void setAtributosEntity(DireccionExpedienteDTO dto, DireccionExpediente entity, ContextConverter context) {
    LOG.trace("INICIO");
    entity.setDireccion(direccionConverter.convert(dto.getDireccionDTO(), context));
    entity.setTipoDireccion(dto.getTipoDireccion());
    LOG.trace("FIN");
  }

  /**
   * key must not be null, since equalsIgnoreCase is called on it. The expediente is copied from
   * the EntregaVeaDTO as is.
   */
  @Override
  public DireccionExpedienteDTO convertDireccionExpediente(String key,  EntregaVeaDTO entregaDTO, String tipoDireccion) {
    LOG.trace("INICIO");
    DireccionExpedienteDTO direccionExpediente = new DireccionExpedienteDTO();
    direccionExpediente.setDireccionDTO(direccionConverter.convertFromEntregaVea(key, entregaDTO.getFormulario()));
    direccionExpediente.setExpedienteDTO(entregaDTO.getExpedienteDTO());
    direccionExpediente.setTipoDireccion(tipoDireccion);
    
    // Only the two notification prefixes get a phone number, matched ignoring case. The field name
    // is the prefix plus TELEFONO, so NOTIF2_ reads NOTIF2_TELEFONO. This needs the address DTO
    // set just above to be non-null.
    if(key.equalsIgnoreCase("NOTIF1_") || key.equalsIgnoreCase("NOTIF2_")){
      direccionExpediente.getDireccionDTO().setNumMovil(entregaDTO.getFormulario().getValue(key+"TELEFONO"));
    }
    
    LOG.trace("FIN");
    return direccionExpediente;
  }
  
  @Override
  public DireccionExpedienteDTO convertDireccionExpedienteReclamaciones(String key, EntregaVeaDTO entregaDTO, String tipoDireccion) {
    LOG.trace("INICIO");
    DireccionExpedienteDTO direccionExpediente = new DireccionExpedienteDTO();
    // StringUtils.equals is null-safe, so a null or any non-PAPEL type reads the notification
    // fields.
    if (StringUtils.equals(tipoDireccion, "PAPEL")){
      direccionExpediente.setDireccionDTO(direccionConverter.convertFromEntregaVeaRecamacion(key, entregaDTO.getFormulario()));
    }else{
      direccionExpediente.setDireccionDTO(direccionConverter.convertFromEntregaVeaRecamacionNotificacion(key, entregaDTO.getFormulario()));
    }
    direccionExpediente.setExpedienteDTO(entregaDTO.getExpedienteDTO());
    direccionExpediente.setTipoDireccion(tipoDireccion);
    
    if(key.equalsIgnoreCase("NOTIF1_") || key.equalsIgnoreCase("NOTIF2_")){
      direccionExpediente.getDireccionDTO().setNumMovil(entregaDTO.getFormulario().getValue(key+"TELEFONO"));
    }
    LOG.trace("FIN");
    return direccionExpediente;
  }
  
  /**
   * Unlike the key-only variant, this one has no phone step.
   */
  @Override
  public DireccionExpedienteDTO convertDireccionExpedienteReclamaciones(String prefijo, String sufijo, EntregaVeaDTO entregaDTO, String tipoDireccion){
    LOG.trace("INICIO");
    DireccionExpedienteDTO direccionExpediente = new DireccionExpedienteDTO();
    direccionExpediente.setDireccionDTO(direccionConverter.convertFromEntregaVeaRecamacionNotificacion(prefijo, sufijo, entregaDTO.getFormulario()));
    direccionExpediente.setExpedienteDTO(entregaDTO.getExpedienteDTO());
    direccionExpediente.setTipoDireccion(tipoDireccion);
    LOG.trace("FIN");
    return direccionExpediente;
  }
  
/**
 * A non-blank NOTIF_NOMBREVIA selects the NOTIF_ fields. Otherwise PERSONA_NOTIF S selects SOLI1_
 * and R selects REPR1_.
 */
@Override
public DireccionExpedienteDTO convertDireccionExpedienteAutoconsumo(EntregaVeaDTO entregaDTO, String tipoDireccion) {
	LOG.trace("INICIO");
	String key = "";
    DireccionExpedienteDTO direccionExpediente = new DireccionExpedienteDTO();
    if (!StringUtils.isBlank(entregaDTO.getFormulario().getValue("NOTIF_NOMBREVIA")) ) {
    	key = "NOTIF_";
    	direccionExpediente.setDireccionDTO(direccionConverter.convertFromEntregaVea(key, entregaDTO.getFormulario()));
    }else {
    	// Sin dirección de notificación: se toma la del solicitante o la del representante
    	if (StringUtils.equals(entregaDTO.getFormulario().getValue("PERSONA_NOTIF"), "S")) {
    		key = "SOLI1_";
    		direccionExpediente.setDireccionDTO(direccionConverter.convertFromEntregaVea(key, entregaDTO.getFormulario()));
    	}  	
    	// The two checks test different letters, so at most one runs. With any other PERSONA_NOTIF
    	// value, including blank, no address DTO is set and only expediente and type are filled.
    	if (StringUtils.equals(entregaDTO.getFormulario().getValue("PERSONA_NOTIF"), "R")) {
        	key = "REPR1_";
        	direccionExpediente.setDireccionDTO(direccionConverter.convertFromEntregaVea(key, entregaDTO.getFormulario()));
    	}
    }  
    direccionExpediente.setExpedienteDTO(entregaDTO.getExpedienteDTO());
    direccionExpediente.setTipoDireccion(tipoDireccion);
    LOG.trace("FIN");
    return direccionExpediente;
  }
}
