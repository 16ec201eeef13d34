/*
 * Builds one typed form DTO from the same EntregaVea DTO, with a separate method for each form
 * kind.
 */
package es.ja.chie.backoffice.business.converter.comun;

import es.ja.chie.backoffice.dto.autoconsumo.FormularioAutoconsumoDTO;
import es.ja.chie.backoffice.dto.formulario.FormularioContadorDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.reclamacion.FormularioReclamacionDTO;

public interface EntregaVeaConFormularioConverter {

	/**
	 * Each method yields a different form type from the same input, so the caller picks the method
	 * by the kind of form.
	 */
	FormularioContadorDTO convertToContadorDTO(EntregaVeaDTO entregaVeaDTO);

	FormularioReclamacionDTO convertToReclamacionDTO(EntregaVeaDTO entregaVeaDTO);

	FormularioAutoconsumoDTO convertToAutoconsumoDTO(EntregaVeaDTO entregaVeaDTO);

}
