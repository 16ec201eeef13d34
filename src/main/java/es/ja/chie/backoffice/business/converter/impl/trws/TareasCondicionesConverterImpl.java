/*
 * Converts TareasCondiciones entities to TareasCondicionesDTO and back by delegating each
 * reference to its own converter: the tarea goes to TareasConverter and the tipo de operación goes
 * to TipoOperacionesConverter. Both directions pass the caller's context through to these nested
 * conversions.
 */
package es.ja.chie.backoffice.business.converter.impl.trws;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.trws.CondicionesConverter;
import es.ja.chie.backoffice.business.converter.trws.TareasCondicionesConverter;
import es.ja.chie.backoffice.business.converter.trws.TareasConverter;
import es.ja.chie.backoffice.business.converter.trws.TipoOperacionesConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasCondicionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.TareasCondiciones;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class TareasCondicionesConverterImpl extends BaseConverterImpl<TareasCondiciones, TareasCondicionesDTO>
		implements TareasCondicionesConverter {
	
	private static final long serialVersionUID = 5734977128480619072L;

	@Autowired
	private CondicionesConverter condicionesConverter;
	/**
	 * TareasConverterImpl injects TareasCondicionesConverter back, so these beans form a circular
	 * reference that Spring resolves through field injection.
	 */
	@Autowired
	private TareasConverter tareasConverter;
	@Autowired
	private TipoOperacionesConverter tipoOperacionesConverter;
	
	@Override
	public TareasCondicionesDTO crearInstanciaDTO() {
		return new TareasCondicionesDTO();
	}

	@Override
	public TareasCondiciones crearInstanciaEntity() {
		return new TareasCondiciones();
	}

	@Override
	public void setAtributosDTO(TareasCondiciones entity, TareasCondicionesDTO dto, ContextConverter context) {
		// Only tarea and the operation type are carried; the entity names the latter tipoOperacion
		// while the DTO names it tipoOperaciones.
		dto.setTarea(tareasConverter.convert(entity.getTarea(),context));
		dto.setTipoOperaciones(tipoOperacionesConverter.convert(entity.getTipoOperacion(),context));
	}

	@Override
	public void setAtributosEntity(TareasCondicionesDTO dto, TareasCondiciones entity, ContextConverter context) {
		// Both references are rebuilt as entities from the DTO's nested objects and replace
		// whatever the target entity held before.
		entity.setTarea(tareasConverter.convert(dto.getTarea(),context));
		entity.setTipoOperacion(tipoOperacionesConverter.convert(dto.getTipoOperaciones(),context));
	}

}
