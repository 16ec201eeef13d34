/*
 * Converts between the Autoconsumo entity and its DTO, and can also build that DTO straight from
 * submitted form data.
 */
package es.ja.chie.backoffice.business.converter.autoconsumo;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;

public interface AutoconsumoConverter extends BaseConverter<Autoconsumo, AutoconsumoDTO>{

	/**
	 * Builds one Autoconsumo DTO from the given form data, with no entity involved; the other
	 * autoconsumo converters return lists from the same input.
	 */
	AutoconsumoDTO convertFromEntregaVea(DatosFormularioDTO datosFormulario);

}
