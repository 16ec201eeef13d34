/*
 * Converts the link between a person, a role and an expediente in both directions, delegating each
 * nested object to its own converter through BaseConverterImpl's hooks. Only the DTO direction
 * fills the expediente, and it uses the lighter basic-data conversion for it. Also copies an array
 * of TrInteresadoExpediente into a list.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaExpedienteConverter;
import es.ja.chie.backoffice.business.converter.modelado.RolConverter;
import es.ja.chie.backoffice.dto.modelado.PersonaExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.PersonaExpediente;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

import trewa.bd.trapi.trapiui.tpo.TrInteresadoExpediente;

@Configuration
@Component
public class PersonaExpedienteConverterImpl extends BaseConverterImpl<PersonaExpediente, PersonaExpedienteDTO>
		implements PersonaExpedienteConverter {
	
	private static final long serialVersionUID = -2086076118170934486L;
	
	private static final Log LOG = LogFactory.getLog(PersonaExpedienteConverterImpl.class);


	@Autowired
	private PersonaConverter personaConverter;
	@Autowired
	private RolConverter rolConverter;
	@Autowired
	private ExpedienteConverter expedienteConverter;
	

	@Override
	public PersonaExpedienteDTO crearInstanciaDTO() {
		LOG.trace("INICIO");
		LOG.trace("FIN");

		return new PersonaExpedienteDTO();
	}

	@Override
	public PersonaExpediente crearInstanciaEntity() {
		LOG.trace("INICIO");
		LOG.trace("FIN");

		return new PersonaExpediente();
	}

	@Override
	public void setAtributosDTO(PersonaExpediente entity, PersonaExpedienteDTO dto, ContextConverter context) {
		LOG.trace("INICIO");


		// The person and role get full conversions. The expediente gets only convertDatosBasicos,
		// which keeps the nested DTO smaller.
		dto.setPersonaDTO(personaConverter.convert(entity.getPersona(), context));
		dto.setRolDTO(rolConverter.convert(entity.getRol(), context));
		dto.setExpedienteDTO(expedienteConverter.convertDatosBasicos(entity.getExpediente(), context));
		LOG.trace("FIN");
	}

	@Override
	public void setAtributosEntity(PersonaExpedienteDTO dto, PersonaExpediente entity, ContextConverter context) {
		LOG.trace("INICIO");
		// The expediente is not copied back, so the entity keeps whatever expediente it already
		// had.
		entity.setPersona(personaConverter.convert(dto.getPersonaDTO(), context));
		entity.setRol(rolConverter.convert(dto.getRolDTO(), context));
		LOG.trace("FIN");
	}

	@Override
	public List<TrInteresadoExpediente> convertInteresadosTrewaToList(TrInteresadoExpediente[] interesadosTrewa){
		// The copy into a new ArrayList gives a resizable list that is detached from the array.
		// Arrays.asList alone would be fixed-size and write through to the array. A null array is
		// rejected by Arrays.asList.
		return new ArrayList<TrInteresadoExpediente>(Arrays.asList(interesadosTrewa));
	}


}
