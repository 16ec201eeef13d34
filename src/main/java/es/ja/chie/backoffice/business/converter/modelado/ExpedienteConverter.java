/*
 * Declares conversions between Expediente and ExpedienteDTO, plus mappings to and from trewa
 * types. The solicitante and representante interested parties become TrInteresado, and a
 * TrExpediente paired with its TrFaseActualExpediente becomes one ExpedienteDTO.
 */
package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;

import javax.validation.Valid;

import trewa.bd.trapi.trapiui.tpo.TrExpediente;
import trewa.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresado;

public interface ExpedienteConverter extends BaseConverter<Expediente, ExpedienteDTO> {
	public TrInteresado convertInteresadoSolicitante(@Valid ExpedienteDTO expedienteDTO);

	public TrInteresado convertInteresadoRepresentante(@Valid ExpedienteDTO expedienteDTO);

	ExpedienteDTO convertTrExpedienteYTrFaseActualExpedienteToExpedienteDTO(TrExpediente trExpediente, TrFaseActualExpediente trFaseActualExpediente);
}
