/*
 * Common contract for every entity/DTO converter: the entity must have a Long key and the DTO must
 * extend BaseDTO. Each conversion takes a ContextConverter so that nested conversions can share
 * the record of already-converted instances.
 */
package es.ja.chie.backoffice.business.converter.comun;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.model.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;
import java.util.function.Function;

public interface BaseConverter<Entity extends BaseEntity<Long>, DTO extends BaseDTO> extends Serializable {

	/**
	 * An interface field is implicitly public, static and final.
	 */
	long serialVersionUID = 1L;

	DTO convert(Entity entity, ContextConverter context);

	Entity convert(DTO dto, ContextConverter context);

	Function<Entity, DTO> convertFunction();

	List<DTO> convertListDTO(List<Entity> entities, ContextConverter context);

	/**
	 * Unlike convert, this is limited to the basic attributes.
	 */
	DTO convertDatosBasicos(final Entity entity, ContextConverter context);

	/**
	 * Fills an existing DTO in place instead of creating one.
	 */
	void setAtributosDatosBasicosDTO(final Entity entity, final DTO dto, ContextConverter context);

	public List<DTO> convertListDatosBasicosDTO(List<Entity> listEntities, ContextConverter context);

	List<Entity> convertListEntity(List<DTO> listDto, ContextConverter context);
}
