/*
 * Converts PuntoSuministro records and their DTOs for an Autoconsumo, individually or as lists
 * that carry the parent on the target side. It maps the same entity and DTO pair as
 * PuntoSuministroConverter, but reads form data into a list where that interface returns a single
 * DTO.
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

public interface AutoconsumoPuntoSuministroConverter extends BaseConverter<PuntoSuministro, PuntoSuministroDTO> {

	/**
	 * Produces a list of DTOs from the form data, so one form can describe several records.
	 */
	List<PuntoSuministroDTO> convertFromEntregaVea(DatosFormularioDTO datosFormulario);

	/**
	 * Builds entities from the DTO list, with the owning Autoconsumo entity supplied for the
	 * conversion.
	 */
	List<PuntoSuministro> convertListDTOSetAutoconsumo(Autoconsumo autoconsumo,
			List<PuntoSuministroDTO> puntosSuministroDTO, ContextConverter context);

	/**
	 * Builds DTOs from the entity list, with the owning Autoconsumo DTO supplied; the context can
	 * be the one used for the parent.
	 */
	List<PuntoSuministroDTO> convertListDTOAutoconsumo(List<PuntoSuministro> puntosSuministro,
			AutoconsumoDTO autoconsumo, ContextConverter context);

}
