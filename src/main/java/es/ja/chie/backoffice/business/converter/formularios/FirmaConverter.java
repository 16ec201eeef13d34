/*
 * Declares the Firma and FirmaDTO conversion contract inherited from BaseConverter, and adds one
 * method that builds a FirmaDTO from form data selected by a key.
 */
package es.ja.chie.backoffice.business.converter.formularios;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Firma;

public interface FirmaConverter extends BaseConverter<Firma, FirmaDTO> {
	FirmaDTO convertFromEntregaVea(String key, DatosFormularioDTO datosFormulario);
}
