/*
 * Binds the generic form converter to autoconsumo, so FormularioAutoconsumoDTO forms convert into
 * AutoconsumoDTO objects.
 */
package es.ja.chie.backoffice.business.converter.formularios;

import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.FormularioAutoconsumoDTO;

public interface FormularioAutoconsumoConverter extends FormularioConverter<FormularioAutoconsumoDTO, AutoconsumoDTO> {
}
