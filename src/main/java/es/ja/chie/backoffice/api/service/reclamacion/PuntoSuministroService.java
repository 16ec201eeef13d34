/*
 * Declares claim supply point operations: lookup by CUPS, a general validation and a separate one
 * for a new point, copying the applicant's address onto a point, and validate-and-save. The copy
 * declares CloneNotSupportedException and the save declares javax.xml.bind.ValidationException, so
 * callers of either must catch or rethrow them.
 */
package es.ja.chie.backoffice.api.service.reclamacion;

import java.util.List;

import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.comun.ResultadoDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.PuntoSuministroDTO;

/**
 * Servicio de puntos de suministro de reclamaciones.
 */
public interface PuntoSuministroService {

	List<PuntoSuministroDTO> findByCups(String cups) throws Exception;

	List<MensajeValidacionDTO> validate(PuntoSuministroDTO reclamacionPS);

	List<MensajeValidacionDTO> validateNuevoPuntoSuministro(PuntoSuministroDTO reclamacionPS);

	PuntoSuministroDTO clonarDireccionSolicitante(PuntoSuministroDTO puntoSuministro, DireccionDTO direccion)
			throws CloneNotSupportedException;

	ResultadoDTO validateAndSave(PuntoSuministroDTO dto) throws javax.xml.bind.ValidationException;
}
