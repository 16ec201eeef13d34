/*
 * Declares the main claim operations: loading a claim by id through two methods, validation and
 * validate-and-save (both declaring ValidationException), adding an accordion message to an error
 * list, building the motives panel list from a claim and its type, mapping a claim type to a file
 * type, and building a file scope from a province code and that file type.
 */
package es.ja.chie.backoffice.api.service.reclamacion;

import java.util.List;

import javax.xml.bind.ValidationException;

import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.comun.ResultadoDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.TipoReclamacionDTO;

/**
 * Servicio de reclamaciones.
 */
public interface ReclamacionService {

	ReclamacionDTO findById(Long id);

	ResultadoDTO validateAndSave(ReclamacionDTO dto) throws ValidationException;

	List<MensajeValidacionDTO> validate(ReclamacionDTO reclamacion) throws ValidationException;

	List<MensajeValidacionDTO> comprobarAnadirMensajeAcordeon(String acordeon, List<MensajeValidacionDTO> listaErrores);

	String generarAmbitoExpediente(String codProv, String tipoExpediente);

	List<String> crearListaPanelMotivosReclamacion(ReclamacionDTO recl, TipoReclamacionDTO tipoReclamacion);

	String obtenerTipoExpedientePorTipoReclamacion(TipoReclamacionDTO tipoReclamacion);

	ReclamacionDTO findReclamacionById(Long idReclamacion);
}
