/*
 * Converts between PersonaExpediente and PersonaExpedienteDTO, and turns a trewa
 * TrInteresadoExpediente array into a List of the same element type.
 */
package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.modelado.PersonaExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.PersonaExpediente;

import java.util.List;

import trewa.bd.trapi.trapiui.tpo.TrInteresadoExpediente;

public interface PersonaExpedienteConverter extends BaseConverter<PersonaExpediente, PersonaExpedienteDTO> {
	List<TrInteresadoExpediente> convertInteresadosTrewaToList(TrInteresadoExpediente[] lista);
}
