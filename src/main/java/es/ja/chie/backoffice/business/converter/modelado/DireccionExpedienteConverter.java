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
	DireccionExpedienteDTO convertDireccionExpediente(String alternativaDomicilioNotificacion, EntregaVeaDTO e, String suministroPrincipal);
	DireccionExpedienteDTO convertDireccionExpedienteReclamaciones(String alternativaDomicilioNotificacion, EntregaVeaDTO e, String suministroPrincipal);
	/**
	 * Unlike the others, takes tipoVia and no notification alternative or suministroPrincipal.
	 */
	DireccionExpedienteDTO convertDireccionExpedienteAutoconsumo(EntregaVeaDTO e, String tipoVia);
	/**
	 * Overload with a leading tipoVia; three String arguments, so their order must be kept.
	 */
	DireccionExpedienteDTO convertDireccionExpedienteReclamaciones(String tipoVia, String alternativaDomicilioNotificacion, EntregaVeaDTO e, String suministroPrincipal);
}
