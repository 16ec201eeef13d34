/*
 * Registers a Spring converter between TareasCondiciones and TareasTRWSDTO. Its DTO factory
 * returns a new TareasTRWSDTO, and neither attribute-copy override writes any field.
 */
package es.ja.chie.backoffice.business.converter.impl.trws;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.trws.TareasCondicionesRWSConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasTRWSDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.TareasCondiciones;

import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class TareasCondicionesTRWSConverterImpl extends BaseConverterImpl<TareasCondiciones, TareasTRWSDTO>
		implements TareasCondicionesRWSConverter {

	private static final long serialVersionUID = 6216232671366498780L;

	@Override
	public TareasTRWSDTO crearInstanciaDTO() {
		// Each call returns a separate instance, so DTOs from different conversions share no
		// state.
		return new TareasTRWSDTO();
	}

	@Override
	public TareasCondiciones crearInstanciaEntity() {
		return null;
	}

	@Override
	public void setAtributosDTO(TareasCondiciones entity, TareasTRWSDTO dto, ContextConverter context) {
	}

	@Override
	public void setAtributosEntity(TareasTRWSDTO dto, TareasCondiciones entity, ContextConverter context) {
	}

}
