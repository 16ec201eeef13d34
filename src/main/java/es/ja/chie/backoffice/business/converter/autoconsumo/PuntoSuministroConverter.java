/*
 * Converts PuntoSuministro entities and DTOs, singly or as lists that take the parent Autoconsumo
 * of the target type. Unlike AutoconsumoPuntoSuministroConverter, which maps the same pair, it
 * builds a single DTO from form data instead of a list.
 */
package es.ja.chie.backoffice.business.converter.autoconsumo;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.PuntoSuministroDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.PuntoSuministro;

import java.util.List;

public interface PuntoSuministroConverter extends BaseConverter<PuntoSuministro, PuntoSuministroDTO>{

	/**
	 * Entity-side list conversion, with the parent Autoconsumo entity passed in next to the DTO
	 * list.
	 */
	List<PuntoSuministro> convertListDTOSetAutoconsumo(Autoconsumo autoconsumo, List<PuntoSuministroDTO> puntosSuministro,
			ContextConverter context);
	/**
	 * DTO-side list conversion, with the parent Autoconsumo DTO passed in next to the entity list.
	 */
	List<PuntoSuministroDTO> convertListDTOAutoconsumo(List<PuntoSuministro> puntosSuministro, AutoconsumoDTO autoconsumoDTO,
			ContextConverter context);
	/**
	 * Returns a single DTO from the form data.
	 */
	PuntoSuministroDTO convertFromEntregaVea(DatosFormularioDTO datosFormulario);


}
