package es.ja.chie.backoffice.api.trws.procesamientoespecifico;

import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

/**
 * Procesamiento específico de las entregas de un procedimiento.
 *
 * @param <F> formulario que resulta de la entrega
 */
public interface GestionProcedimientoService<F> {

	/**
	 * Procesa la entrega: crea el objeto tramitable del procedimiento con su expediente.
	 */
	void procesamientoEspecifico(EntregaVeaDTO entregaDTO);

	/**
	 * Formulario del procedimiento leído de la entrega.
	 */
	F obtenerFormularioProcesado(EntregaVeaDTO entregaVeaDTO);

	/**
	 * Tipo de operación y ámbito de la entrega.
	 */
	ExpedienteDTO obtenerTipoOperacionyAmbitoEntrega(EntregaVeaDTO entrega);
}
