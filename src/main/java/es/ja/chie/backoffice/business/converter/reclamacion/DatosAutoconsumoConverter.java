/*
 * Converts between DatosAutoconsumo and DatosAutoconsumoDTO, and builds a DatosAutoconsumoDTO from
 * submitted DatosFormularioDTO form data without any key or prefix argument.
 */
package es.ja.chie.backoffice.business.converter.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosAutoconsumoDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.DatosAutoconsumo;

public interface DatosAutoconsumoConverter extends BaseConverter<DatosAutoconsumo, DatosAutoconsumoDTO> {

	public DatosAutoconsumoDTO convertFromEntregaVea(DatosFormularioDTO datosFormularioDTO);
}
