/*
 * Converts Respuestas entities to RespuestasDTO and back. The condicion is delegated to the
 * injected CondicionesConverter in both directions, and the cumple flag is translated between the
 * entity's string code and the DTO's boolean.
 */
package es.ja.chie.backoffice.business.converter.impl.trws;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.trws.CondicionesConverter;
import es.ja.chie.backoffice.business.converter.trws.RespuestasConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.RespuestasDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Respuestas;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class RespuestasConverterImpl extends BaseConverterImpl<Respuestas, RespuestasDTO>
		implements RespuestasConverter {

	private static final long serialVersionUID = 5497770092861501009L;

	@Autowired
	private CondicionesConverter condicionesConverter;

	@Override
	public RespuestasDTO crearInstanciaDTO() {
		return new RespuestasDTO();
	}

	@Override
	public Respuestas crearInstanciaEntity() {
		return new Respuestas();
	}

	@Override
	public void setAtributosDTO(Respuestas entity, RespuestasDTO dto, ContextConverter context) {
		dto.setCondicion(condicionesConverter.convert(entity.getCondicion(), context));
		// Case-insensitive match against "S": "S" or "s" gives true, while "N", any other text or
		// null gives false, because the literal is the receiver of equalsIgnoreCase.
		dto.setRespuesta("S".equalsIgnoreCase(entity.getCumple()));
	}

	@Override
	public void setAtributosEntity(RespuestasDTO dto, Respuestas entity, ContextConverter context) {
		// Only the two canonical codes are written back, so an entity read with "s" becomes "S"
		// after a round trip.
		entity.setCumple(dto.isRespuesta()?"S":"N");
		entity.setCondicion(condicionesConverter.convert(dto.getCondicion(), context));
		
	}

}
