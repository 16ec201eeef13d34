/*
 * Declares the converter between the Auditoria entity and its DTO, with only the shared
 * BaseConverter operations.
 */
package es.ja.chie.backoffice.business.converter.auditoria;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.auditoria.AuditoriaDTO;
import es.ja.chie.backoffice.model.entity.impl.Auditoria;

public interface AuditoriaConverter extends BaseConverter<Auditoria, AuditoriaDTO> {

}
