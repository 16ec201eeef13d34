package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.DocumentoAdmDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.DocumentoAdm;

/**
 * Declares conversion between DocumentoAdm and DocumentoAdmDTO and relies only on the methods
 * inherited from BaseConverter.
 */
public interface DocumentoAdmConverter extends BaseConverter<DocumentoAdm, DocumentoAdmDTO> {
	
}
