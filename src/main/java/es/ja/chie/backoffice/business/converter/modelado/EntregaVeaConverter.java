package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.EntregaVea;

/**
 * Binds EntregaVea to EntregaVeaDTO; besides BaseConverter, it offers a conversion limited to
 * basic fields.
 */
public interface EntregaVeaConverter extends BaseConverter<EntregaVea, EntregaVeaDTO> {

	/**
	 * Convierte los datos no complejos de la entrega desde el DTO a la entidad.
	 */
	EntregaVea convertDatosBasicosEntregaVea(EntregaVeaDTO entregaVeaDTO);

}
