/*
 * TipoConductor converter: it gives BaseConverterImpl new TipoConductor and TipoConductorDTO
 * instances to fill, and its two attribute hooks set no field in either direction.
 */
package es.ja.chie.backoffice.business.converter.impl.invener;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.invener.TipoConductorConverter;
import es.ja.chie.backoffice.dto.invener.TipoConductorDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TipoConductor;

import org.springframework.stereotype.Component;

@Component
public class TipoConductorConverterImpl extends BaseConverterImpl<TipoConductor, TipoConductorDTO> implements TipoConductorConverter {

	@Override
	public TipoConductorDTO crearInstanciaDTO() {
		return new TipoConductorDTO();
	}

	@Override
	public TipoConductor crearInstanciaEntity() {
		return new TipoConductor();
	}

	/**
	 * Leaves the DTO as created; TramoLineaElectricaConverterImpl uses this converter for each
	 * segment's conductor type.
	 */
	@Override
	public void setAtributosDTO(TipoConductor entity, TipoConductorDTO dto, ContextConverter context) {

	}

	@Override
	public void setAtributosEntity(TipoConductorDTO dto, TipoConductor entity, ContextConverter context) {

	}

}
