/*
 * Long-keyed record of a document issued by another administration: its name, issuer, issue date,
 * issuing procedure and document type.
 */
package es.ja.chie.backoffice.dto.modelado;

import java.time.LocalDate;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;

/**
 * Documento emitido por una administración y aportado al contador.
 */
@Data
public class DocumentoAdmDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String documento;

	private String administracion;

	private LocalDate fechaEmision;

	private String procedimientoEmision;

	private TipoDocumentoAdm tipoDocumento;
}
