/*
 * Validates and summarises the reasons for a claim about a new or an existing supply. The panel
 * methods return the texts as a list of strings, and the validations return messages instead of
 * throwing.
 */
package es.ja.chie.backoffice.api.service.reclamacion;

import java.time.LocalDate;
import java.util.List;

import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosReclamacionSuministroDTO;

/**
 * Servicio de los motivos de una reclamación sobre suministro existente o nuevo.
 */
public interface DatosReclamacionSuministroService {

	List<MensajeValidacionDTO> validarRazonesReclamacionSobreNuevoSuministro(
			DatosReclamacionSuministroDTO razonesReclamacionSobreNuevoSuministro);

	List<String> crearListaPanelMotivosSuministroExistente(DatosReclamacionSuministroDTO datos);

	List<String> crearListaPanelMotivosNuevoSuministro(DatosReclamacionSuministroDTO datos);

	/**
	 * Date-range check that takes the names of both fields and the message to report.
	 */
	List<MensajeValidacionDTO> validacionFechas(LocalDate fechaIni, LocalDate fechaFin, String campo1, String campo2,
			String message);

	/**
	 * Same check with an extra Boolean flag first; the remaining parameters match the other
	 * overload.
	 */
	List<MensajeValidacionDTO> validacionFechas(Boolean check, LocalDate fechaIni, LocalDate fechaFin, String campo1,
			String campo2, String message);
}
