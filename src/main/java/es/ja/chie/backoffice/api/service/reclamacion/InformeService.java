/*
 * Declares the report operations of a claim: listing its reports, listing the report requests
 * still in force for a Trewa file and a claim, deleting a report, unlinking a request or a report,
 * reading an interested party's full name and copying Trewa document data onto a list of reports.
 * Both validate and validateAndSave declare javax.xml.bind.ValidationException, which callers must
 * handle.
 */
package es.ja.chie.backoffice.api.service.reclamacion;

import java.util.List;

import javax.xml.bind.ValidationException;

import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.comun.ResultadoDTO;
import es.ja.chie.backoffice.dto.reclamacion.informes.InformeDTO;

/**
 * Servicio de informes de reclamaciones.
 */
public interface InformeService {

	List<InformeDTO> findInformesByIdReclamacion(Long idReclamacion);

	List<InformeDTO> getSolicitudInformesVigentes(Long idExpedienteTrewa, Long idReclamacion);

	void deleteInformeById(Long idInforme);

	void desasociarSolicitudInforme(Long idInforme);

	void desasociarInforme(Long idInforme);

	String obtenerNombreYApellidosInteresado(Long idInteresadoTrewa);

	List<InformeDTO> volcarInformacionDocumentosTrewa(Long idExpediente, List<InformeDTO> informes);

	List<MensajeValidacionDTO> validate(InformeDTO informeDTO) throws ValidationException;

	ResultadoDTO validateAndSave(InformeDTO dto) throws ValidationException;
}
