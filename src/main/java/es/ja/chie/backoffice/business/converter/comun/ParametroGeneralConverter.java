/*
 * Declares the ParametroGeneral entity/DTO converter with only the shared BaseConverter
 * operations.
 */
package es.ja.chie.backoffice.business.converter.comun;

import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.model.entity.impl.ParametroGeneral;

public interface ParametroGeneralConverter extends BaseConverter<ParametroGeneral, ParametroGeneralDTO>{

}
