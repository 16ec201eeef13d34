/*
 * Meter record as a tramitable object: building address, documents from other administrations,
 * declaration answers and building details. Its fields match those of the meter form.
 */
package es.ja.chie.backoffice.dto.modelado;

import java.util.List;

import lombok.Data;

/**
 * Contador: edificio, documentos de otras administraciones y datos de la declaración.
 */
@Data
public class ContadorDTO extends ObjetoTramitableDTO {

	private static final long serialVersionUID = 1L;

	private DireccionDTO direccion;

	/**
	 * Unlike the form's list, this one starts as null until it is set.
	 */
	private List<DocumentoAdmDTO> documentosAdm;

	private Boolean altaNotifica;

	private Boolean calefaccionInviabilidad;

	private Boolean calefaccionRentabilidad;

	private Boolean refrigeracionInviabilidad;

	private Boolean refrigeracionRentabilidad;

	private Boolean certificadoAnexo2;

	private Boolean presupuestoAnexo3;

	private Boolean certificadoAprobacion;

	private String descCertificadoAprobacion;

	private Boolean documentosTitularidad;

	private String descDocumentosTitularidad;

	private String zonaClimatica;

	private Boolean vivienda;

	private Long numViviendas;

	/** Número RITE. */
	private String numExpediente;
}
