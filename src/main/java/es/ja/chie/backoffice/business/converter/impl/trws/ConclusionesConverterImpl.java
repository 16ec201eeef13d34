/*
 * Converts Conclusiones entities to ConclusionesDTO and back, handing the nested respuestas list
 * to the injected RespuestasConverter in both directions. On the entity side it then points each
 * converted respuesta back at the owning conclusion, so the parent and child ends of the
 * relationship agree.
 */
package es.ja.chie.backoffice.business.converter.impl.trws;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.trws.ConclusionesConverter;
import es.ja.chie.backoffice.business.converter.trws.RespuestasConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.ConclusionesDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Conclusiones;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class ConclusionesConverterImpl extends BaseConverterImpl<Conclusiones, ConclusionesDTO>
		implements ConclusionesConverter {
	
	private static final long serialVersionUID = -1105961386533205180L;

	/**
	 * Injected by Spring and used for the respuestas list in both directions.
	 */
	@Autowired
	private RespuestasConverter respuestasConverter;
	
	@Override
	public ConclusionesDTO crearInstanciaDTO() {
		return new ConclusionesDTO();
	}

	@Override
	public Conclusiones crearInstanciaEntity() {
		return new Conclusiones();
	}

	@Override
	public void setAtributosDTO(Conclusiones entity, ConclusionesDTO dto, ContextConverter context) {
		// The DTO's list is replaced by a newly converted one, and the same context is passed down
		// so nested conversions share it.
		dto.setRespuestas(respuestasConverter.convertListDTO(entity.getRespuestas(),context));
	}

	@Override
	public void setAtributosEntity(ConclusionesDTO dto, Conclusiones entity, ContextConverter context) {
		entity.setRespuestas(respuestasConverter.convertListEntity(dto.getRespuestas(),context));
		// This must run after setRespuestas so that it walks the freshly converted list; without
		// it each child entity would hold no reference to this conclusion.
		entity.getRespuestas().forEach(respuesta->respuesta.setConclusion(entity));
	}

}
