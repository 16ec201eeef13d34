/*
 * Converts roles between entity and DTO for PersonaExpedienteConverterImpl. The factories create
 * fresh empty objects, and both attribute hooks are empty. Whatever BaseConverterImpl copies
 * itself is therefore all that a converted role carries.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.RolConverter;
import es.ja.chie.backoffice.dto.modelado.RolDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Rol;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class RolConverterImpl extends BaseConverterImpl<Rol, RolDTO> implements RolConverter {

	private static final long serialVersionUID = -1044322496546877966L;
	
	private static final Log LOG = LogFactory.getLog(RolConverterImpl.class);


	@Override
	public RolDTO crearInstanciaDTO() {
		LOG.trace("INICIO");

		LOG.trace("FIN");
		return new RolDTO();
	}

	@Override
	public Rol crearInstanciaEntity() {
		LOG.trace("INICIO");

		LOG.trace("FIN");
		return new Rol();
	}

	/**
	 * No role-specific fields are added beyond what the base class copies.
	 */
	@Override
	public void setAtributosDTO(Rol entity, RolDTO dto, ContextConverter context) {

	}

	/**
	 * As in the DTO direction, the base class does all of the copying.
	 */
	@Override
	public void setAtributosEntity(RolDTO dto, Rol entity, ContextConverter context) {

	}

}
