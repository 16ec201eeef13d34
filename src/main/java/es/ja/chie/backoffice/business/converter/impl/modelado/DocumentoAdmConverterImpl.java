/*
 * Maps DocumentoAdm to DocumentoAdmDTO and back, covering only the document type in these
 * overrides. The entity stores that type as an abbreviation string and the DTO holds it as
 * TipoDocumentoAdm, converted with fromAbreviatura and getAbreviatura.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.DocumentoAdmConverter;
import es.ja.chie.backoffice.dto.modelado.DocumentoAdmDTO;
import es.ja.chie.backoffice.dto.modelado.TipoDocumentoAdm;
import es.ja.chie.backoffice.model.entity.impl.modelado.DocumentoAdm;

import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class DocumentoAdmConverterImpl extends BaseConverterImpl<DocumentoAdm, DocumentoAdmDTO>
implements DocumentoAdmConverter{

	private static final long serialVersionUID = -9027238265717974197L;

	@Override
	public DocumentoAdmDTO crearInstanciaDTO() {
		return new DocumentoAdmDTO();
	}

	@Override
	public DocumentoAdm crearInstanciaEntity() {
		return new DocumentoAdm();
	}

	@Override
	public void setAtributosDTO(DocumentoAdm entity, DocumentoAdmDTO dto, ContextConverter context) {
		dto.setTipoDocumento(TipoDocumentoAdm.fromAbreviatura(entity.getTipoDocumento()));
	}

	/**
	 * The DTO must carry a document type, as getAbreviatura is called on it without a null check.
	 */
	@Override
	public void setAtributosEntity(DocumentoAdmDTO dto, DocumentoAdm entity, ContextConverter context) {
		entity.setTipoDocumento(dto.getTipoDocumento().getAbreviatura());
	}

}
