/*
 * Converts supply points between PuntoSuministro entities and PuntoSuministroDTO objects, and also
 * builds a DTO from submitted form data. The inherited BaseConverterImpl.convert methods create
 * the instance through crearInstanciaDTO or crearInstanciaEntity, copy matching properties, and
 * then call setAtributosDTO or setAtributosEntity here. Those hooks add the nested address through
 * the injected DireccionConverter, passing along the same ContextConverter. The form path,
 * convertFromEntregaVea, does not use the context and reads named values from the form instead.
 */
package es.ja.chie.backoffice.business.converter.impl.autoconsumo;

import es.ja.chie.backoffice.business.converter.autoconsumo.PuntoSuministroConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.PuntoSuministroDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.PuntoSuministro;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.common.util.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class PuntoSuministroAutConverterImpl
        extends BaseConverterImpl<PuntoSuministro, PuntoSuministroDTO>
        implements PuntoSuministroConverter {

    private static final long serialVersionUID = -1547810215362738966L;

    /**
     * Address converter shared by both conversion directions and by the form path.
     */
    @Autowired
    private DireccionConverter direccionConverter;

    private static final Log LOG = LogFactory.getLog(PuntoSuministroAutConverterImpl.class);

    @Override
    public PuntoSuministroDTO crearInstanciaDTO() {
        LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica DTO");
        LOG.trace("FIN");
        return new PuntoSuministroDTO();
    }

    @Override
    public PuntoSuministro crearInstanciaEntity() {
        LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica Entity");
        LOG.trace("FIN");
        return new PuntoSuministro();
    }

    /**
     * Runs after the base class has copied the plain properties, so only the nested address needs
     * explicit handling here. A null address on the entity skips the nested conversion, and the
     * DTO address is not touched by this hook.
     */
    @Override
    public void setAtributosDTO(final PuntoSuministro entity, final PuntoSuministroDTO dto, ContextConverter context) {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Punto Suministro Converter)");
        if (entity.getDireccion() != null) {
            dto.setDireccionDTO(direccionConverter.convert(entity.getDireccion(), context));
        }
        LOG.trace("FIN");
    }

    /**
     * The address is converted only when dto.tieneDireccion() holds. Otherwise no nested
     * conversion runs and the entity address is not set by this hook.
     */
    @Override
    public void setAtributosEntity(final PuntoSuministroDTO dto, final PuntoSuministro entity, ContextConverter context) {
        LOG.trace("INICIO - Iniciar establecimiento de atributos Entity (Punto Suministro Converter)");
        if (dto.tieneDireccion()) {
            entity.setDireccion(direccionConverter.convert(dto.getDireccionDTO(), context));
        }
        LOG.trace("FIN");
    }

    /**
     * Builds a fresh DTO without any ContextConverter, so each call returns a new instance even
     * when given the same form.
     */
    @Override
    public PuntoSuministroDTO convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO - Iniciar conversión de entrega de VEA (Punto Suministro Converter)");
        PuntoSuministroDTO puntoSuministroDTO = new PuntoSuministroDTO();
        setDatosEntregaVea(puntoSuministroDTO, formularioDTO);

        LOG.trace("FIN");
        return puntoSuministroDTO;
    }

    /**
     * Reads the "CUPS" value from the form. The address comes from direccionConverter, which
     * receives the "PUNTO_" prefix together with the whole form.
     */
    private void setDatosEntregaVea(PuntoSuministroDTO puntoSuministroDTO, DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");
        String prefijo = "PUNTO_";
        puntoSuministroDTO.setCups(formularioDTO.getValue("CUPS"));
        puntoSuministroDTO.setDireccionDTO(direccionConverter.convertFromEntregaVea(prefijo, formularioDTO));
        LOG.trace("FIN");
    }

    @Override
    public List<PuntoSuministroDTO> convertListDTOAutoconsumo(List<PuntoSuministro> entities, AutoconsumoDTO dtoAutoconsumo, ContextConverter context) {
        return null;
    }

    /**
     * Each DTO goes through the inherited convert with the shared context, so a DTO that already
     * has an entry in that context gets that entry back instead of a new entity. When
     * CollectionUtils reports dtos as empty, the result is null rather than an empty list.
     */
    @Override
    public List<PuntoSuministro> convertListDTOSetAutoconsumo(Autoconsumo autoconsumo, List<PuntoSuministroDTO> dtos, ContextConverter context) {
        LOG.trace("INICIO");
        List<PuntoSuministro> entities = null;
        if (!CollectionUtils.isEmpty(dtos)) {
            entities = new ArrayList<>(dtos.size());
            for (PuntoSuministroDTO dto : dtos) {
                entities.add(convert(dto, context));
            }
        }
        LOG.trace("FIN");
        return entities;
    }

}
