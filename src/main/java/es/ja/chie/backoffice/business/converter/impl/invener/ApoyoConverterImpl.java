/*
 * Converts Apoyo between entity and DTO in both directions. Funcion, Material and Tipo are held as
 * stored values on the entity and as enums on the DTO, translated with fromValor one way and
 * getValor the other. The list of line-segment links is handed to TramoLineaApoyoConverter, which
 * in turn calls back into this converter for each link's Apoyo.
 */
package es.ja.chie.backoffice.business.converter.impl.invener;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.invener.ApoyoConverter;
import es.ja.chie.backoffice.business.converter.invener.TramoLineaApoyoConverter;
import es.ja.chie.backoffice.dto.enums.Funcion;
import es.ja.chie.backoffice.dto.enums.Material;
import es.ja.chie.backoffice.dto.enums.Tipo;
import es.ja.chie.backoffice.dto.invener.ApoyoDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.Apoyo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ApoyoConverterImpl extends BaseConverterImpl<Apoyo, ApoyoDTO> implements ApoyoConverter {

	@Autowired
	private TramoLineaApoyoConverter tramoLineaApoyoConverter;
	
	@Override
	public ApoyoDTO crearInstanciaDTO() {
		return new ApoyoDTO();
	}

	@Override
	public Apoyo crearInstanciaEntity() {
		return new Apoyo();
	}

	/**
	 * Enums are looked up from the entity's stored values, and the links list is converted with
	 * the same context the caller passed in.
	 */
	@Override
	public void setAtributosDTO(Apoyo entity, ApoyoDTO dto, ContextConverter context) {
		dto.setFuncion(Funcion.fromValor(entity.getFuncion()));
		dto.setMaterial(Material.fromValor(entity.getMaterial()));
		dto.setTipo(Tipo.fromValor(entity.getTipo()));
		
		dto.setTramosLineasApoyos(tramoLineaApoyoConverter.convertListDTO(entity.getTramosLineasApoyos(), context));
		
	}

	/**
	 * A null enum on the DTO leaves the entity's current value untouched, while the links list is
	 * always replaced by the converted one.
	 */
	@Override
	public void setAtributosEntity(ApoyoDTO dto, Apoyo entity, ContextConverter context) {
		if (dto.getFuncion() != null) {
			entity.setFuncion(dto.getFuncion().getValor());
		}
		if (dto.getMaterial() != null) {
			entity.setMaterial(dto.getMaterial().getValor());
		}
		if (dto.getTipo() != null) {
			entity.setTipo(dto.getTipo().getValor());
		}
		
		entity.setTramosLineasApoyos(tramoLineaApoyoConverter.convertListEntity(dto.getTramosLineasApoyos(), context));
	}

	


}
