/*
 * Converts InstalacionGeneracion entities to and from InstalacionesGeneracionDTO. Besides the
 * single-item BaseConverter operations, it reads form data into a DTO list and converts lists in
 * both directions, each time taking the parent Autoconsumo of the target type and a
 * ContextConverter.
 */
package es.ja.chie.backoffice.business.converter.autoconsumo;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.InstalacionesGeneracionDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.InstalacionGeneracion;

import java.util.List;

public interface InstalacionGeneracionConverter extends BaseConverter<InstalacionGeneracion, InstalacionesGeneracionDTO>{


	/**
	 * Yields a list, since the form data can describe several records.
	 */
	List<InstalacionesGeneracionDTO> convertFromEntregaVea(DatosFormularioDTO datosFormulario);

	/**
	 * Builds entities from DTOs, with the Autoconsumo entity on the target side passed in.
	 */
	List<InstalacionGeneracion> convertListDTOSetAutoconsumo(Autoconsumo autoconsumo,
			List<InstalacionesGeneracionDTO> instalacionesGeneracionDTO, ContextConverter context);

	/**
	 * Builds DTOs from entities, with the Autoconsumo DTO on the target side passed in.
	 */
	List<InstalacionesGeneracionDTO> convertListDTOAutoconsumo(List<InstalacionGeneracion> instalacionesGeneracion,
			AutoconsumoDTO autoconsumo, ContextConverter context);
}
