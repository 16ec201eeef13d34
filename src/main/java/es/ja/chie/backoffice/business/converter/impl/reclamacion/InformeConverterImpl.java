/*
 * Maps between the Informe entity and InformeDTO in both directions, supplying empty instances and
 * filling their fields. Each field is copied only when its source value is non-null, or for text
 * not blank, so an absent value leaves whatever the target already holds. The nested reclamación
 * is handed to the injected ReclamacionConverter's primitive-data methods in each direction. The
 * expediente number flows only toward the DTO, taken from the reclamación's first expediente.
 */
package es.ja.chie.backoffice.business.converter.impl.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.reclamacion.InformeConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.ReclamacionConverter;
import es.ja.chie.backoffice.dto.enums.Destinatario;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.informes.InformeDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Informe;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;

import java.time.LocalDateTime;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * Clase de conversión de datos de la clase Informe
 */
@Component
@Configuration
public class InformeConverterImpl extends BaseConverterImpl<Informe, InformeDTO> implements InformeConverter {

  /**
   * serialVersionUID.
   */
  private static final long serialVersionUID = -7628456234787971447L;

  /**
   * Converter for the nested reclamación, used by both setAtributosDTO and setAtributosEntity.
   */
  @Autowired
  ReclamacionConverter reclamacionConverter;

  @Override
  public InformeDTO crearInstanciaDTO() {
    return new InformeDTO();
  }

  @Override
  public Informe crearInstanciaEntity() {
    return new Informe();
  }

  /**
   * Requires the entity to have a reclamación with at least one expediente, because the expediente
   * number is read through get(0) before any null check; the reclamación check near the end does
   * not cover that read.
   */
  @Override
  public void setAtributosDTO(Informe informe, InformeDTO informeDTO, ContextConverter context) {
    // Número de expediente
	  String numeroExpediente = informe.getReclamacion().getExpedientes().get(0).getNumExpediente();
    // Only the first expediente's number is used; a blank value leaves the DTO's number unset.
    if (StringUtils.isNotBlank(numeroExpediente)) {
      informeDTO.setNumeroExpediente(numeroExpediente);
    }
    // Descripción del informe
    String descripcion = informe.getDescripcion();
    if (StringUtils.isNotBlank(descripcion)) {
      informeDTO.setDescripcion(descripcion);
    }
    // Tipo de destinatario
    Destinatario tipoDestinatario = Destinatario.fromAbreviatura(informe.getTipoDestinatario());
    // The stored abbreviation is turned into the Destinatario enum; when the lookup gives null the
    // DTO keeps its own value.
    if (Objects.nonNull(tipoDestinatario)) {
      informeDTO.setTipoDestinatario(tipoDestinatario);
    }
    // Id del interesado de TREWA
    Long idInteresadoTrewa = informe.getIdInteresadoTrewa();
    if (Objects.nonNull(idInteresadoTrewa)) {
      informeDTO.setIdInteresadoTrewa(idInteresadoTrewa);
    }
    // Destinatario
    String destinatario = informe.getDestinatario();
    if (StringUtils.isNotBlank(destinatario)) {
      informeDTO.setDestinatario(destinatario);
    }
    // Fecha de solicitud
    LocalDateTime fechaSolicitud = informe.getFechaSolicitud();
    if (Objects.nonNull(fechaSolicitud)) {
      informeDTO.setFechaSolicitud(fechaSolicitud);
    }
    // Fecha de incorporación
    LocalDateTime fechaIncorporacion = informe.getFechaIncorporacion();
    if (Objects.nonNull(fechaIncorporacion)) {
      informeDTO.setFechaIncorporacion(fechaIncorporacion);
    }
    // Id de solicitud de TREWA
    Long idSolicitudTrewa = informe.getIdSolicitudTrewa();
    if (Objects.nonNull(idSolicitudTrewa)) {
      informeDTO.setIdSolicitudTrewa(idSolicitudTrewa);
    }
    // Id de informe de TREWA
    Long idInformeTrewa = informe.getIdInformeTrewa();
    if (Objects.nonNull(idInformeTrewa)) {
      informeDTO.setIdInformeTrewa(idInformeTrewa);
    }
    // Reclamacion
    Reclamacion reclamacion = informe.getReclamacion();
    if (Objects.nonNull(reclamacion)) {
      // The DTO receives a reclamación built by convertDatosPrimitivosDTO, not the entity object
      // itself.
      informeDTO.setReclamacion(this.reclamacionConverter.convertDatosPrimitivosDTO(reclamacion));
    }
  }  

  /**
   * Reverse of setAtributosDTO with the same skip-if-absent rule; the expediente number has no
   * counterpart here, so it is never written to the entity.
   */
  @Override
  public void setAtributosEntity(InformeDTO informeDTO, Informe informe, ContextConverter context) {
    // Descripción del informe
    String descripcion = informeDTO.getDescripcion();
    if (StringUtils.isNotBlank(descripcion)) {
      informe.setDescripcion(descripcion);
    }
    // Tipo de destinatario
    String tipoDestinatario = informeDTO.getTipoDestinatario().getAbreviatura();
    // The DTO's tipoDestinatario must be non-null because getAbreviatura is called on it before
    // this check, which only guards against a blank abbreviation.
    if (StringUtils.isNotBlank(tipoDestinatario)) {
      informe.setTipoDestinatario(tipoDestinatario);
    }
    // Id del interesado de TREWA
    Long idInteresadoTrewa = informeDTO.getIdInteresadoTrewa();
    if (Objects.nonNull(idInteresadoTrewa)) {
      informe.setIdInteresadoTrewa(idInteresadoTrewa);
    }
    // Destinatario
    String destinatario = informeDTO.getDestinatario();
    if (StringUtils.isNotBlank(destinatario)) {
      informe.setDestinatario(destinatario);
    }
    // Fecha de solicitud
    LocalDateTime fechaSolicitud = informeDTO.getFechaSolicitud();
    if (Objects.nonNull(fechaSolicitud)) {
      informe.setFechaSolicitud(fechaSolicitud);
    }
    // Fecha de incorporación
    LocalDateTime fechaIncorporacion = informeDTO.getFechaIncorporacion();
    if (Objects.nonNull(fechaIncorporacion)) {
      informe.setFechaIncorporacion(fechaIncorporacion);
    }
    // Id de solicitud de TREWA
    Long idSolicitudTrewa = informeDTO.getIdSolicitudTrewa();
    if (Objects.nonNull(idSolicitudTrewa)) {
      informe.setIdSolicitudTrewa(idSolicitudTrewa);
    }
    // Id de informe de TREWA
    Long idInformeTrewa = informeDTO.getIdInformeTrewa();
    if (Objects.nonNull(idInformeTrewa)) {
      informe.setIdInformeTrewa(idInformeTrewa);
    }
    // Reclamacion
    ReclamacionDTO reclamacion = informeDTO.getReclamacion();
    if (Objects.nonNull(reclamacion)) {
      // The entity's reclamación is replaced by one produced by convertDatosPrimitivosEntity; a
      // null DTO reclamación keeps the entity's current one.
      informe.setReclamacion(this.reclamacionConverter.convertDatosPrimitivosEntity(reclamacion));
    }
  }

}
