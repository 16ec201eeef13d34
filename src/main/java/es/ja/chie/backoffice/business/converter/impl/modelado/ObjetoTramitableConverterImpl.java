/*
 * Converts the shared parts of a tramitable object between entity and DTO, for any subclass that
 * fills in the concrete entity and DTO types. The hooks called by BaseConverterImpl handle the
 * nested expedientes, the persons attached to the object and its tipo, each through its own
 * injected converter. The DTO direction fills all three nested parts. The entity direction clears
 * expedientes and rebuilds only persons and tipo. convertDatosBasicos builds a lighter DTO whose
 * persons come from the basic-data list conversion and which has no expedientes.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.business.converter.modelado.ObjetoTramitableConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaObjetoTramitableConverter;
import es.ja.chie.backoffice.business.converter.modelado.TipoObjetoTramitableConverter;
import es.ja.chie.backoffice.dto.modelado.ObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.ObjetoTramitable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public abstract class ObjetoTramitableConverterImpl<E extends ObjetoTramitable, D extends ObjetoTramitableDTO>
		extends BaseConverterImpl<E, D> implements ObjetoTramitableConverter<E, D> {

	private static final long serialVersionUID = 1466669498660517992L;


	private static final Log LOG = LogFactory.getLog(ObjetoTramitableConverterImpl.class);

	/**
	 * Injected converters, shared with subclasses so they can reuse them on their own fields.
	 */
	@Autowired
	protected PersonaObjetoTramitableConverter personaObjetoTramitableConverter;

	@Autowired
	protected TipoObjetoTramitableConverter tipoObjetoTramitableConverter;
	
	@Autowired
	private ExpedienteConverter expedienteConverter;

	@Override
	public void setAtributosDTO(E entity, D dto, ContextConverter context) {
		LOG.trace("INICIO");
		// Expedientes are converted only in this direction, with the same context as the other
		// nested parts.
		dto.setExpedientes(expedienteConverter.convertListDTO(entity.getExpedientes(), context));
		// Personas objeto tramitable
		dto.setPersonasObjetoTramitables(
				personaObjetoTramitableConverter.convertListDTO(entity.getPersonaObjetoTramitables(), context));
		// Tipo objeto tramitable
		dto.setTipoObjetoTramitable(
				tipoObjetoTramitableConverter.convert(entity.getTipoObjetoTramitable(), context));
		LOG.trace("FIN");
	}

	@Override
	public void setAtributosEntity(D dto, E entity, ContextConverter context) {
		LOG.trace("INICIO");
		// The DTO's expedientes are never read here, so after this call the entity has no
		// expedientes, whatever it held before.
		entity.setExpedientes(null);
		// Personas objeto tramitable
		entity.setPersonaObjetoTramitables(
				personaObjetoTramitableConverter.convertListEntity(dto.getPersonasObjetoTramitables(), context));
		// Tipo objeto tramitable
		entity.setTipoObjetoTramitable(
				tipoObjetoTramitableConverter.convert(dto.getTipoObjetoTramitable(), context));
		LOG.trace("FIN");
	}

	@Override
	public D convertDatosBasicos(E entity, ContextConverter context) {
		LOG.trace("INICIO");
		// The base class builds the DTO first. Only persons and tipo are added on top, so a DTO
		// from this path always lacks expedientes.
		D dto = super.convertDatosBasicos(entity, context);
		// Personas objeto tramitable
		dto.setPersonasObjetoTramitables(
				personaObjetoTramitableConverter.convertListDatosBasicosDTO(entity.getPersonaObjetoTramitables(), context));
		// Tipo objeto tramitable
		dto.setTipoObjetoTramitable(
				tipoObjetoTramitableConverter.convert(entity.getTipoObjetoTramitable(), context));
		
		LOG.trace("FIN");
		return dto;
		
	}
}
