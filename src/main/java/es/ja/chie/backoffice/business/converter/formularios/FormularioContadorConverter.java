/*
 * Specializes the generic form converter so FormularioContadorDTO forms convert into ContadorDTO
 * objects.
 */
package es.ja.chie.backoffice.business.converter.formularios;

import es.ja.chie.backoffice.dto.formulario.FormularioContadorDTO;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;

public interface FormularioContadorConverter extends FormularioConverter<FormularioContadorDTO, ContadorDTO> {}
