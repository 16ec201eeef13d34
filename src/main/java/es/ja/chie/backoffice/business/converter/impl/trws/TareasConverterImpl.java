/*
 * Converter bean between Tareas and TareasDTO, called by TareasCondicionesConverterImpl for the
 * tarea reference. Its factories return new instances, and its attribute-copy overrides set no
 * fields, so no nested data, including tareasCondiciones, is carried across by this class.
 */
package es.ja.chie.backoffice.business.converter.impl.trws;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.trws.TareasCondicionesConverter;
import es.ja.chie.backoffice.business.converter.trws.TareasConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Tareas;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class TareasConverterImpl extends BaseConverterImpl<Tareas, TareasDTO>
		implements TareasConverter {

	private static final long serialVersionUID = -7851470867914649613L;

	/**
	 * Field-injected; since TareasCondicionesConverterImpl injects TareasConverter back, Spring
	 * must resolve the pair as a circular reference.
	 */
	@Autowired
	private TareasCondicionesConverter tareasCondicionesConverter;
	
	@Override
	public TareasDTO crearInstanciaDTO() {
		return new TareasDTO();
	}

	@Override
	public Tareas crearInstanciaEntity() {
		return new Tareas();
	}

	@Override
	public void setAtributosDTO(Tareas entity, TareasDTO dto, ContextConverter context) {
	}

	@Override
	public void setAtributosEntity(TareasDTO dto, Tareas entity, ContextConverter context) {
	}

}
