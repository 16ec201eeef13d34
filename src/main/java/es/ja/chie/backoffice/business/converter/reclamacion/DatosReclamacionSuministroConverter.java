/*
 * Converts between DatosReclamacionSuministro and its DTO, and offers three ways to build that DTO
 * from DatosFormularioDTO form data. The three are named for different submissions: the general
 * entrega, reclamaciones, and reclamaciones for a new supply. None of them takes a key or prefix,
 * unlike the address and person converters.
 */
package es.ja.chie.backoffice.business.converter.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosReclamacionSuministroDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.DatosReclamacionSuministro;

public interface DatosReclamacionSuministroConverter
		extends BaseConverter<DatosReclamacionSuministro, DatosReclamacionSuministroDTO> {

	public DatosReclamacionSuministroDTO convertFromEntregaVea(DatosFormularioDTO datosFormulario);

	public DatosReclamacionSuministroDTO convertFromEntregaVeaReclamaciones(DatosFormularioDTO datosFormulario);

	public DatosReclamacionSuministroDTO convertFromEntregaVeaReclamacionesNuevoSuministro(
			DatosFormularioDTO datosFormularioDTO);
}
