/*
 * Declares person conversions between Persona, PersonaDTO, submitted form data selected by a key,
 * and the trewa TrInteresado type.
 */
package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;

import javax.validation.Valid;

import trewa.bd.trapi.trapiui.tpo.TrInteresado;

public interface PersonaConverter extends BaseConverter<Persona, PersonaDTO> {

	public TrInteresado convertInteresado(@Valid PersonaDTO personaDTO);

	public PersonaDTO convertFromEntregaVea(String key, DatosFormularioDTO datosFormulario);
	public PersonaDTO convertFromEntregaVeaReclamacion(String key, DatosFormularioDTO datosFormulario);
	/**
	 * Unlike the two-argument convertFromEntregaVea, this overload returns nothing, so its results
	 * can only land in the PersonaDTO passed in.
	 */
	public void convertFromEntregaVea(PersonaDTO personaDTO, String key, DatosFormularioDTO datosFormulario);

	public PersonaDTO convertFromPersonaExpediente(Persona persona);
}
