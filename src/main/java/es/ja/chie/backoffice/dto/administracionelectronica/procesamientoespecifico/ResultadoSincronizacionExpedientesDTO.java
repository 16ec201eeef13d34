package es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico;

import java.io.Serializable;

import lombok.Data;

/**
 * Resultado de sincronizar las entregas VEAJA con el back office: total, sincronizados y fallidos.
 */
@Data
public class ResultadoSincronizacionExpedientesDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int totalExpedientes;

	private int expedientesSincronizados;

	private int expedientesFallidos;

	/**
	 * Suma una entrega sincronizada.
	 */
	public void incrementarExpedientesSincronizados() {
		expedientesSincronizados++;
	}

	/**
	 * Suma una entrega fallida.
	 */
	public void incrementarExpedientesFallidos() {
		expedientesFallidos++;
	}
}
