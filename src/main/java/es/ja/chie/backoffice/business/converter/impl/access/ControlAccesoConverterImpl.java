/*
 * Supplies the two factory methods that the inherited BaseConverterImpl flow needs for
 * ControlAcceso entities and ControlAccesoDTO objects. Both attribute hooks have empty bodies, so
 * no field of this pair is copied inside this class. The Spring @Component annotation registers it
 * as a bean.
 */
package es.ja.chie.backoffice.business.converter.impl.access;

import es.ja.chie.backoffice.business.converter.access.ControlAccesoConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.dto.access.ControlAccesoDTO;
import es.ja.chie.backoffice.model.entity.impl.ControlAcceso;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class ControlAccesoConverterImpl
		extends BaseConverterImpl<ControlAcceso, ControlAccesoDTO>
		implements ControlAccesoConverter {

	private static final long serialVersionUID = -2602307767729611525L;

	private static final Log LOG = LogFactory.getLog(ControlAccesoConverterImpl.class);

	/**
	 * Each call returns a new DTO, and the trace pair only marks entry and exit.
	 */
	@Override
	public ControlAccesoDTO crearInstanciaDTO() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new ControlAccesoDTO();
	}

	@Override
	public ControlAcceso crearInstanciaEntity() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new ControlAcceso();
	}

	@Override
	public void setAtributosDTO(ControlAcceso entity, ControlAccesoDTO dto, ContextConverter context) {
	}

	@Override
	public void setAtributosEntity(ControlAccesoDTO dto, ControlAcceso entity, ContextConverter context) {
	}

}
