/*
 * Converts ModalidadAutoconsumo between entity and DTO, and builds a single DTO from form data.
 */
package es.ja.chie.backoffice.business.converter.autoconsumo;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.ModalidadAutoconsumoDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.ModalidadAutoconsumo;

public interface ModalidadAutoconsumoConverter extends BaseConverter<ModalidadAutoconsumo, ModalidadAutoconsumoDTO>{

	/**
	 * Returns one DTO for the whole form, not a list.
	 */
	ModalidadAutoconsumoDTO convertFromEntregaVea(DatosFormularioDTO datosFormulario);

}
