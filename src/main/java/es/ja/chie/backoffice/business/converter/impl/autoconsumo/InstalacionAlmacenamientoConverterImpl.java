/*
 * Maps storage-installation data from a form submission to DTOs, and between DTOs and entities.
 * convertFromEntregaVea reads named form fields through DatosFormularioDTO and builds a
 * one-element DTO list. The list methods walk the input in order: entity to DTO copies matching
 * bean properties with Spring BeanUtils and then runs the hooks, while DTO to entity delegates
 * each item to the base class convert. The create methods return fresh objects. Both list methods
 * return null, not an empty list, when their input is null or empty.
 */
package es.ja.chie.backoffice.business.converter.impl.autoconsumo;

import es.ja.chie.backoffice.business.converter.autoconsumo.InstalacionAlmacenamientoConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.InstalacionesAlmacenamientoDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.InstalacionAlmacenamiento;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.common.util.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class InstalacionAlmacenamientoConverterImpl
        extends BaseConverterImpl<InstalacionAlmacenamiento,
                InstalacionesAlmacenamientoDTO>
        implements InstalacionAlmacenamientoConverter {

    private static final long serialVersionUID = -8499334323032390180L;
    private static final Log LOG =
            LogFactory.getLog(InstalacionAlmacenamientoConverterImpl.class);


    /**
     * Always returns a new list with exactly one DTO, even when the form carries no storage
     * values.
     */
    @Override
    public List<InstalacionesAlmacenamientoDTO> convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");
        List<InstalacionesAlmacenamientoDTO> instalacionAlmacenamientoDTOList = new ArrayList<>();
        setDatosEntregaVea(instalacionAlmacenamientoDTOList, formularioDTO);
        LOG.trace("FIN");

        return instalacionAlmacenamientoDTOList;
    }

    /**
     * Appends to the given list, so each call grows it by one element.
     */
    private void setDatosEntregaVea(List<InstalacionesAlmacenamientoDTO> instalacionesAlmacenamientoDTO, DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");

        InstalacionesAlmacenamientoDTO instalacionAlmacenamientoDTO = new InstalacionesAlmacenamientoDTO();
        // "Si" becomes "S" and "No" becomes "N". Any other value leaves disponeInstalacion
        // untouched on the new DTO. StringUtils.equals is null-safe, so a missing field does not
        // throw.
        if (StringUtils.equals(formularioDTO.getValue("ACUMULACION"), "Si")) {
            instalacionAlmacenamientoDTO.setDisponeInstalacion("S");
        } else if (StringUtils.equals(formularioDTO.getValue("ACUMULACION"), "No")) {
            instalacionAlmacenamientoDTO.setDisponeInstalacion("N");
        }

        // How a missing or malformed number is handled depends on getValueDouble in
        // DatosFormularioDTO.
        instalacionAlmacenamientoDTO.setPotenciaInstSalida(formularioDTO.getValueDouble("POTENCIA_SALIDA"));
        instalacionAlmacenamientoDTO.setEnergiaMaxima(formularioDTO.getValueDouble("ENERGIA_MAXIMA"));
        // The request type is copied as given and is not validated here.
        instalacionAlmacenamientoDTO.setAccion(formularioDTO.getValue("TIPO_SOLICITUD"));
        // Every DTO built from the form is marked active.
        instalacionAlmacenamientoDTO.setActivo("S");

        instalacionesAlmacenamientoDTO.add(instalacionAlmacenamientoDTO);

        LOG.trace("FIN");
    }

    /**
     * Gives a distinct object on each call, so each entity converted in the list methods gets its
     * own DTO.
     */
    @Override
    public InstalacionesAlmacenamientoDTO crearInstanciaDTO() {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO "
                + "(Reclamación Converter)");
        LOG.trace("FIN");
        return new InstalacionesAlmacenamientoDTO();
    }

    /**
     * Returns a new entity on each call.
     */
    @Override
    public InstalacionAlmacenamiento crearInstanciaEntity() {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO "
                + "(Reclamación Converter)");
        LOG.trace("FIN");
        return new InstalacionAlmacenamiento();
    }

    /**
     * Runs last for each element in convertListDTOAutoconsumo. It adds no fields, so the DTO keeps
     * what the bean copy and the previous hook produced.
     */
    @Override
    public void setAtributosDTO(final InstalacionAlmacenamiento entity, final InstalacionesAlmacenamientoDTO dto,
            final ContextConverter context) {
        LOG.trace("INICIO");

        LOG.trace("FIN");
    }

    /**
     * Adds no fields in the DTO-to-entity direction.
     */
    @Override
    public void setAtributosEntity(final InstalacionesAlmacenamientoDTO dto, final
    InstalacionAlmacenamiento entity, final ContextConverter context) {
        LOG.trace("INICIO");

        LOG.trace("FIN");
    }

    /**
     * For each entity, in order, the loop creates a DTO, copies the properties, runs
     * setAtributosDTOAutoconsumo and then runs setAtributosDTO. For example, three entities give
     * three DTOs in the same order, and a null list gives null.
     */
    @Override
    public List<InstalacionesAlmacenamientoDTO> convertListDTOAutoconsumo(final List<InstalacionAlmacenamiento> entities,
            final AutoconsumoDTO dtoAutoconsumo, final ContextConverter context) {
        LOG.trace("INICIO");
        List<InstalacionesAlmacenamientoDTO> dtos = null;
        // The CXF CollectionUtils.isEmpty call treats null and empty alike, and both skip list
        // creation.
        if (!CollectionUtils.isEmpty(entities)) {
            LOG.trace("Instalaciones Almacenamiento entidades: " + entities.size());
            // Sized to the entity count because each entity yields exactly one DTO.
            dtos = new ArrayList<>(entities.size());
            for (final InstalacionAlmacenamiento entity : entities) {
                InstalacionesAlmacenamientoDTO dto = crearInstanciaDTO();
                // Copies only properties whose names match and whose types are assignable. Others
                // keep the new DTO's defaults.
                BeanUtils.copyProperties(entity, dto);
                setAtributosDTOAutoconsumo(entity, dto, dtoAutoconsumo, context);
                setAtributosDTO(entity, dto, context);
                dtos.add(dto);
            }
        }
        LOG.trace("FIN");

        return dtos;

    }

    /**
     * Convierte los campos comunes de la entidad.
     */
    public final void setAtributosDTOAutoconsumo(final InstalacionAlmacenamiento entity,
            final InstalacionesAlmacenamientoDTO dto, final AutoconsumoDTO autoconsumo, final ContextConverter context) {
        // Calls the base class convert with the entity and the same context before setAtributosDTO
        // runs.
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO Reclamacion "
                + "(Reclamacion Entidad Converter)");
        // convertir entidades - campos comunes
        convert(entity, context);
        LOG.trace("FIN");
    }

    /**
     * Converts each DTO with the base class convert and keeps the input order. Null or empty input
     * returns null.
     */
    @Override
    public List<InstalacionAlmacenamiento> convertListDTOSetAutoconsumo(final Autoconsumo autoconsumo,
            final List<InstalacionesAlmacenamientoDTO> dtos, final ContextConverter context) {
        LOG.trace("INICIO - Iniciar convertir y seteo de lista DTO Reclamación");
        List<InstalacionAlmacenamiento> entities = null;
        if (!CollectionUtils.isEmpty(dtos)) {
            entities = new ArrayList<>(dtos.size());
            for (final InstalacionesAlmacenamientoDTO dto : dtos) {
                entities.add(this.convert(dto, context));
            }
        }

        LOG.trace("FIN");
        return entities;
    }

}
