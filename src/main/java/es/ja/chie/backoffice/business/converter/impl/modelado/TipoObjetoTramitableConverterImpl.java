/*
 * Converts the tipo of a tramitable object in both directions for ObjetoTramitableConverterImpl.
 * The factories create fresh empty instances, and the attribute hooks add nothing. Each converted
 * tipo therefore holds only the fields BaseConverterImpl copies itself.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.TipoObjetoTramitableConverter;
import es.ja.chie.backoffice.dto.modelado.TipoObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.TipoObjetoTramitable;

import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class TipoObjetoTramitableConverterImpl extends BaseConverterImpl<TipoObjetoTramitable, TipoObjetoTramitableDTO> 
	implements TipoObjetoTramitableConverter {

	private static final long serialVersionUID = 8063471581433791780L;


	/**
	 * Each conversion starts from a new empty DTO, which BaseConverterImpl then fills.
	 */
	@Override
	public TipoObjetoTramitableDTO crearInstanciaDTO() {
		return new TipoObjetoTramitableDTO();
	}

	@Override
	public TipoObjetoTramitable crearInstanciaEntity() {
		return new TipoObjetoTramitable();
	}

	/**
	 * No tipo-specific fields are added beyond what the base class copies.
	 */
	@Override
	public void setAtributosDTO(TipoObjetoTramitable entity, TipoObjetoTramitableDTO dto, ContextConverter context) {


	}

	/**
	 * As in the DTO direction, the base class does all of the copying.
	 */
	@Override
	public void setAtributosEntity(TipoObjetoTramitableDTO dto, TipoObjetoTramitable entity,
			ContextConverter context) {


	}

}
