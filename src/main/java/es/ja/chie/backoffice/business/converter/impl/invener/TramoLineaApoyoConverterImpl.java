/*
 * Converts the link records joining a TramoLineaElectrica with an Apoyo, in both directions, by
 * delegating each end to its own converter with the caller's context. ApoyoConverterImpl and
 * TramoLineaElectricaConverterImpl both convert their link lists through this class, so the three
 * converters reference one another.
 */
package es.ja.chie.backoffice.business.converter.impl.invener;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.invener.ApoyoConverter;
import es.ja.chie.backoffice.business.converter.invener.TramoLineaApoyoConverter;
import es.ja.chie.backoffice.business.converter.invener.TramoLineaElectricaConverter;
import es.ja.chie.backoffice.dto.invener.TramoLineaApoyoDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TramoLineaApoyo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TramoLineaApoyoConverterImpl extends BaseConverterImpl<TramoLineaApoyo, TramoLineaApoyoDTO> implements TramoLineaApoyoConverter {

	/**
	 * Both injected converters call back into this one for their link lists, forming a cycle of
	 * converter references.
	 */
	@Autowired
	private TramoLineaElectricaConverter tramoLineaElectricaConverter;
	@Autowired
	private ApoyoConverter apoyoConverter;
	
	@Override
	public TramoLineaApoyoDTO crearInstanciaDTO() {
		return new TramoLineaApoyoDTO();
	}

	@Override
	public TramoLineaApoyo crearInstanciaEntity() {
		return new TramoLineaApoyo();
	}

	/**
	 * Both ends are converted with the same context object that the caller passed in.
	 */
	@Override
	public void setAtributosDTO(TramoLineaApoyo entity, TramoLineaApoyoDTO dto, ContextConverter context) {
		dto.setTramoLineaElectrica(tramoLineaElectricaConverter.convert(entity.getTramoLineaElectrica(), context));
		dto.setApoyo(apoyoConverter.convert(entity.getApoyo(), context));
		
	}

	/**
	 * Both references are always overwritten with whatever the converters return for the DTO's
	 * values.
	 */
	@Override
	public void setAtributosEntity(TramoLineaApoyoDTO dto, TramoLineaApoyo entity, ContextConverter context) {
		entity.setTramoLineaElectrica(tramoLineaElectricaConverter.convert(dto.getTramoLineaElectrica(), context));
		entity.setApoyo(apoyoConverter.convert(dto.getApoyo(), context));
		
		
	}

	

}
