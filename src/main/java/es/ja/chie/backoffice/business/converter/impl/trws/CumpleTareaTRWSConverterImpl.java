/*
 * Maps a Respuestas entity to TareasTRWSDTO and back through a single field: the entity id travels
 * as the DTO's idTareaRecuperada. The entity factory supplies a fresh Respuestas for the
 * DTO-to-entity direction.
 */
package es.ja.chie.backoffice.business.converter.impl.trws;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.business.converter.trws.CumpleTareaTRWSConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasTRWSDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Respuestas;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class CumpleTareaTRWSConverterImpl extends BaseConverterImpl<Respuestas, TareasTRWSDTO>
		implements CumpleTareaTRWSConverter {

	@Autowired
	private ExpedienteConverter expedienteConverter;

	private static final long serialVersionUID = -3280114611986252522L;

	@Override
	public TareasTRWSDTO crearInstanciaDTO() {
		return null;
	}

	@Override
	public Respuestas crearInstanciaEntity() {
		return new Respuestas();
	}

	@Override
	public void setAtributosDTO(Respuestas entity, TareasTRWSDTO dto, ContextConverter context) {
		// Copies the entity identifier across; for example, a Respuestas with id 42 gives a DTO
		// whose idTareaRecuperada is 42.
		dto.setIdTareaRecuperada(entity.getId());
	}

	@Override
	public void setAtributosEntity(TareasTRWSDTO dto, Respuestas entity, ContextConverter context) {
		// Mirror of setAtributosDTO, so a DTO built from an entity converts back to an entity
		// carrying the same id.
		entity.setId(dto.getIdTareaRecuperada());

	}

}
