package es.ja.chie.backoffice.api.service.modelado;

import java.util.List;

import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;

/**
 * Servicio de entregas VEA.
 */
public interface EntregaVeaService {

	boolean save(EntregaVeaDTO dto);

	EntregaVeaDTO findById(Long id);

	EntregaVeaDTO findByIdExpedienteTrewa(Long idExpediente);

	/** Entrega con ese id de la VEA; null si no está guardada. */
	EntregaVeaDTO findByIdVea(String idVea);

	List<EntregaVeaDTO> findByProcedimientoAndProcesada(String procedimiento, boolean procesada);

	/** Entregas de un procedimiento aún sin procesar. */
	List<EntregaVeaDTO> findByProcedimientoNoProcesada(String procedimiento);
}
