/*
 * Generic two-way converter between entities keyed by Long and DTOs; concrete converters extend it
 * by supplying the four abstract hooks. Each full convert first asks the ContextConverter for an
 * instance already built from the same source. If there is none, it creates a new instance,
 * registers it in the context, copies same-named properties with Spring's
 * BeanUtils.copyProperties, and finally lets the subclass fill nested or special attributes. The
 * list methods map each element through these conversions. convertDatosBasicos offers a lighter
 * path that bypasses the context altogether.
 */
package es.ja.chie.backoffice.business.converter.impl.comun;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.model.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public abstract class BaseConverterImpl<Entity extends BaseEntity<Long>, DTO extends BaseDTO> implements BaseConverter<Entity, DTO>, Serializable {

    private static final Log LOG = LogFactory.getLog(BaseConverterImpl.class);

    private static final long serialVersionUID = 1L;

    /**
     * Creación de instancia DTO específica.
     *
     * @return DTO
     */
    public abstract DTO crearInstanciaDTO();

    /**
     * Creación de instancia Entity específica.
     *
     * @return Entity
     */
    public abstract Entity crearInstanciaEntity();

    /**
     * Conversión de atributos específicos entidad a DTO.
     */
    public abstract void setAtributosDTO(Entity entity, DTO dto, ContextConverter context);

    /**
     * Conversión de atributos específicos DTO a Entidad.
     */
    public abstract void setAtributosEntity(DTO dto, Entity entity, ContextConverter context);

    /**
     * Declared final so every subclass keeps the same order: lookup, register, copy, hook. A null
     * entity with no cached result returns null, and the hooks are never called.
     */
    @Override
    public final DTO convert(final Entity entity, ContextConverter context) {
        LOG.trace("INICIO");

        DTO dto = (DTO) context.getConvertedInstance(entity);
        if (dto != null) {
            return dto;
        }

        if (entity != null) {
            dto = crearInstanciaDTO();
            // Registered before setAtributosDTO runs, so a nested conversion that leads back to
            // this entity through the same context can find this partly filled DTO instead of
            // building another one.
            context.addConvertedInstance(entity, dto);
            // The property copy happens first so the hook can overwrite or add to what it set.
            BeanUtils.copyProperties(entity, dto);
            setAtributosDTO(entity, dto, context);
        }

        LOG.trace("FIN");
        return dto;

    }

    /**
     * Mirror of the entity-to-DTO conversion. It returns the cached instance if the context has
     * one and null for a null DTO. Otherwise it creates, registers, copies and then calls
     * setAtributosEntity.
     */
    @Override
    public final Entity convert(final DTO dto, ContextConverter context) {
        LOG.trace("INICIO");
        Entity entity = (Entity) context.getConvertedInstance(dto);
        if (entity != null) {
            return entity;
        }

        if (dto != null) {
            entity = crearInstanciaEntity();
            context.addConvertedInstance(dto, entity);
            BeanUtils.copyProperties(dto, entity);
            setAtributosEntity(dto, entity, context);
        }

        LOG.trace("FIN");
        return entity;
    }

    /**
     * Neither reads nor writes the context, so repeated calls yield distinct DTOs. After the
     * property copy, the setAtributosDatosBasicosDTO hook (empty unless overridden) adds any extra
     * fields.
     */
    @Override
    public DTO convertDatosBasicos(final Entity entity, ContextConverter context) {
        LOG.trace("INICIO");
        DTO dto = null;
        if (entity != null) {
            dto = crearInstanciaDTO();
            BeanUtils.copyProperties(entity, dto);
            this.setAtributosDatosBasicosDTO(entity, dto, context);
        }
        LOG.trace("FIN");
        return dto;
    }

    @Override
    public List<DTO> convertListDatosBasicosDTO(final List<Entity> entities, ContextConverter context) {
        LOG.trace("INICIO");
        List<DTO> dtos = null;
        if (!CollectionUtils.isEmpty(entities)) {
            dtos = new ArrayList<>(entities.size());
            for (Entity entity : entities) {
                dtos.add(convertDatosBasicos(entity, context));
            }
        }

        LOG.trace("FIN");
        return dtos;
    }

    /**
     * Empty by default; subclasses override it to add fields to the basic conversion only.
     */
    @Override
    public void setAtributosDatosBasicosDTO(Entity entity, DTO dto, ContextConverter context) {

    }

    @Override
    public final Function<Entity, DTO> convertFunction() {
        return null;
    }

    /**
     * Null or empty input yields null. Every element goes through convert with one shared context,
     * so entities already converted in it reuse the cached DTO.
     */
    @Override
    public List<DTO> convertListDTO(final List<Entity> entities, ContextConverter context) {
        LOG.trace("INICIO");
        List<DTO> dtos = null;
        if (!CollectionUtils.isEmpty(entities)) {
            dtos = new ArrayList<>(entities.size());
            for (Entity entity : entities) {
                dtos.add(convert(entity, context));
            }
        }
        LOG.trace("FIN");
        return dtos;
    }

    /**
     * Reverse of convertListDTO: null for null or empty input, and each DTO is converted through
     * the shared context.
     */
    @Override
    public List<Entity> convertListEntity(final List<DTO> dtos, ContextConverter context) {
        LOG.trace("INICIO");
        List<Entity> entities = null;
        if (!CollectionUtils.isEmpty(dtos)) {
            entities = new ArrayList<>(dtos.size());
            for (DTO dto : dtos) {
                entities.add(convert(dto, context));
            }
        }
        LOG.trace("FIN");
        return entities;
    }

}
