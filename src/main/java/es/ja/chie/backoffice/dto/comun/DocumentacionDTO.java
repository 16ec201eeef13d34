/*
 * Holds one expediente document as a Long-keyed DTO that pairs the expediente id with its file
 * metadata.
 */
package es.ja.chie.backoffice.dto.comun;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Documento de un expediente de Trew@.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DocumentacionDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String idExpediente;

	private InformacionFicheroDTO informacionFicheros;
}
