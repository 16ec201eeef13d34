/*
 * Carries the meter form's data on top of the common solicitante, representante and firma fields:
 * building address, documents from other administrations, the declaration flags and building
 * details. Its fields match those of ContadorDTO one for one, which lets form data be copied field
 * by field into the tramitable object.
 */
package es.ja.chie.backoffice.dto.formulario;

import java.util.ArrayList;
import java.util.List;

import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.DocumentoAdmDTO;
import lombok.Data;

/**
 * Formulario de contadores: documentación, declaración y datos del edificio.
 */
@Data
public class FormularioContadorDTO extends FormularioDTO {

	private DireccionDTO direccion;

	/**
	 * Starts as an empty ArrayList so addDocumentosAdm can append without a null check; setting it
	 * to null makes that method throw.
	 */
	private List<DocumentoAdmDTO> documentosAdm = new ArrayList<>();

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

	/**
	 * Appends every given document in order after the existing ones; a null list throws
	 * NullPointerException.
	 */
	public void addDocumentosAdm(final List<DocumentoAdmDTO> documentos) {
		documentosAdm.addAll(documentos);
	}
}
