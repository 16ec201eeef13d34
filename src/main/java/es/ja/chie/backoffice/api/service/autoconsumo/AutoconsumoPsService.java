package es.ja.chie.backoffice.api.service.autoconsumo;

import java.util.List;

import javax.validation.ValidationException;

import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoPsDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;

/**
 * Servicio de puntos de suministro de autoconsumo.
 */
public interface AutoconsumoPsService {

	/** Valida un punto de suministro de autoconsumo. */
	List<MensajeValidacionDTO> validate(AutoconsumoPsDTO autoconsumoPs)
			throws ValidationException, javax.xml.bind.ValidationException;
}
