/*
 * Maps a claim type between entity and DTO, copying only the id and the name, in either direction,
 * each only when it is present.
 */
package es.ja.chie.backoffice.business.converter.impl.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.reclamacion.TipoReclamacionConverter;
import es.ja.chie.backoffice.dto.reclamacion.TipoReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.TipoReclamacion;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class TipoReclamacionConverterImpl extends BaseConverterImpl<TipoReclamacion, TipoReclamacionDTO>
    implements TipoReclamacionConverter {

    private static final long serialVersionUID = -2805038078850609269L;

    @Override
    public TipoReclamacionDTO crearInstanciaDTO() {
        return new TipoReclamacionDTO();
    }

    @Override
    public TipoReclamacion crearInstanciaEntity() {
        return new TipoReclamacion();
    }

    @Override
    public void setAtributosDTO(final TipoReclamacion tipoReclamacion, final TipoReclamacionDTO tipoReclamacionDTO,
        final ContextConverter context) {

        // A null id leaves the target's id as it was.
        final Long id = tipoReclamacion.getId();
        if (Objects.nonNull(id)) {
            tipoReclamacionDTO.setId(id);
        }

        final String nombre = tipoReclamacion.getNombre();
        // Blank names (null, empty or whitespace-only such as "  ") are not copied.
        if (StringUtils.isNotBlank(nombre)) {
            tipoReclamacionDTO.setNombre(nombre);
        }
    }

    @Override
    public void setAtributosEntity(final TipoReclamacionDTO tipoReclamacionDTO, final TipoReclamacion tipoReclamacion,
        final ContextConverter context) {

        // Same rules as the DTO direction: a null id or a blank name leaves the entity's value
        // unchanged.
        final Long id = tipoReclamacionDTO.getId();
        if (Objects.nonNull(id)) {
            tipoReclamacion.setId(id);
        }

        final String nombre = tipoReclamacionDTO.getNombre();
        if (StringUtils.isNotBlank(nombre)) {
            tipoReclamacion.setNombre(nombre);
        }
    }

}
