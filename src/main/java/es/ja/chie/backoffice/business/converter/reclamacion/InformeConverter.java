package es.ja.chie.backoffice.business.converter.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.reclamacion.informes.InformeDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Informe;

/**
 * Declares conversion between the Informe entity and InformeDTO and adds no methods beyond
 * BaseConverter.
 */
public interface InformeConverter extends BaseConverter<Informe, InformeDTO> {
  
}
