package es.ja.chie.backoffice.api.service.autoconsumo;

import java.util.List;

import javax.validation.ValidationException;

import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;

/**
 * Servicio de autoconsumos.
 */
public interface AutoconsumoService {

	/** Valida un autoconsumo. */
	List<MensajeValidacionDTO> validate(AutoconsumoDTO autoconsumo)
			throws ValidationException, javax.xml.bind.ValidationException;

	/** Ámbito del expediente VEAJA de autoconsumo para una provincia. */
	String generarAmbitoExpedienteVeaja(String codProv);
}
