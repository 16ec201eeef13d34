/*
 * Converts ParametroGeneral entities to and from ParametroGeneralDTO on top of BaseConverterImpl,
 * which handles the context lookup and the property copy. The hooks here only add the nested
 * tipoParametro through TipoParametroConverter, using the same context, so one parameter type
 * shared by several parameters can map to a single converted instance. Every overriding method is
 * final, so subclasses cannot change them.
 */
package es.ja.chie.backoffice.business.converter.impl.comun;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.comun.ParametroGeneralConverter;
import es.ja.chie.backoffice.business.converter.comun.TipoParametroConverter;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.model.entity.impl.ParametroGeneral;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class ParametroGeneralConverterImpl extends BaseConverterImpl<ParametroGeneral, ParametroGeneralDTO> implements
        ParametroGeneralConverter {

    /**
     * LOG.
     */
    private static final Log LOG = LogFactory.getLog(ParametroGeneralConverterImpl.class);

    private static final long serialVersionUID = 3072738337526994626L;

    /**
     * Converter for the nested tipoParametro, used in both directions.
     */
    @Autowired
    private TipoParametroConverter tipoParametroConverter;

    @Override
    public final ParametroGeneralDTO crearInstanciaDTO() {
        LOG.trace("INICIO");
        LOG.trace("FIN");
        return new ParametroGeneralDTO();
    }

    @Override
    public final ParametroGeneral crearInstanciaEntity() {
        LOG.trace("INICIO");
        LOG.trace("FIN");
        return new ParametroGeneral();
    }

    /**
     * No null check here: the nested value goes as is to tipoParametroConverter.convert with the
     * shared context, and its result replaces the tipoParametro set by the property copy.
     */
    @Override
    public final void setAtributosDTO(final ParametroGeneral entity, final ParametroGeneralDTO dto, ContextConverter context) {
        LOG.trace("INICIO");
        dto.setTipoParametro(tipoParametroConverter.convert(entity.getTipoParametro(), context));
        LOG.trace("FIN");
    }

    /**
     * Mirror for the entity side, again sharing the context so repeated parameter types can reuse
     * one converted entity.
     */
    @Override
    public final void setAtributosEntity(final ParametroGeneralDTO dto, final ParametroGeneral entity, ContextConverter context) {
        LOG.trace("INICIO");
        entity.setTipoParametro(tipoParametroConverter.convert(dto.getTipoParametro(), context));
        LOG.trace("FIN");
    }

}
