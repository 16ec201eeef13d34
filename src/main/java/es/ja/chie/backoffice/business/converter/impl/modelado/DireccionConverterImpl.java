/*
 * Converts addresses between the stored Direccion entity, the DireccionDTO, the Trewa contact
 * object TrDatosContacto and the field map of a submitted form held in DatosFormularioDTO. Going
 * toward the DTO, the code reads plain fields and turns codes for street type, country, province
 * and municipality into full DTOs through the injected TrewaService and ParametroGeneralService.
 * Going back, it copies only the ids and codes of those DTOs. Form readers take a caller-given
 * prefix and append a fixed suffix to find each field. The two services are the only shared
 * fields, and no method keeps state between calls.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.comun.TipoViaDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;

import java.util.Map;
import java.util.Objects;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

import trewa.bd.trapi.trapiui.tpo.TrDatosContacto;
import trewa.bd.trapi.trapiui.tpo.TrMunicipio;
import trewa.bd.trapi.trapiui.tpo.TrProvincia;
import trewa.bd.trapi.trapiui.tpo.TrTipoVia;

/**
 * Implementación del convertidor de entidad Direccion.
 */
@Configuration
@Component
public class DireccionConverterImpl extends BaseConverterImpl<Direccion, DireccionDTO> implements DireccionConverter {

    /**
     * Identificador para la serialización
     */
    private static final long serialVersionUID = -5865243675032019704L;

    /**
     * LOG.
     */
    private static final Log LOG = LogFactory.getLog( DireccionConverterImpl.class );

    /**
     * ParametroGeneralService.
     */
    @Autowired
    private ParametroGeneralService parametrosGeneralesService;

    /**
     * TrewaService.
     */
    @Autowired
    private TrewaService trewaService;

    /**
     * {@inheritDoc}
     */
    @Override
    public DireccionDTO crearInstanciaDTO() {
        LOG.trace( "INICIO" );
        LOG.trace( "FIN" );
        return new DireccionDTO();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Direccion crearInstanciaEntity() {
        LOG.trace( "INICIO" );
        LOG.trace( "FIN" );
        return new Direccion();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TrDatosContacto convertContacto( @Valid final DireccionDTO dto ) {
        // The result is never null. A null DTO gives a new TrDatosContacto with no field set.
        LOG.trace( "INICIO" );
        TrDatosContacto entity = new TrDatosContacto();
        if ( dto != null ) {

            // Municipio y provincia
            if ( dto.getMunicipio() != null && dto.getProvincia() != null ) {
                // Municipality and province are copied only as a pair. If either is missing,
                // MUNICIPIO and CODPROVINCIA both stay unset. The province id is written twice,
                // into the nested TrProvincia and into the top-level CODPROVINCIA.
                entity.setMUNICIPIO( new TrMunicipio() );
                entity.getMUNICIPIO().setCODMUNICIPIO( dto.getMunicipio().getId() );
                entity.getMUNICIPIO().setPROVINCIA( new TrProvincia() );
                entity.getMUNICIPIO().getPROVINCIA().setCODPROVINCIA( String.valueOf( dto.getProvincia().getId() ) );
                entity.setCODPROVINCIA( String.valueOf( dto.getProvincia().getId() ) );
                LOG.info( "OBTENIDO MUNICIPIO : " + entity.getMUNICIPIO().getCODMUNICIPIO() );
                LOG.info( "OBTENIDO PROVINCIA: " + entity.getMUNICIPIO().getPROVINCIA().getCODPROVINCIA() );
            }
            // Código postal
            if ( dto.getCodPostal() != null && StringUtils.isNumeric( dto.getCodPostal() ) ) {
                // isNumeric rejects null, empty and signed values, so parseInt sees only digits.
                // Leading zeros are lost, so "04001" is stored as 4001. A digit string past int
                // range, such as ten nines, makes parseInt throw NumberFormatException.
                entity.setCODPOSTAL( Integer.parseInt( dto.getCodPostal() ) );
                LOG.info( "OBTENIDO CODIGO POSTAL: " + entity.getCODPOSTAL() );
            }

            // Nombre de vía
            entity.setNOMBREVIA( dto.getNombreVia() );
            LOG.info( "OBTENIDO NOMBRE VÍA: " + entity.getNOMBREVIA() );

            // The number is copied only when it is numeric. A DTO that setAtributosDTO filled
            // with "S/N" loses its number here, but keeps its door and letter.
            if ( dto.getNumero() != null && StringUtils.isNumeric( dto.getNumero() ) ) {
                // Same digit-only check as the postcode, with the same NumberFormatException for
                // digit strings past int range.
                entity.setNUMERO( Integer.valueOf( dto.getNumero() ) );
                LOG.info( "OBTENIDO NÚMERO VÍA: " + entity.getNUMERO() );
            }
            // Puerta
            entity.setPUERTA( dto.getPuerta() );
            LOG.info( "OBTENIDO PUERTA: " + entity.getPUERTA() );
            // Letra
            entity.setLETRA( dto.getLetra() );
            LOG.info( "OBTENIDO LETRA: " + entity.getLETRA() );
            // Tipo de vía
            if ( dto.getTipoVia() != null ) {
                entity.setTIPOVIA( new TrTipoVia() );
                entity.getTIPOVIA().setCODTIPOVIA( dto.getTipoVia().getId() );
                LOG.info( "OBTENIDO TIPO VÍA: " + entity.getTIPOVIA().getCODTIPOVIA() );
            }

            // Piso
            Long planta = dto.getPlanta();
            // Only the Long floor is narrowed, through intValue. A value outside int range wraps
            // instead of failing.
            if ( Objects.nonNull( planta ) ) {
                entity.setPISO( planta.intValue() );
            }

            // Escalera
            entity.setESCALERA( dto.getEscalera() );

            // Teléfono
            entity.setTELEFONO( dto.getNumTelefono() );

            // Móvil
            entity.setTLFMOVIL( dto.getNumMovil() );

            // Email
            entity.setEMAIL( dto.getEmail() );

        } // fin bloque principal
        LOG.trace( "FIN" );
        return entity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DireccionDTO convertFromEntregaVea( final String key, final DatosFormularioDTO formularioDTO ) {
        // Each field name is the key plus a suffix, so key "SOL_" reads "SOL_TIPOVIA", "SOL_CP"
        // and so on. formularioDTO and its field map must be non-null. Every setter runs whether
        // or not the entry exists, so missing entries give null fields. The service lookups are
        // also called with null codes.
        LOG.trace( "INICIO" );
        final Map<String, String> camposFormulario = formularioDTO.getCamposFormulario();
        final DireccionDTO direccionDTO = new DireccionDTO();

        // Datos de la dirección
        final String tipoVia = camposFormulario.get( key + "TIPOVIA" );
        // The street type is resolved through TrewaService even when the form has no TIPOVIA
        // entry, in which case it is given null.
        direccionDTO.setTipoVia( trewaService.obtenerTipoVia( tipoVia ) );
        direccionDTO.setNombreVia( camposFormulario.get( key + "NOMBREVIA" ) );

        direccionDTO.setNumero( formularioDTO.getValue( key + "NUMERO" ) );
        direccionDTO.setBloque( camposFormulario.get( key + "BLOQUE" ) );
        direccionDTO.setPortal( camposFormulario.get( key + "PORTAL" ) );
        direccionDTO.setEscalera( camposFormulario.get( key + "ESCALERA" ) );
        // PLANTA wins over PISO whenever the map holds a PLANTA entry, even an empty one. PISO is
        // read only when PLANTA is absent from the map.
        if ( camposFormulario.get( key + "PLANTA" ) != null ) {
            direccionDTO.setPlanta( formularioDTO.getValueLong( key + "PLANTA" ) );
        } else {
            direccionDTO.setPlanta( formularioDTO.getValueLong( key + "PISO" ) );
        }
        direccionDTO.setKmVia( formularioDTO.getValueLong( key + "KMVIA" ) );
        direccionDTO.setLetra( camposFormulario.get( key + "LETRA" ) );
        direccionDTO.setPuerta( camposFormulario.get( key + "PUERTA" ) );
        direccionDTO.setEntidadPoblacion( camposFormulario.get( key + "POBLACION" ) );
        direccionDTO.setCodPostal( camposFormulario.get( key + "CP" ) );

        // Información sobre País, Provincia y Municipio
        final String codigoPais = camposFormulario.get( key + "CODPAIS" );
        final String codigoProvincia = camposFormulario.get( key + "CODPROV" );
        final String codigoMunicipio = camposFormulario.get( key + "CODMUNICIPIO" );
        // The municipality lookup also gets the province code read from the same form, together
        // with the municipality code.
        direccionDTO.setPais( parametrosGeneralesService.findByCodPais( codigoPais ) );
        direccionDTO.setProvincia( parametrosGeneralesService.findByCodProvincia( codigoProvincia ) );
        direccionDTO.setMunicipio( parametrosGeneralesService.findByCodMunicipios( codigoMunicipio, codigoProvincia ) );

        // Información sobre la contacto (teléfono, móvil y mail)
        direccionDTO.setNumTelefono( formularioDTO.getValue( key + "TELEFONO" ) );
        direccionDTO.setNumMovil( formularioDTO.getValue( key + "TLFMOVIL" ) );
        direccionDTO.setEmail( formularioDTO.getValue( key + "EMAIL" ) );
        LOG.trace( "FIN" );
        return direccionDTO;
    }

    @Override
    public DireccionDTO convertFromEntregaVeaRecamacion( final String key, final DatosFormularioDTO formularioDTO ) {
        // A claim form uses other suffixes than convertFromEntregaVea (VIA_NUM, VIA_LETRA,
        // POB_ENTIDAD, TELF, TELM). Each value is read through getValue and set only when it is
        // non-empty. Absent fields stay null, and no service lookup runs for an absent code.
        LOG.trace( "INICIO" );
        final DireccionDTO direccionDTO = new DireccionDTO();

        String tipoVia = formularioDTO.getValue( key + "TIPOVIA" );
        if ( StringUtils.isNotEmpty( tipoVia ) ) {
            direccionDTO.setTipoVia( trewaService.obtenerTipoVia( tipoVia ) );
        }

        String nombreVia = formularioDTO.getValue( key + "NOMBREVIA" );
        if ( StringUtils.isNotEmpty( nombreVia ) ) {
            direccionDTO.setNombreVia( nombreVia );
        }
        
        String numero = formularioDTO.getValue( key + "VIA_NUM" );
        if ( StringUtils.isNotEmpty( numero ) ) {
            direccionDTO.setNumero( numero );
        }
        
        String letra = formularioDTO.getValue( key + "VIA_LETRA" );
        if ( StringUtils.isNotEmpty( letra ) ) {
            direccionDTO.setLetra( letra );
        }
        
        // Numeric fields are checked only for null. Whatever getValueLong returns for a missing
        // entry decides whether kmVia is set.
        Long kmVia = formularioDTO.getValueLong( key + "VIA_KM" );
        if ( Objects.nonNull( kmVia ) ) {
            direccionDTO.setKmVia( kmVia );
        }
        
        String bloque = formularioDTO.getValue( key + "VIA_BLQ" );
        if ( StringUtils.isNotEmpty( bloque ) ) {
            direccionDTO.setBloque( bloque );
        }
        
        String portal = formularioDTO.getValue( key + "VIA_PORTAL" );
        if ( StringUtils.isNotEmpty( portal ) ) {
            direccionDTO.setPortal( portal );
        }
        
        String escalera = formularioDTO.getValue( key + "VIA_ESCAL" );
        if ( StringUtils.isNotEmpty( escalera ) ) {
            direccionDTO.setEscalera( escalera );
        }
        
        // VIA_PLANTA and VIA_PISO both feed the planta field, and order matters. If the form gives
        // VIA_PLANTA 2 and VIA_PISO 3, the later VIA_PISO check overwrites and the DTO ends with
        // planta 3.
        Long planta = formularioDTO.getValueLong( key + "VIA_PLANTA" );
        if ( Objects.nonNull( planta ) ) {
            direccionDTO.setPlanta( planta );
        }
        
        Long piso = formularioDTO.getValueLong( key + "VIA_PISO" );
        if ( Objects.nonNull( piso ) ) {
            direccionDTO.setPlanta( piso );
        }
        
        String puerta = formularioDTO.getValue( key + "VIA_PUERTA" );
        if ( StringUtils.isNotEmpty( puerta ) ) {
            direccionDTO.setPuerta( puerta );
        }

        // The country is looked up only when its code is non-empty. Otherwise pais stays null.
        String codigoPais = formularioDTO.getValue( key + "CODPAIS" );
        if ( StringUtils.isNotEmpty( codigoPais ) ) {
            direccionDTO.setPais( parametrosGeneralesService.findByCodPais( codigoPais ) );
        }
        
        String codigoProvincia = formularioDTO.getValue( key + "CODPROV" );
        if ( StringUtils.isNotEmpty( codigoProvincia ) ) {
            direccionDTO.setProvincia( parametrosGeneralesService.findByCodProvincia( codigoProvincia ) );
        }
        
        String codigoMunicipio = formularioDTO.getValue( key + "CODMUNICIPIO" );
        if ( StringUtils.isNotEmpty( codigoProvincia ) ) {
            direccionDTO.setMunicipio( parametrosGeneralesService.findByCodMunicipios( codigoMunicipio, codigoProvincia ) );
        }
        
        String entidadPoblacion = formularioDTO.getValue( key + "POB_ENTIDAD" );
        if ( StringUtils.isNotEmpty( entidadPoblacion ) ) {
            direccionDTO.setEntidadPoblacion( entidadPoblacion );
        }
        
        String codigoPostal = formularioDTO.getValue( key + "CP" );
        if ( StringUtils.isNotEmpty( codigoPostal ) ) {
            direccionDTO.setCodPostal( codigoPostal );
        }
        
        // Información sobre la contacto (teléfono, móvil y mail)
        String numTelefono = formularioDTO.getValue( key + "TELF" );
        if ( StringUtils.isNotEmpty( numTelefono ) ) {
            direccionDTO.setNumTelefono( numTelefono );
        }
        
        String numMovil = formularioDTO.getValue( key + "TELM" );
        if ( StringUtils.isNotEmpty( numMovil ) ) {
            direccionDTO.setNumMovil( numMovil );
        }
        
        String email = formularioDTO.getValue( key + "EMAIL" );
        if ( StringUtils.isNotEmpty( email ) ) {
            direccionDTO.setEmail( email );
        }
        
        LOG.trace( "FIN" );
        return direccionDTO;
    }

    /**
    *{@inheritDoc}  
    */
    @Override
    public DireccionDTO convertFromEntregaVeaRecamacionNotificacion( final String prefijo, final DatosFormularioDTO formularioDTO ) {
        // Reads only the mobile, under the suffix TELM2, and the email. Every other address field
        // of the result stays null. Empty values are skipped, so an absent mobile leaves numMovil
        // null rather than empty.
        LOG.trace( "INICIO" );
        final DireccionDTO direccionDTO = new DireccionDTO();
        String numMovil = formularioDTO.getValue( prefijo + "TELM2" );
        if ( StringUtils.isNotEmpty( numMovil ) ) {
            direccionDTO.setNumMovil( numMovil );
        }
        String email = formularioDTO.getValue( prefijo + "EMAIL" );
        if ( StringUtils.isNotEmpty( email ) ) {
            direccionDTO.setEmail( email );
        }
        return direccionDTO;
    }
    
    /**
    *{@inheritDoc}  
    */
    @Override
    public DireccionDTO convertFromEntregaVeaRecamacionNotificacion( final String prefijo, final String sufijo, final DatosFormularioDTO formularioDTO ) {
        // The field name wraps the base name in both prefix and suffix. Prefix "NOT_" and suffix
        // "_2" read "NOT_TELM2_2" and "NOT_EMAIL_2". The empty-value rules match the two-argument
        // overload.
        LOG.trace( "INICIO" );
        final DireccionDTO direccionDTO = new DireccionDTO();
        String numMovil = formularioDTO.getValue( prefijo + "TELM2" + sufijo );
        if ( StringUtils.isNotEmpty( numMovil ) ) {
            direccionDTO.setNumMovil( numMovil );
        }
        String email = formularioDTO.getValue( prefijo + "EMAIL" + sufijo );
        if ( StringUtils.isNotEmpty( email ) ) {
            direccionDTO.setEmail( email );
        }
        return direccionDTO;
    }
    
    @Override
    public DireccionDTO convertFromContactoTrewa( final TrDatosContacto contactoTrewa ) {
        // Builds a DTO from a Trewa contact, which must be non-null. The fields read are street
        // name, number, floor, staircase, letter, door, phone, email, street type, postcode and
        // municipality with province. Number, floor and postcode are converted only when present.
        LOG.trace( "INICIO" );
        final DireccionDTO direccionDTO = new DireccionDTO();

        // Información sobre dirección
        direccionDTO.setNombreVia( contactoTrewa.getNOMBREVIA() );
        if ( contactoTrewa.getNUMERO() != null ) {
            direccionDTO.setNumero( contactoTrewa.getNUMERO().toString() );
        }
        if ( contactoTrewa.getPISO() != null ) {
            direccionDTO.setPlanta( contactoTrewa.getPISO().longValue() );
        }
        direccionDTO.setEscalera( contactoTrewa.getESCALERA() );
        direccionDTO.setLetra( contactoTrewa.getLETRA() );
        direccionDTO.setPuerta( contactoTrewa.getPUERTA() );

        // Información sobre contacto
        direccionDTO.setNumTelefono( StringUtils.defaultString( contactoTrewa.getTELEFONO() ) );
        direccionDTO.setEmail( StringUtils.defaultString( contactoTrewa.getEMAIL() ) );

        // Tipo vía
        final TipoViaDTO tipoVia = new TipoViaDTO();
        if ( contactoTrewa.getTIPOVIA() != null && contactoTrewa.getTIPOVIA().getCODTIPOVIA() != null ) {
            tipoVia.setDescripcionTipoVia( contactoTrewa.getTIPOVIA().getCODTIPOVIA() );
        } else {
            tipoVia.setDescripcionTipoVia( "" );
        }
        direccionDTO.setTipoVia( tipoVia );

        // Código postal
        if ( contactoTrewa.getCODPOSTAL() != null ) {
            // The integer postcode comes back without leading zeros. A contact built from "04001"
            // returns "4001".
            direccionDTO.setCodPostal( contactoTrewa.getCODPOSTAL().toString() );
        }

        // Municipio y provincia
        if ( contactoTrewa.getMUNICIPIO() != null ) {
            // When MUNICIPIO is set, its PROVINCIA must be non-null, since getCODPROVINCIA is
            // called on it without a check and a null throws NullPointerException. Province and
            // municipality are then looked up by code.
            final String codigoProvincia = contactoTrewa.getMUNICIPIO().getPROVINCIA().getCODPROVINCIA();
            direccionDTO.setProvincia( parametrosGeneralesService.findByCodProvincia( codigoProvincia ) );

            final String codigoMunicipio = contactoTrewa.getMUNICIPIO().getCODMUNICIPIO();
            direccionDTO.setMunicipio( parametrosGeneralesService.findByCodMunicipios( codigoMunicipio, codigoProvincia ) );
        }
        LOG.trace( "FIN" );
        return direccionDTO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAtributosDTO( final Direccion entity, final DireccionDTO dto, final ContextConverter context ) {
        // Fills only the fields that need conversion or lookup, and entity must be non-null. A
        // null entity number becomes the marker "S/N". Each lookup is skipped when its own code is
        // null. The municipality lookup still passes the entity's province code, which may be
        // null.
        LOG.trace( "INICIO" );
        if ( entity.getNumero() != null ) {
            dto.setNumero( entity.getNumero().toString() );
        } else {
            dto.setNumero( "S/N" );
        }
        if ( entity.getCodTipoVia() != null ) {
            // The stored street type code is turned back into a full TipoViaDTO through
            // TrewaService.
            dto.setTipoVia( trewaService.obtenerTipoVia( entity.getCodTipoVia() ) );
        }
        if ( entity.getCodPais() != null ) {
            dto.setPais( parametrosGeneralesService.findByCodPais( entity.getCodPais() ) );
        }
        if ( entity.getCodProvincia() != null ) {
            dto.setProvincia( parametrosGeneralesService.findByCodProvincia( entity.getCodProvincia() ) );
        }
        if ( entity.getCodMunicipio() != null ) {
            dto.setMunicipio( parametrosGeneralesService.findByCodMunicipios( entity.getCodMunicipio(), entity.getCodProvincia() ) );
        }
        LOG.trace( "FIN" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAtributosEntity( final DireccionDTO dto, final Direccion entity, final ContextConverter context ) {
        // Copies only ids and codes from the DTO's nested objects and the digits-only number. Each
        // field is written only when the DTO, the nested object and its id are all present, so
        // otherwise the entity keeps its prior value. A number such as "S/N" leaves entity.numero
        // untouched. A digit string past long range throws NumberFormatException.
        LOG.trace( "INICIO" );
        if ( dto != null && dto.getNumero() != null && StringUtils.isNumeric( dto.getNumero() ) ) {
            entity.setNumero( Long.parseLong( dto.getNumero() ) );
        }
        if ( dto != null && dto.getTipoVia() != null && dto.getTipoVia().getId() != null ) {
            entity.setCodTipoVia( dto.getTipoVia().getId() );
        }
        if ( dto != null && dto.getPais() != null && dto.getPais().getCodPais() != null ) {
            entity.setCodPais( dto.getPais().getCodPais() );
        }
        if ( dto != null && dto.getProvincia() != null && dto.getProvincia().getId() != null ) {
            entity.setCodProvincia( dto.getProvincia().getId() );
        }
        if ( dto != null && dto.getMunicipio() != null && dto.getMunicipio().getId() != null ) {
            entity.setCodMunicipio( dto.getMunicipio().getId() );
        }
        LOG.trace( "FIN" );
    }

    @Override
    public DireccionDTO convertDireccionPuntoSuministroToDTO( final Direccion direccion, final ContextConverter context ) {
        // Builds a DTO from every address field of the entity, which must be non-null. String
        // fields are copied only when not blank, so "  " in the entity stays null in the DTO.
        // isNotBlank already rejects null, so the nonNull checks change no result.
        final DireccionDTO direccionDTO = new DireccionDTO();

        // The street type, country, province and municipality codes go through the services only
        // when non-blank. Otherwise the DTO keeps null for them.
        final String codigoTipoVia = direccion.getCodTipoVia();
        if ( Objects.nonNull( codigoTipoVia ) && StringUtils.isNotBlank( codigoTipoVia ) ) {
            direccionDTO.setTipoVia( trewaService.obtenerTipoVia( codigoTipoVia ) );
        }

        final String nombreVia = direccion.getNombreVia();
        if ( Objects.nonNull( nombreVia ) && StringUtils.isNotBlank( nombreVia ) ) {
            direccionDTO.setNombreVia( nombreVia );
        }

        Long numero = direccion.getNumero();
        // Number, kilometre and floor are Long values and are copied whenever non-null, including
        // zero.
        if ( Objects.nonNull( numero ) ) {
            direccionDTO.setNumero( numero.toString() );
        }

        String letra = direccion.getLetra();
        if ( Objects.nonNull( letra ) && StringUtils.isNotBlank( letra ) ) {
            direccionDTO.setLetra( letra );
        }

        String bloque = direccion.getBloque();
        if ( Objects.nonNull( bloque ) && StringUtils.isNotBlank( bloque ) ) {
            direccionDTO.setBloque( bloque );
        }

        String portal = direccion.getPortal();
        if ( Objects.nonNull( portal ) && StringUtils.isNotBlank( portal ) ) {
            direccionDTO.setPortal( portal );
        }

        Long kmVia = direccion.getKmVia();
        if ( Objects.nonNull( kmVia ) ) {
            direccionDTO.setKmVia( kmVia );
        }

        String escalera = direccion.getEscalera();
        if ( Objects.nonNull( escalera ) && StringUtils.isNotBlank( escalera ) ) {
            direccionDTO.setEscalera( escalera );
        }

        Long planta = direccion.getPlanta();
        if ( Objects.nonNull( planta ) ) {
            direccionDTO.setPlanta( planta );
        }

        String puerta = direccion.getPuerta();
        if ( Objects.nonNull( puerta ) && StringUtils.isNotBlank( puerta ) ) {
            direccionDTO.setPuerta( puerta );
        }

        final String codigoPais = direccion.getCodPais();
        if ( Objects.nonNull( codigoPais ) && StringUtils.isNotBlank( codigoPais ) ) {
            direccionDTO.setPais( parametrosGeneralesService.findByCodPais( codigoPais ) );
        }

        final String codigoProvincia = direccion.getCodProvincia();
        if ( Objects.nonNull( codigoProvincia ) && StringUtils.isNotBlank( codigoProvincia ) ) {
            direccionDTO.setProvincia( parametrosGeneralesService.findByCodProvincia( codigoProvincia ) );
        }

        final String codigoMunicipio = direccion.getCodMunicipio();
        if ( Objects.nonNull( codigoMunicipio ) && StringUtils.isNotBlank( codigoMunicipio ) ) {
            // The municipality lookup is given the province code as read, which may be null or
            // blank when the entity has no province.
            direccionDTO.setMunicipio( parametrosGeneralesService.findByCodMunicipios( codigoMunicipio, codigoProvincia ) );
        }

        String entidadPoblacion = direccion.getEntidadPoblacion();
        if ( Objects.nonNull( entidadPoblacion ) && StringUtils.isNotBlank( entidadPoblacion ) ) {
            direccionDTO.setEntidadPoblacion( entidadPoblacion );
        }

        String codigoPostal = direccion.getCodPostal();
        if ( Objects.nonNull( codigoPostal ) && StringUtils.isNotBlank( codigoPostal ) ) {
            direccionDTO.setCodPostal( codigoPostal );
        }

        return direccionDTO;
    }

    @Override
    public Direccion convertDireccionPuntoSuministroToEntity( final DireccionDTO direccionDTO, final ContextConverter context ) {
        // Reverse of convertDireccionPuntoSuministroToDTO, and direccionDTO must be non-null.
        // Blank strings and null ids leave the matching entity field null.
        final Direccion direccion = new Direccion();

        final TipoViaDTO tipoVia = direccionDTO.getTipoVia();
        // Only the street type id is kept. The other TipoViaDTO fields are not stored.
        if ( Objects.nonNull( tipoVia ) && Objects.nonNull( tipoVia.getId() ) ) {
            direccion.setCodTipoVia( tipoVia.getId() );
        }

        final String nombreVia = direccionDTO.getNombreVia();
        if ( Objects.nonNull( nombreVia ) && StringUtils.isNotBlank( nombreVia ) ) {
            direccion.setNombreVia( nombreVia );
        }

        String numero = direccionDTO.getNumero();
        if ( Objects.nonNull( numero ) ) {
            // A present number that is not all digits is stored as 0, unlike setAtributosEntity,
            // which leaves it unset. So "S/N" or "" becomes 0 and "12" becomes 12. A null number
            // stays null. A digit string past long range makes parseLong throw
            // NumberFormatException.
            if ( NumberUtils.isDigits( numero ) ) {
                direccion.setNumero( Long.parseLong( numero ) );
            } else {
                direccion.setNumero( 0L );
            }
        }

        String letra = direccionDTO.getLetra();
        if ( Objects.nonNull( letra ) && StringUtils.isNotBlank( letra ) ) {
            direccion.setLetra( letra );
        }

        String bloque = direccionDTO.getBloque();
        if ( Objects.nonNull( bloque ) && StringUtils.isNotBlank( bloque ) ) {
            direccion.setBloque( bloque );
        }

        String portal = direccionDTO.getPortal();
        if ( Objects.nonNull( portal ) && StringUtils.isNotBlank( portal ) ) {
            direccion.setPortal( portal );
        }

        Long kmVia = direccionDTO.getKmVia();
        if ( Objects.nonNull( kmVia ) ) {
            direccion.setKmVia( kmVia );
        }

        String escalera = direccionDTO.getEscalera();
        if ( Objects.nonNull( escalera ) && StringUtils.isNotBlank( escalera ) ) {
            direccion.setEscalera( escalera );
        }

        Long planta = direccionDTO.getPlanta();
        if ( Objects.nonNull( planta ) ) {
            direccion.setPlanta( planta );
        }

        String puerta = direccionDTO.getPuerta();
        if ( Objects.nonNull( puerta ) && StringUtils.isNotBlank( puerta ) ) {
            direccion.setPuerta( puerta );
        }

        final PaisDTO pais = direccionDTO.getPais();
        // isNotBlank also rejects a null code, so a country without a code leaves codPais null.
        if ( Objects.nonNull( pais ) && StringUtils.isNotBlank( pais.getCodPais() ) ) {
            direccion.setCodPais( pais.getCodPais() );
        }

        final ProvinciaDTO provincia = direccionDTO.getProvincia();
        // The province id is a String here and is stored as the province code only when it is not
        // blank.
        if ( Objects.nonNull( provincia ) && StringUtils.isNotBlank( provincia.getId() ) ) {
            direccion.setCodProvincia( provincia.getId() );
        }

        final MunicipioDTO municipio = direccionDTO.getMunicipio();
        // The municipality id is stored on its own. Its province is carried only by the separate
        // codProvincia field.
        if ( Objects.nonNull( municipio ) && StringUtils.isNotBlank( municipio.getId() ) ) {
            direccion.setCodMunicipio( municipio.getId() );
        }

        String entidadPoblacion = direccionDTO.getEntidadPoblacion();
        if ( Objects.nonNull( entidadPoblacion ) && StringUtils.isNotBlank( entidadPoblacion ) ) {
            direccion.setEntidadPoblacion( entidadPoblacion );
        }

        String codigoPostal = direccionDTO.getCodPostal();
        if ( Objects.nonNull( codigoPostal ) && StringUtils.isNotBlank( codigoPostal ) ) {
            // The postcode stays a String on this path, so leading zeros such as in "04001" are
            // kept, unlike in convertContacto.
            direccion.setCodPostal( codigoPostal );
        }
        return direccion;
    }
}
