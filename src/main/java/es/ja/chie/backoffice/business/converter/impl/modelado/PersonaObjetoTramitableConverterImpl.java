/*
 * Registers the converter that ObjetoTramitableConverterImpl uses for its persons, through
 * convertListDTO, convertListEntity and convertListDatosBasicosDTO. Both factory methods return
 * null and both attribute hooks are empty, so every result depends entirely on how
 * BaseConverterImpl handles a null instance.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.PersonaObjetoTramitableConverter;
import es.ja.chie.backoffice.dto.modelado.PersonaObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.PersonaObjetoTramitable;

import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class PersonaObjetoTramitableConverterImpl extends BaseConverterImpl<PersonaObjetoTramitable, PersonaObjetoTramitableDTO>
	implements PersonaObjetoTramitableConverter{
	
	private static final long serialVersionUID = 7118726983900600216L;

	/**
	 * Supplies no DTO instance; null is returned to the base class.
	 */
	@Override
	public PersonaObjetoTramitableDTO crearInstanciaDTO() {
		return null;
	}

	@Override
	public PersonaObjetoTramitable crearInstanciaEntity() {
		return null;
	}

	/**
	 * No fields are copied in either direction.
	 */
	@Override
	public void setAtributosDTO(PersonaObjetoTramitable entity, PersonaObjetoTramitableDTO dto,
			ContextConverter context) {
		
	}

	@Override
	public void setAtributosEntity(PersonaObjetoTramitableDTO dto, PersonaObjetoTramitable entity,
			ContextConverter context) {
		
	}

}
