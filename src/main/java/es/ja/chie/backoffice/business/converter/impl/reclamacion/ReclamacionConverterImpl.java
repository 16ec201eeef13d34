/*
 * Converts claims between the persistence entity and its DTO in both directions, and also builds a
 * claim DTO from submitted form values. The full conversions first run the parent class's mapping,
 * then hand each nested part (self-consumption data, supply claim data, electricity entities,
 * supply points, address, claim type) to an injected converter. Scalar fields are copied only when
 * present, so absent source values leave the target's defaults. Nested objects converted here are
 * linked back to the parent object being built. A lighter basic-data variant maps only a subset,
 * and two shallow variants copy same-named properties with Spring's BeanUtils.
 */
package es.ja.chie.backoffice.business.converter.impl.reclamacion;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.modelado.ObjetoTramitableConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.DatosAutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.DatosReclamacionSuministroConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.EntidadElectricaConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.PuntoSuministroConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.ReclamacionConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.TipoReclamacionConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.enums.Version;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.TipoReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.TipoReclamacion;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class ReclamacionConverterImpl
    extends ObjetoTramitableConverterImpl<Reclamacion, ReclamacionDTO>
    implements ReclamacionConverter {
    private static final long serialVersionUID = -6541585836515843793L;

    private static final Log LOG = LogFactory.getLog(ReclamacionConverterImpl.class);

    /**
     * Each injected converter handles one nested part, and the methods below pass their context on
     * to it.
     */
    @Autowired
    private DatosAutoconsumoConverter datosAutoconsumoConverter;

    @Autowired
    private DatosReclamacionSuministroConverter datosReclamacionSuministroConverter;

    @Autowired
    private EntidadElectricaConverter entidadElectricaConverter;

    @Autowired
    private PuntoSuministroConverter puntoSuministroConverter;

    @Autowired
    private DireccionConverter direccionConverter;

    @Autowired
    private TipoReclamacionConverter tipoReclamacionConverter;

    @Override
    public ReclamacionDTO crearInstanciaDTO() {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Reclamación Converter)");
        LOG.trace("FIN");
        return new ReclamacionDTO();
    }

    @Override
    public Reclamacion crearInstanciaEntity() {
        LOG.trace("INICIO - Iniciar establecimiento de atributos Entity (Reclamación Converter)");
        LOG.trace("FIN");
        return new Reclamacion();
    }

    @Override
    public void setAtributosDTO(final Reclamacion entity, final ReclamacionDTO dto, final ContextConverter context) {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Reclamación Converter)");

        // The parent maps the fields common to all tramitable objects; everything after this adds
        // the claim-specific parts.
        super.setAtributosDTO(entity, dto, context);

        if (Objects.nonNull(entity.getDatosAutoconsumo())) {
            dto.setDatosAutoconsumo(datosAutoconsumoConverter.convert(entity.getDatosAutoconsumo(), context));
            // The converted child is pointed back at this same DTO, so the graph contains a
            // parent-child cycle.
            dto.getDatosAutoconsumo().setFkReclamacion(dto);
        }

        if (Objects.nonNull(entity.getDatosReclamacionSuministro())) {
            dto.setDatosReclamacionSuministro(datosReclamacionSuministroConverter
                .convert(entity.getDatosReclamacionSuministro(), context));
            dto.getDatosReclamacionSuministro().setFkReclamacion(dto);
        }
        // The list converters receive the DTO being filled so their elements can refer back to it;
        // no null check is made here, so a null list goes straight to the converter.
        dto.setReclamacionEntidad(
            entidadElectricaConverter.convertListDTOReclamacion(entity.getReclamacionEntidad(), dto, context));
        dto.setReclamacionPS(
                    puntoSuministroConverter.convertListDTOReclamacion(entity.getReclamacionPS(), dto, context));
        // The address is converted first and stored only if the result is non-null, so a missing
        // address leaves the DTO's field untouched.
        final DireccionDTO direccionDescripcionHechos = direccionConverter.convert(entity.getDireccionDescripcionHechos(), context);
        if (Objects.nonNull(direccionDescripcionHechos)) {
            dto.setDireccionDescripcionHechos(direccionDescripcionHechos);
        }

        // Each optional field below is copied only when non-null, so a null in the entity keeps
        // whatever default the new DTO has.
        if (Objects.nonNull(entity.getSoli1MedioNotifOrdinaria())) {
            dto.setSoli1MedioNotifOrdinaria(entity.getSoli1MedioNotifOrdinaria());
        }

        if (Objects.nonNull(entity.getMedioNotifTelematica())) {
            dto.setMedioNotifTelematica(entity.getMedioNotifTelematica());
        }

        if (Objects.nonNull(entity.getSolicDevolucion())) {
            dto.setSolicDevolucion(entity.getSolicDevolucion());
        }

        if (Objects.nonNull(entity.getSolicOtras())) {
            dto.setSolicOtras(entity.getSolicOtras());
        }

        // isNotEmpty also skips the empty string, so both null and "" leave the place text unset.
        if (StringUtils.isNotEmpty(entity.getHechosLugar())) {
            dto.setHechosLugar(entity.getHechosLugar());
        }

        // The stored string is matched against the enum constant names; a value that matches none
        // makes valueOf throw IllegalArgumentException.
        if (Objects.nonNull(entity.getVersion())) {
            dto.setVersion(Version.valueOf(entity.getVersion()));
        } else {
            //sin versión se asigna OLD
            dto.setVersion(Version.OLD);
        }

        final TipoReclamacion tipoReclamacion = entity.getTipoReclamacion();
        if (Objects.nonNull(tipoReclamacion)) {
            dto.setTipoReclamacion(tipoReclamacionConverter.convert(tipoReclamacion, context));
        }
        LOG.trace("FIN");
    }

    @Override
    public void setAtributosEntity(final ReclamacionDTO dto, final Reclamacion entity, final ContextConverter context) {

        LOG.trace("INICIO - Iniciar establecimiento de atributos Entity (Reclamación Converter)");

        // Common fields go through the parent first, mirroring the DTO direction.
        super.setAtributosEntity(dto, entity, context);

        if (Objects.nonNull(dto.getDatosAutoconsumo())) {
            entity.setDatosAutoconsumo(datosAutoconsumoConverter.convert(dto.getDatosAutoconsumo(), context));
            // The new entity child is linked back to this entity so both sides of the relation
            // refer to the same object.
            entity.getDatosAutoconsumo().setReclamacion(entity);
        }

        if (Objects.nonNull(dto.getDatosReclamacionSuministro())) {
            entity.setDatosReclamacionSuministro(
                datosReclamacionSuministroConverter.convert(dto.getDatosReclamacionSuministro(), context));
            entity.getDatosReclamacionSuministro().setReclamacion(entity);

        }

        // The entity is passed in so each converted element can be attached to it.
        entity.setReclamacionEntidad(entidadElectricaConverter.convertListDTOSetReclamacion(entity,
            dto.getReclamacionEntidad(),context));

        entity.setReclamacionPS(puntoSuministroConverter.convertListDTOSetReclamacion(entity,
            dto.getReclamacionPS(), context));

        // The address is only converted when it has a provincia; a DTO address without one leaves
        // the entity's address unset.
        if (Objects.nonNull(dto.getDireccionDescripcionHechos())
            && Objects.nonNull(dto.getDireccionDescripcionHechos().getProvincia())) {
            entity.setDireccionDescripcionHechos(direccionConverter.convert(dto.getDireccionDescripcionHechos(), context));
        }

        if (Objects.nonNull(dto.getSoli1MedioNotifOrdinaria())) {
            entity.setSoli1MedioNotifOrdinaria(dto.getSoli1MedioNotifOrdinaria());
        }

        if (Objects.nonNull(dto.getMedioNotifTelematica())) {
            entity.setMedioNotifTelematica(dto.getMedioNotifTelematica());
        }

        if (Objects.nonNull(dto.getSolicOtras())) {
            entity.setSolicOtras(dto.getSolicOtras());
        }

        if (Objects.nonNull(dto.getSolicDevolucion())) {
            entity.setSolicDevolucion(dto.getSolicDevolucion());
        }

        if (StringUtils.isNotEmpty(dto.getHechosLugar())) {
            entity.setHechosLugar(dto.getHechosLugar());
        }

        // The version is written as its code; a null version leaves the entity's version null,
        // which the DTO direction later reads back as Version.OLD.
        if (Objects.nonNull(dto.getVersion())) {
            entity.setVersion(dto.getVersion().getCode());
        }

        final TipoReclamacionDTO tipoReclamacion = dto.getTipoReclamacion();
        if (Objects.nonNull(tipoReclamacion)) {
            entity.setTipoReclamacion(tipoReclamacionConverter.convert(tipoReclamacion, context));
        }
        LOG.trace("FIN");
    }


    @Override
    public ReclamacionDTO convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");
        ReclamacionDTO reclamacionDTO = new ReclamacionDTO();
        setDatosEntregaVea(reclamacionDTO, formularioDTO);
        LOG.trace("FIN");
        return reclamacionDTO;
    }

    /**
     * Reads fixed form keys straight into the DTO, overwriting each field whether or not the form
     * had a value.
     */
    private void setDatosEntregaVea(ReclamacionDTO reclamacionDTO, DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");
        reclamacionDTO.setNumPtosSuministros(formularioDTO.getValueLong("B3_NUMPTOS"));
        reclamacionDTO.setSolValoracionObjetiva(formularioDTO.getValueBoolean("B7_CHK3"));
        reclamacionDTO.setSolSuspensionCortes(formularioDTO.getValueBoolean("B7_CHK2"));
        reclamacionDTO.setSolIndemnizacion(formularioDTO.getValueBoolean("B7_CHK1"));
        reclamacionDTO.setSolNulidadRevision(formularioDTO.getValueBoolean("B7_CHK7"));
        reclamacionDTO.setSolNoIntegracionFactura(formularioDTO.getValueBoolean("B7_CHK6"));
        reclamacionDTO.setSolFraccionamiento(formularioDTO.getValueBoolean("B7_CHK5"));
        reclamacionDTO.setSolDevolucionImportes(formularioDTO.getValueBoolean("B7_CHK4"));
        reclamacionDTO.setSolVerificacion(formularioDTO.getValueBoolean("B7_CHK9"));
        reclamacionDTO.setSolSupervision(formularioDTO.getValueBoolean("B7_CHK8"));
        reclamacionDTO.setDescExplicacionHechos(formularioDTO.getValue("B6_EXPLICACION"));
        // The supply option maps case-insensitively: "A" gives 1, "B" gives 2, and any other value
        // gives 3, so "b" yields 2 and "C" yields 3.
        if(formularioDTO.getValue("B3_CHK_NUMPTOS").equalsIgnoreCase("A")) {
            reclamacionDTO.setTipoSuministro(1L);
        } else if (formularioDTO.getValue("B3_CHK_NUMPTOS").equalsIgnoreCase("B")) {
            reclamacionDTO.setTipoSuministro(2L);
        } else {
            reclamacionDTO.setTipoSuministro(3L);
        }
        reclamacionDTO.setIban(formularioDTO.getValue("BANCO_IBAN"));
        reclamacionDTO.setConsentimientoSolicitante(formularioDTO.getValueBoolean("B8_MEOPONGO_CHK1"));
        reclamacionDTO.setConsentimientoRepresentante(formularioDTO.getValueBoolean("B8_MEOPONGO_CHK2"));
        reclamacionDTO.setConsentimientoResidencia(formularioDTO.getValueBoolean("B8_MEOPONGO_CHK3"));
        reclamacionDTO.setSolOtras(formularioDTO.getValue("B7_OTRAS"));
        // Both dates are parsed from the raw form strings through DateUtil.setFechaDocumento.
        reclamacionDTO.setDescFechaHechos(DateUtil.setFechaDocumento(formularioDTO.getValue("B6_FECHA")));
        reclamacionDTO.setDescFechaPresupuesto(DateUtil.setFechaDocumento(formularioDTO.getValue("B6_FECENTREPRESU")));
    }

    @Override
    public void setAtributosDatosBasicosDTO(final Reclamacion entity, final ReclamacionDTO dto, final ContextConverter context) {

        LOG.trace("INICIO");

        //No se toman los expedientes
        dto.setExpedientes(null);

        // Persons and the tramitable object type are mapped here directly with the inherited
        // converters, since the parent method is skipped.
        dto.setPersonasObjetoTramitables(
            personaObjetoTramitableConverter.convertListDTO(entity.getPersonaObjetoTramitables(), context));

        dto.setTipoObjetoTramitable(
            tipoObjetoTramitableConverter.convert(entity.getTipoObjetoTramitable(), context));

        if (Objects.nonNull(entity.getDatosAutoconsumo())) {
            dto.setDatosAutoconsumo(datosAutoconsumoConverter.convert(entity.getDatosAutoconsumo(), context));
            dto.getDatosAutoconsumo().setFkReclamacion(dto);
        }

        if (Objects.nonNull(entity.getDatosReclamacionSuministro())) {
            dto.setDatosReclamacionSuministro(datosReclamacionSuministroConverter
                .convert(entity.getDatosReclamacionSuministro(), context));
            dto.getDatosReclamacionSuministro().setFkReclamacion(dto);
        }

        // These two list conversions get a new ContextConverter instead of the caller's, so they
        // do not see any state carried by the incoming context.
        dto.setReclamacionEntidad(
            entidadElectricaConverter.convertListDTOReclamacion(entity.getReclamacionEntidad(), dto,new ContextConverter()));

        dto.setReclamacionPS(
            puntoSuministroConverter.convertListDTOReclamacion(entity.getReclamacionPS(), dto, new ContextConverter()));

        final TipoReclamacion tipoReclamacion = entity.getTipoReclamacion();
        if (Objects.nonNull(tipoReclamacion)) {
            dto.setTipoReclamacion(tipoReclamacionConverter.convert(tipoReclamacion, context));
        }
        LOG.trace("FIN");

    }

    @Override
    public ReclamacionDTO convertDatosPrimitivosDTO(Reclamacion reclamacion) {
        ReclamacionDTO reclamacionDTO = null;
        if(Objects.nonNull(reclamacion)){
            reclamacionDTO = crearInstanciaDTO();
            BeanUtils.copyProperties(reclamacion, reclamacionDTO);
        }
        return reclamacionDTO;
    }

    @Override
    public Reclamacion convertDatosPrimitivosEntity(ReclamacionDTO reclamacionDTO) {
        Reclamacion reclamacion = null;
        if(Objects.nonNull(reclamacionDTO)){
            reclamacion = new Reclamacion();
            BeanUtils.copyProperties(reclamacionDTO, reclamacion);
        }
        return reclamacion;
    }
}
