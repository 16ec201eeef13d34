package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.DireccionExpedienteDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.DireccionExpediente;

public interface DireccionExpedienteConverter extends BaseConverter<DireccionExpediente, DireccionExpedienteDTO> {
	/**
	 * Same parameter list as convertDireccionExpedienteReclamaciones below; only the method name
	 * chooses between them.
	 */
	DireccionExpedienteDTO convertDireccionExpediente(String key, EntregaVeaDTO entregaDTO, String tipoDireccion);
	DireccionExpedienteDTO convertDireccionExpedienteReclamaciones(String key, EntregaVeaDTO entregaDTO, String tipoDireccion);
	/**
	 * Unlike the others, takes no field-name prefix; it is chosen from the form data.
	 */
	DireccionExpedienteDTO convertDireccionExpedienteAutoconsumo(EntregaVeaDTO entregaDTO, String tipoDireccion);
	/**
	 * Overload with a prefijo and a sufijo; three String arguments, so their order must be kept.
	 */
	DireccionExpedienteDTO convertDireccionExpedienteReclamaciones(String prefijo, String sufijo, EntregaVeaDTO entregaDTO, String tipoDireccion);
}
