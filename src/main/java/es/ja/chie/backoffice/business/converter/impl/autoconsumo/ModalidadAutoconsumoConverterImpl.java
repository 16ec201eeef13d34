/*
 * Maps the self-consumption modality from a form submission into a single DTO, and translates the
 * seccion1 flag between the DTO's Boolean and the entity's "S"/"N" code. The form path turns one
 * checkbox into seccion1 and three exclusive-choice checkboxes into a single seccion2 code. The
 * two hooks convert seccion1 in each direction.
 */
package es.ja.chie.backoffice.business.converter.impl.autoconsumo;

import es.ja.chie.backoffice.business.converter.autoconsumo.ModalidadAutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.ModalidadAutoconsumoDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.ModalidadAutoconsumo;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class ModalidadAutoconsumoConverterImpl
        extends BaseConverterImpl<ModalidadAutoconsumo,
                ModalidadAutoconsumoDTO>
        implements ModalidadAutoconsumoConverter {

    private static final long serialVersionUID = 4800992342534418267L;
    private static final Log LOG =
            LogFactory.getLog(ModalidadAutoconsumoConverterImpl.class);

    /**
     * Returns one new DTO filled from the form.
     */
    @Override
    public ModalidadAutoconsumoDTO convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");
        ModalidadAutoconsumoDTO modalidadAutoconsumoDTO = new ModalidadAutoconsumoDTO();
        setDatosEntregaVea(modalidadAutoconsumoDTO, formularioDTO);
        LOG.trace("FIN");

        return modalidadAutoconsumoDTO;
    }

    private void setDatosEntregaVea(ModalidadAutoconsumoDTO modalidadAutoconsumoDTO, DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");

        // BooleanUtils.isTrue is null-safe, so a missing or false value gives false and seccion1
        // is always set.
        if (BooleanUtils.isTrue(formularioDTO.getValueBoolean("SECCION1"))) {
            modalidadAutoconsumoDTO.setSeccion1(true);
        } else {
            modalidadAutoconsumoDTO.setSeccion1(false);
        }

        // The flags are checked in the order A, B, C, and each later match overwrites the previous
        // one. For example, with B and C both true, seccion2 ends as "2". With none true it stays
        // unset.
        if (BooleanUtils.isTrue(formularioDTO.getValueBoolean("SECCION2A"))) {
            modalidadAutoconsumoDTO.setSeccion2("0");
        }
        if (BooleanUtils.isTrue(formularioDTO.getValueBoolean("SECCION2B"))) {
            modalidadAutoconsumoDTO.setSeccion2("1");
        }
        if (BooleanUtils.isTrue(formularioDTO.getValueBoolean("SECCION2C"))) {
            modalidadAutoconsumoDTO.setSeccion2("2");
        }

        // The request type is copied as given, and the DTO is always marked active.
        modalidadAutoconsumoDTO.setAccion(formularioDTO.getValue("TIPO_SOLICITUD"));
        modalidadAutoconsumoDTO.setActivo("S");

        LOG.trace("FIN");
    }

    @Override
    public ModalidadAutoconsumoDTO crearInstanciaDTO() {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO "
                + "(Reclamación Converter)");
        LOG.trace("FIN");
        return new ModalidadAutoconsumoDTO();
    }

    @Override
    public ModalidadAutoconsumo crearInstanciaEntity() {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO "
                + "(Reclamación Converter)");
        LOG.trace("FIN");
        return new ModalidadAutoconsumo();
    }

    @Override
    public void setAtributosDTO(final ModalidadAutoconsumo entity, final ModalidadAutoconsumoDTO dto,
            final ContextConverter context) {
        LOG.trace("INICIO");

        // "S" gives true and "N" gives false. Any other value, including null, leaves the DTO flag
        // unchanged.
        if (StringUtils.equals(entity.getSeccion1(), "S")) {
            dto.setSeccion1(true);
        } else if (StringUtils.equals(entity.getSeccion1(), "N")) {
            dto.setSeccion1(false);
        }

        LOG.trace("FIN");
    }

    @Override
    public void setAtributosEntity(final ModalidadAutoconsumoDTO dto, final
    ModalidadAutoconsumo entity, final ContextConverter context) {
        LOG.trace("INICIO");

        // A null flag counts as false, so the entity always gets "S" or "N", which setAtributosDTO
        // reads back into the same Boolean.
        if (BooleanUtils.isTrue(dto.getSeccion1())) {
            entity.setSeccion1("S");
        } else {
            entity.setSeccion1("N");
        }
        LOG.trace("FIN");
    }

}
