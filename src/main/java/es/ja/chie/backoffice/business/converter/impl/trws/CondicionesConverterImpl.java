/*
 * Converts Condiciones entities to CondicionesDTO and back, copying only the tareasCondiciones
 * list, which is handed to the list methods of the injected TareasCondicionesConverter. That
 * converter's implementation injects CondicionesConverter in turn, so Spring has to resolve the
 * two beans as a circular field-injection pair.
 */
package es.ja.chie.backoffice.business.converter.impl.trws;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.trws.CondicionesConverter;
import es.ja.chie.backoffice.business.converter.trws.TareasCondicionesConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.CondicionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Condiciones;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class CondicionesConverterImpl extends BaseConverterImpl<Condiciones, CondicionesDTO>
		implements CondicionesConverter {
	
	private static final long serialVersionUID = -4471593352912036978L;

	@Autowired
	private TareasCondicionesConverter tareasCondicionesConverter;
	
	@Override
	public CondicionesDTO crearInstanciaDTO() {
		return new CondicionesDTO();
	}

	@Override
	public Condiciones crearInstanciaEntity() {
		return new Condiciones();
	}

	@Override
	public void setAtributosDTO(Condiciones entity, CondicionesDTO dto, ContextConverter context) {
		// Builds the DTO list from the entity's tareasCondiciones and forwards the caller's
		// context unchanged.
		dto.setTareasCondiciones(tareasCondicionesConverter.convertListDTO(entity.getTareasCondiciones(),context));
	}

	@Override
	public void setAtributosEntity(CondicionesDTO dto, Condiciones entity, ContextConverter context) {
		// Reverse of the DTO mapping: the entity's list is replaced wholesale by the converted one
		// rather than merged with what it held.
		entity.setTareasCondiciones(tareasCondicionesConverter.convertListEntity(dto.getTareasCondiciones(),context));
	}

}
