/*
 * Maps generation-installation data from a form submission to DTOs, and between DTOs and entities.
 * The form path parses UTM coordinates, fills optional codes and resolves technology and metering
 * scheme from letter codes into enums. The entity keeps technology, metering scheme and the
 * auxiliary-service flag as codes, while the DTO uses enums and a Boolean. The two hooks translate
 * these fields in each direction after the generic copy. The list methods follow the same order
 * and null-for-empty rule as the storage converter.
 */
package es.ja.chie.backoffice.business.converter.impl.autoconsumo;

import es.ja.chie.backoffice.business.converter.autoconsumo.InstalacionGeneracionConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.InstalacionesGeneracionDTO;
import es.ja.chie.backoffice.dto.enums.EsquemaMedida;
import es.ja.chie.backoffice.dto.enums.TecnologiaInstalacion;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.InstalacionGeneracion;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.common.util.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class InstalacionGeneracionConverterImpl
        extends BaseConverterImpl<InstalacionGeneracion,
                InstalacionesGeneracionDTO>
        implements InstalacionGeneracionConverter {

    private static final long serialVersionUID = -8499334323032390180L;
    private static final Log LOG =
            LogFactory.getLog(InstalacionGeneracionConverterImpl.class);

    /**
     * Always returns a list holding exactly one DTO built from the form.
     */
    @Override
    public List<InstalacionesGeneracionDTO> convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");
        List<InstalacionesGeneracionDTO> instalacionGeneracionDTOList = new ArrayList<>();
        setDatosEntregaVea(instalacionGeneracionDTOList, formularioDTO);
        LOG.trace("FIN");

        return instalacionGeneracionDTOList;
    }

    /**
     * Adds one DTO to the caller's list.
     */
    private void setDatosEntregaVea(List<InstalacionesGeneracionDTO> instalacionesGeneracionDTO, DatosFormularioDTO formularioDTO) {
        LOG.trace("INICIO");

        InstalacionesGeneracionDTO instalacionGeneracionDTO = new InstalacionesGeneracionDTO();

        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null. A missing or malformed coordinate therefore propagates out
        // of convertFromEntregaVea, and no DTO is added.
        instalacionGeneracionDTO.setCoordenadaX(Float.parseFloat(formularioDTO.getValue("UTMX")));
        instalacionGeneracionDTO.setCoordenadaY(Float.parseFloat(formularioDTO.getValue("UTMY")));
        instalacionGeneracionDTO.setNumeroHuso(formularioDTO.getValueLong("HUSO"));
        instalacionGeneracionDTO.setBanda(formularioDTO.getValue("BANDA"));
        instalacionGeneracionDTO.setInstalacion(formularioDTO.getValue("NUM_INSTALACION"));
        // A missing or empty CODIGO is stored as "" rather than null, so codigoCIL is never null
        // on form-built DTOs.
        if(StringUtils.isNotEmpty(formularioDTO.getValue("CODIGO"))){
            instalacionGeneracionDTO.setCodigoCIL(formularioDTO.getValue("CODIGO"));
        }else{
            instalacionGeneracionDTO.setCodigoCIL("");
        }

        instalacionGeneracionDTO.setNumeroInscripcionRegistro(formularioDTO.getValue("NUM_INSCRIPCION"));
        instalacionGeneracionDTO.setPotenciaInstalada(formularioDTO.getValueDouble("POTENCIA"));
        // Fuel is set only when present. Otherwise the field keeps the new DTO's default.
        if(StringUtils.isNotEmpty(formularioDTO.getValue("COMBUSTIBLE"))){
            instalacionGeneracionDTO.setCombustibleCaso(formularioDTO.getValue("COMBUSTIBLE"));
        }
        // A non-empty SSAA value both sets the flag to true and supplies the auxiliary CUP. An
        // empty value sets the flag to false and leaves cupAux unset.
        if(StringUtils.isNotEmpty(formularioDTO.getValue("SSAA"))){
            instalacionGeneracionDTO.setDisponeServicioAux(true);
            instalacionGeneracionDTO.setCupAux(formularioDTO.getValue("SSAA"));
        }else{
            instalacionGeneracionDTO.setDisponeServicioAux(false);
        }
        // Both enums are resolved by their letter code through fromInicial. Unknown codes are
        // handled there.
        instalacionGeneracionDTO.setTecnologiaInstalacion(TecnologiaInstalacion.fromInicial(formularioDTO.getValue("TECNOLOGIA")));
        instalacionGeneracionDTO.setEsquemaMedida(EsquemaMedida.fromInicial(formularioDTO.getValue("ESQUEMA")));

        // Form-built DTOs always receive "-" for radne.
        instalacionGeneracionDTO.setRadne("-");
        // The request type is copied as given, and every form-built DTO is marked active.
        instalacionGeneracionDTO.setAccion(formularioDTO.getValue("TIPO_SOLICITUD"));
        instalacionGeneracionDTO.setActivo("S");

        instalacionesGeneracionDTO.add(instalacionGeneracionDTO);

        LOG.trace("FIN");
    }

    @Override
    public InstalacionesGeneracionDTO crearInstanciaDTO() {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO "
                + "(Reclamación Converter)");
        LOG.trace("FIN");
        return new InstalacionesGeneracionDTO();
    }

    @Override
    public InstalacionGeneracion crearInstanciaEntity() {
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO "
                + "(Reclamación Converter)");
        LOG.trace("FIN");
        return new InstalacionGeneracion();
    }

    /**
     * The entity keeps these fields as codes while the DTO holds enums and a Boolean. The bean
     * copy cannot assign them across those types, so this hook fills them.
     */
    @Override
    public void setAtributosDTO(final InstalacionGeneracion entity, final InstalacionesGeneracionDTO dto,
            final ContextConverter context) {
        LOG.trace("INICIO");

        dto.setTecnologiaInstalacion(TecnologiaInstalacion.fromInicial(entity.getTecnologiaInstalacion()));
        dto.setEsquemaMedida(EsquemaMedida.fromInicial(entity.getEsquemaMedida()));
        // "S" gives true and "N" gives false. Any other value, including null, leaves the DTO flag
        // as the copy left it.
        if (StringUtils.equals(entity.getDisponeServicioAux(), "S")) {
            dto.setDisponeServicioAux(true);
        } else if (StringUtils.equals(entity.getDisponeServicioAux(), "N")) {
            dto.setDisponeServicioAux(false);
        }

        LOG.trace("FIN");
    }

    @Override
    public void setAtributosEntity(final InstalacionesGeneracionDTO dto, final
    InstalacionGeneracion entity, final ContextConverter context) {
        LOG.trace("INICIO");

        // Both enums must be non-null, because calling getInicial on null throws
        // NullPointerException.
        entity.setTecnologiaInstalacion(dto.getTecnologiaInstalacion().getInicial());
        entity.setEsquemaMedida(dto.getEsquemaMedida().getInicial());
        // A null or empty CIL code is stored as "". Any other value is not touched here.
        if(StringUtils.isEmpty(dto.getCodigoCIL())){
            entity.setCodigoCIL("");
        }
        // BooleanUtils.isTrue is null-safe, so null and false both give "N". The entity therefore
        // always ends with "S" or "N".
        if (BooleanUtils.isTrue(dto.getDisponeServicioAux())) {
            entity.setDisponeServicioAux("S");
        } else {
            entity.setDisponeServicioAux("N");
        }
        LOG.trace("FIN");
    }

    /**
     * Processes entities in order as the storage converter does. Here setAtributosDTO runs last
     * and turns the coded fields into enums and a Boolean.
     */
    @Override
    public List<InstalacionesGeneracionDTO> convertListDTOAutoconsumo(final List<InstalacionGeneracion> entities,
            final AutoconsumoDTO dtoAutoconsumo, final ContextConverter context) {
        LOG.trace("INICIO");
        List<InstalacionesGeneracionDTO> dtos = null;
        if (!CollectionUtils.isEmpty(entities)) {
            LOG.trace("Instalaciones Generacion entidades: " + entities.size());
            dtos = new ArrayList<>(entities.size());
            for (final InstalacionGeneracion entity : entities) {
                InstalacionesGeneracionDTO dto = crearInstanciaDTO();
                // Fields with mismatched types, such as technology, are skipped by this copy and
                // filled by setAtributosDTO.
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
    public final void setAtributosDTOAutoconsumo(final InstalacionGeneracion entity,
            final InstalacionesGeneracionDTO dto, final AutoconsumoDTO autoconsumo, final ContextConverter context) {
        // Calls the base class convert with the entity and the same context before setAtributosDTO
        // runs.
        LOG.trace("INICIO - Iniciar establecimiento de atributos DTO Reclamacion "
                + "(Reclamacion Entidad Converter)");
        // convertir entidades - campos comunes
        convert(entity, context);
        LOG.trace("FIN");
    }

    /**
     * Converts each DTO in order through the base class convert. Null or empty input returns null.
     */
    @Override
    public List<InstalacionGeneracion> convertListDTOSetAutoconsumo(Autoconsumo autoconsumo, final List<InstalacionesGeneracionDTO> dtos, final ContextConverter context) {
        LOG.trace("INICIO");
        List<InstalacionGeneracion> entities = null;
        if (!CollectionUtils.isEmpty(dtos)) {
            entities = new ArrayList<>(dtos.size());
            for (final InstalacionesGeneracionDTO dto : dtos) {
                entities.add(this.convert(dto, context));
            }
        }
        LOG.trace("FIN");
        return entities;
    }

}
