/*
 * Converts reclamations between Reclamacion and ReclamacionDTO and builds a ReclamacionDTO from
 * form data. It also offers a pair of methods, named DatosPrimitivos, that convert in each
 * direction separately from the inherited conversions.
 */
package es.ja.chie.backoffice.business.converter.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;

public interface ReclamacionConverter extends BaseConverter<Reclamacion, ReclamacionDTO> {

	ReclamacionDTO convertFromEntregaVea(DatosFormularioDTO datosFormulario);
	ReclamacionDTO convertDatosPrimitivosDTO(Reclamacion reclamacion);
	Reclamacion convertDatosPrimitivosEntity(ReclamacionDTO reclamacionDto);
}
