/*
 * Converts AutoconsumoPS records to and from their DTOs, one at a time through the BaseConverter
 * operations or as whole lists tied to a parent Autoconsumo. Each list method receives the parent
 * on the target side of the conversion, plus a ContextConverter that can be shared with the
 * parent's own conversion.
 */
package es.ja.chie.backoffice.business.converter.autoconsumo;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoPsDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.AutoconsumoPS;

import java.util.List;

public interface AutoconsumoPSConverter extends BaseConverter<AutoconsumoPS, AutoconsumoPsDTO> {

	/**
	 * Returns a list rather than a single DTO, so one form can yield several records.
	 */
	List<AutoconsumoPsDTO> convertFromEntregaVea(DatosFormularioDTO datosFormulario);

	/**
	 * Turns the DTO list into entities, with the Autoconsumo entity they belong to passed in
	 * alongside.
	 */
	List<AutoconsumoPS> convertListDTOSetAutoconsumo(Autoconsumo autoconsumo,
			List<AutoconsumoPsDTO> autoconsumosPsDTO, ContextConverter context);

	/**
	 * Mirror of the DTO-to-entity list method, going from entities to DTOs with the parent
	 * Autoconsumo DTO passed in.
	 */
	List<AutoconsumoPsDTO> convertListDTOAutoconsumo(List<AutoconsumoPS> autoconsumosPs,
			AutoconsumoDTO autoconsumo, ContextConverter context);

}
