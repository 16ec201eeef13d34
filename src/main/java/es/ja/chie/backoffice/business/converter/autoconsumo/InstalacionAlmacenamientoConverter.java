/*
 * Converts InstalacionAlmacenamiento entities to and from InstalacionesAlmacenamientoDTO, whose
 * name is plural while the entity's is singular. Besides the single-item BaseConverter operations,
 * it reads form data into a list of DTOs and converts whole lists in either direction, passing the
 * parent Autoconsumo of the target type along.
 */
package es.ja.chie.backoffice.business.converter.autoconsumo;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.InstalacionesAlmacenamientoDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.InstalacionAlmacenamiento;

import java.util.List;

public interface InstalacionAlmacenamientoConverter extends BaseConverter<InstalacionAlmacenamiento, InstalacionesAlmacenamientoDTO>{

	/**
	 * Reads the form data into a list of DTOs rather than a single one.
	 */
	List<InstalacionesAlmacenamientoDTO> convertFromEntregaVea(DatosFormularioDTO datosFormulario);

	/**
	 * Converts the DTO list into entities, with the target-side Autoconsumo entity given as the
	 * parent.
	 */
	List<InstalacionAlmacenamiento> convertListDTOSetAutoconsumo(Autoconsumo autoconsumo,
			List<InstalacionesAlmacenamientoDTO> instalacionesAlmacenamientoDTO, ContextConverter context);

	/**
	 * Converts the entity list into DTOs, with the target-side Autoconsumo DTO given as the
	 * parent; pass the same context used for the parent conversion.
	 */
	List<InstalacionesAlmacenamientoDTO> convertListDTOAutoconsumo(List<InstalacionAlmacenamiento> instalacionesAlmacenamiento,
			AutoconsumoDTO autoconsumo, ContextConverter context);

}
