/*
 * Binds the generic form converter to reclamaciones, so FormularioReclamacionDTO forms convert
 * into ReclamacionDTO objects.
 */
package es.ja.chie.backoffice.business.converter.formularios;

import es.ja.chie.backoffice.dto.reclamacion.FormularioReclamacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;

public interface FormularioReclamacionConverter extends FormularioConverter<FormularioReclamacionDTO, ReclamacionDTO> {}
