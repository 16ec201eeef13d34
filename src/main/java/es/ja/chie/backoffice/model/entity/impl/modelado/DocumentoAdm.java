package es.ja.chie.backoffice.model.entity.impl.modelado;

import java.time.LocalDate;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Documento emitido por una administración y aportado al contador.
 */
@Entity
@Getter
@Setter
public class DocumentoAdm extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String documento;

	private String administracion;

	private LocalDate fechaEmision;

	private String procedimientoEmision;

	/** Abreviatura de TipoDocumentoAdm. */
	private String tipoDocumento;
}
