/*
 * Converts TramoLineaElectrica between entity and DTO. Four enum attributes (Frecuencia,
 * TipoTramo, NumeroCircuitos, EstadoOperacion) are mapped with fromValor toward the DTO and
 * getValor back. The three tension references and the conductor type go through their own
 * converters, and the support links through TramoLineaApoyoConverter, all with the caller's
 * context. The basic-data hooks do no conversion.
 */
package es.ja.chie.backoffice.business.converter.impl.invener;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.invener.TensionConverter;
import es.ja.chie.backoffice.business.converter.invener.TipoConductorConverter;
import es.ja.chie.backoffice.business.converter.invener.TramoLineaApoyoConverter;
import es.ja.chie.backoffice.business.converter.invener.TramoLineaElectricaConverter;
import es.ja.chie.backoffice.dto.enums.EstadoOperacion;
import es.ja.chie.backoffice.dto.enums.Frecuencia;
import es.ja.chie.backoffice.dto.enums.NumeroCircuitos;
import es.ja.chie.backoffice.dto.enums.TipoTramo;
import es.ja.chie.backoffice.dto.invener.TramoLineaElectricaDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TramoLineaElectrica;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TramoLineaElectricaConverterImpl extends BaseConverterImpl<TramoLineaElectrica, TramoLineaElectricaDTO> implements TramoLineaElectricaConverter {

	/**
	 * Serialization version id; keep it fixed while serialized forms must stay compatible.
	 */
	private static final long serialVersionUID = -3931997779799927345L;

	/**
	 * Used only for the links list; that converter calls back into this class for each link's
	 * segment.
	 */
	@Autowired
	private TramoLineaApoyoConverter tramoLineaApoyoConverter;

	@Autowired
	private TipoConductorConverter tipoConductorConverter;

	/**
	 * Called three times per conversion, once each for nominal, maximum and construction tension.
	 */
	@Autowired
	private TensionConverter tensionConverter;
	
	@Override
	public TramoLineaElectricaDTO crearInstanciaDTO() {
		return new TramoLineaElectricaDTO();
	}

	@Override
	public TramoLineaElectrica crearInstanciaEntity() {
		return new TramoLineaElectrica();
	}

	/**
	 * Each enum is resolved from the entity's stored value, and each tension and the conductor
	 * type are converted separately with the shared context.
	 */
	@Override
	public void setAtributosDTO(TramoLineaElectrica entity, TramoLineaElectricaDTO dto, ContextConverter context) {
		dto.setFrecuencia(Frecuencia.fromValor(entity.getFrecuencia()));
		dto.setTipoTramo(TipoTramo.fromValor(entity.getTipoTramo()));
		dto.setNumeroCircuitos(NumeroCircuitos.fromValor(entity.getNumeroCircuitos()));
		dto.setEstadoOperacion(EstadoOperacion.fromValor(entity.getEstadoOperacion()));
		
		dto.setTensionNominal(tensionConverter.convert(entity.getTensionNominal(), context));
		dto.setTensionMaxima(tensionConverter.convert(entity.getTensionMaxima(), context));
		dto.setTensionConstruccion(tensionConverter.convert(entity.getTensionConstruccion(), context));
		dto.setTipoConductor(tipoConductorConverter.convert(entity.getTipoConductor(), context));
		
		// The entity's links list must be non-null, since isEmpty is called on it; when empty, the
		// DTO gets a new ArrayList instead of a delegated conversion.
		if (entity.getTramosLineasApoyos().isEmpty()) {
			dto.setTramosLineasApoyos(new ArrayList<>());
		}
		else {
			dto.setTramosLineasApoyos(tramoLineaApoyoConverter.convertListDTO(entity.getTramosLineasApoyos(), context));
		}
		
	}

	/**
	 * Null enums on the DTO keep the entity's existing values, but tensions, conductor type and
	 * links are always overwritten.
	 */
	@Override
	public void setAtributosEntity(TramoLineaElectricaDTO dto, TramoLineaElectrica entity, ContextConverter context) {
		if (dto.getFrecuencia() != null) {
			entity.setFrecuencia(dto.getFrecuencia().getValor());
		}
		
		if (dto.getTipoTramo() != null) {
			entity.setTipoTramo(dto.getTipoTramo().getValor());
		}
		
		if (dto.getEstadoOperacion() != null) {
			entity.setEstadoOperacion(dto.getEstadoOperacion().getValor());
		}
		
		if (dto.getNumeroCircuitos() != null) {
			entity.setNumeroCircuitos(dto.getNumeroCircuitos().getValor());
		}
		
		entity.setTensionNominal(tensionConverter.convert(dto.getTensionNominal(), context));
		entity.setTensionMaxima(tensionConverter.convert(dto.getTensionMaxima(), context));
		entity.setTensionConstruccion(tensionConverter.convert(dto.getTensionConstruccion(), context));
		entity.setTipoConductor(tipoConductorConverter.convert(dto.getTipoConductor(), context));
		
		// Same empty-list rule as the DTO direction, so dto.getTramosLineasApoyos() must not be
		// null.
		if (dto.getTramosLineasApoyos().isEmpty()) {
			entity.setTramosLineasApoyos(new ArrayList<>());
		}
		else {
			entity.setTramosLineasApoyos(tramoLineaApoyoConverter.convertListEntity(dto.getTramosLineasApoyos(), context));
		}
		
	}

	/**
	 * Returns null for any input, so callers get no basic-data DTO from this converter.
	 */
	@Override
	public TramoLineaElectricaDTO convertDatosBasicos(TramoLineaElectrica entity, ContextConverter context) {
		return null;
	}

	/**
	 * Does nothing, so the DTO passed in is left unchanged.
	 */
	@Override
	public void setAtributosDatosBasicosDTO(TramoLineaElectrica entity, TramoLineaElectricaDTO dto, ContextConverter context) {
		
	}

}
