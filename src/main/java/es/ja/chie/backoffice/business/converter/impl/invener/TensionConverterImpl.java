/*
 * Tension converter: it supplies new Tension and TensionDTO instances to BaseConverterImpl, and
 * its two attribute hooks copy no field in either direction.
 */
package es.ja.chie.backoffice.business.converter.impl.invener;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.invener.TensionConverter;
import es.ja.chie.backoffice.dto.invener.TensionDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.Tension;

import org.springframework.stereotype.Component;

@Component
public class TensionConverterImpl extends BaseConverterImpl<Tension, TensionDTO> implements TensionConverter {

	@Override
	public TensionDTO crearInstanciaDTO() {
		return new TensionDTO();
	}

	@Override
	public Tension crearInstanciaEntity() {
		return new Tension();
	}

	/**
	 * Leaves the DTO as created; TramoLineaElectricaConverterImpl calls this converter for
	 * nominal, maximum and construction tension.
	 */
	@Override
	public void setAtributosDTO(Tension entity, TensionDTO dto, ContextConverter context) {

	}

	@Override
	public void setAtributosEntity(TensionDTO dto, Tension entity, ContextConverter context) {

	}

}
