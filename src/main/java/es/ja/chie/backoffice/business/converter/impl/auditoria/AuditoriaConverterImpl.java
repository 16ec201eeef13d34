/*
 * Converts between Auditoria entities and AuditoriaDTO objects for the inherited BaseConverterImpl
 * flow. The factory methods return new instances, and the two attribute hooks copy the same four
 * fields in opposite directions. Neither hook reads the ContextConverter argument or converts
 * nested objects.
 */
package es.ja.chie.backoffice.business.converter.impl.auditoria;

import es.ja.chie.backoffice.business.converter.auditoria.AuditoriaConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.dto.auditoria.AuditoriaDTO;
import es.ja.chie.backoffice.model.entity.impl.Auditoria;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class AuditoriaConverterImpl
		extends BaseConverterImpl<Auditoria, AuditoriaDTO>
		implements AuditoriaConverter {

	private static final long serialVersionUID = 4768941050324664076L;

	private static final Log LOG = LogFactory.getLog(AuditoriaConverterImpl.class);

	@Override
	public AuditoriaDTO crearInstanciaDTO() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new AuditoriaDTO();
	}

	@Override
	public Auditoria crearInstanciaEntity() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new Auditoria();
	}

	/**
	 * A direct copy of accion, nifUsuario, fechaAccion and exito from the entity into the DTO,
	 * with no conversion of any value.
	 */
	@Override
	public void setAtributosDTO(Auditoria entity, AuditoriaDTO dto, ContextConverter context) {
		LOG.trace("INICIO");
		dto.setAccion(entity.getAccion());
		dto.setNifUsuario(entity.getNifUsuario());
		dto.setFechaAccion(entity.getFechaAccion());
		dto.setExito(entity.getExito());
		LOG.trace("FIN");
	}

	/**
	 * This is the inverse of setAtributosDTO and uses the same four fields, so a round trip passes
	 * them through unchanged.
	 */
	@Override
	public void setAtributosEntity(AuditoriaDTO dto, Auditoria entity, ContextConverter context) {
		LOG.trace("INICIO");
		entity.setAccion(dto.getAccion());
		entity.setNifUsuario(dto.getNifUsuario());
		entity.setFechaAccion(dto.getFechaAccion());
		entity.setExito(dto.getExito());
		LOG.trace("FIN");
	}

}
