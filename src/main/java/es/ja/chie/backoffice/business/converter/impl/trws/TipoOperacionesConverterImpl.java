/*
 * Converter bean between TipoOperaciones and TipoOperacionesDTO, called by
 * TareasCondicionesConverterImpl for the operation type of each task condition. It creates fresh
 * entity and DTO instances, and its attribute-copy overrides copy no fields.
 */
package es.ja.chie.backoffice.business.converter.impl.trws;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.trws.TareasCondicionesConverter;
import es.ja.chie.backoffice.business.converter.trws.TipoOperacionesConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TipoOperacionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.TipoOperaciones;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class TipoOperacionesConverterImpl extends BaseConverterImpl<TipoOperaciones, TipoOperacionesDTO>
		implements TipoOperacionesConverter {

	private static final long serialVersionUID = 2670019666330920457L;
	
	/**
	 * TareasCondicionesConverterImpl injects TipoOperacionesConverter, so this field closes a
	 * circular dependency that Spring resolves through field injection.
	 */
	@Autowired
	private TareasCondicionesConverter tareasCondicionesConverter;
	
	@Override
	public TipoOperacionesDTO crearInstanciaDTO() {
		return new TipoOperacionesDTO();
	}

	@Override
	public TipoOperaciones crearInstanciaEntity() {
		return new TipoOperaciones();
	}

	@Override
	public void setAtributosDTO(TipoOperaciones entity, TipoOperacionesDTO dto, ContextConverter context) {
	}

	@Override
	public void setAtributosEntity(TipoOperacionesDTO dto, TipoOperaciones entity, ContextConverter context) {
	}

}
