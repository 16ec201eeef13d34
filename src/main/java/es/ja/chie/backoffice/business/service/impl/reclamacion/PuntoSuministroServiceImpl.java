/*
 * Looks up supply points by CUPS and checks supply point data for claims, on top of
 * BaseServiceImpl, which gets this class's converter and repository through the getter overrides.
 * findByCups reads entities from PuntoSuministroRepository and maps them to DTOs with
 * PuntoSuministroConverter. validate and validateNuevoPuntoSuministro collect MensajeValidacionDTO
 * messages rather than throwing. They combine the CUPS format and control-digit checks from Utils,
 * a distributor presence check and the address checks of DireccionService. Only validate also
 * matches the CUPS distributor digits against the entities EntidadElectricaService returns for
 * function code "D", through compruebaDistribAsoc and devuelveListaDistribuidora.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.service.reclamacion.PuntoSuministroService;
import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.PuntoSuministroConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.PuntoSuministroDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.PuntoSuministro;
import es.ja.chie.backoffice.model.repository.reclamacion.PuntoSuministroRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.ValidationException;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
@Data
@EqualsAndHashCode(callSuper = false)
public class PuntoSuministroServiceImpl extends BaseServiceImpl<PuntoSuministro, PuntoSuministroDTO>
        implements PuntoSuministroService {

    /** Constante LOG. de la clase */
    private static final Log LOG = LogFactory.getLog(PuntoSuministroServiceImpl.class);

    /** serial */
    private static final long serialVersionUID = -45418236918835408L;

    /** Atributo PuntoSuministroConverter */
    @Autowired
    private PuntoSuministroConverter puntoSuministroConverter;

    /** Atributo DireccionService */
    @Autowired
    private DireccionService direccionService;

    /** Atributo EntidadElectricaService */
    @Autowired
    private EntidadElectricaService entidadElectricaService;

    /** Atributo PuntoSuministroRepository */
    @Autowired
    private PuntoSuministroRepository puntoSuministroRepository;

    /**
     * Método encargado de crear el sort y el pageable inicial de búsqueda con
     * criterios.
     *
     * @param sortOrder
     *            orden.
     * @param sortField
     *            campo de ordenación.
     * @param page
     *            página.
     * @param pageSize
     *            tamaño de página.
     * @return instancia de la clase PageRequest.
     */
    @Override
    protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
        return null;
    }

    /**
     * Obtener specification de busqueda.
     *
     * @param filtros
     *            filtros para la búsqueda
     * @return instancia de la clase BaseSpecification.
     */
    @Override
    protected BaseSpecification<PuntoSuministro> buscadorEntityPaginado(Map<String, Object> filtros) {
        return null;
    }

    /**
     * Método genérico para el tratamiento de la lista de resultados. Es lanzado
     * por el metodo buscador.
     * 
     * @param listaDto
     *            Lista de dtos
     * @return Lista de dtos con cambios.
     */
    @Override
    protected List<PuntoSuministroDTO> tratamientoListaResultados(List<PuntoSuministroDTO> listaDto) {
        LOG.trace("INICIO - Iniciar tratamiento lista resultado (Punto Suministro)"); //$NON-NLS-1$
        LOG.trace("FIN"); //$NON-NLS-1$
        return new ArrayList<>();
    }

    /**
     * Devolver el converter de la clase
     * 
     * @return BaseConverter<PuntoSuministro, PuntoSuministroDTO>
     */
    @Override
    public BaseConverter<PuntoSuministro, PuntoSuministroDTO> getConverter() {

        LOG.trace("INICIO - Iniciar obtención del converter (Punto Suministro)"); //$NON-NLS-1$
        LOG.trace("FIN"); //$NON-NLS-1$
        // The same injected converter is given to BaseServiceImpl here and is also used directly
        // by findByCups.
        return this.puntoSuministroConverter;
    }

    /**
     * Devolver el el repository de la clase
     * 
     * @return JpaRepository<PuntoSuministro, Long>
     */
    @Override
    public JpaRepository<PuntoSuministro, Long> getRepository() {

        LOG.trace("INICIO - Iniciar obtención del repository (Punto Suministro)"); //$NON-NLS-1$
        LOG.trace("FIN"); //$NON-NLS-1$
        // This repository object is also returned by getRepositorySpecification, so
        // PuntoSuministroRepository serves as both the JpaRepository and the
        // JpaSpecificationExecutor of the base class.
        return puntoSuministroRepository;
    }

    /**
     * Devolver los filter
     * 
     * @return JpaSpecificationExecutor<PuntoSuministro>
     */
    @Override
    public JpaSpecificationExecutor<PuntoSuministro> getRepositorySpecification() {

        LOG.trace("INICIO - Iniciar filtrado de columnas (Punto Suministro)"); //$NON-NLS-1$
        LOG.trace("FIN"); //$NON-NLS-1$
        return puntoSuministroRepository;
    }

    /**
     * Obtener puntos de suministros por cups
     * 
     * @param cups String
     * @return List<PuntoSuministroDTO>
     * @throws Exception
     */
    public List<PuntoSuministroDTO> findByCups(String cups) throws Exception {

        LOG.info("INICIO - Iniciar búsqueda de Puntos Suministro por CUPs");
        // The CUPS goes to the repository exactly as received, with no trimming or case change, so
        // a match depends on the stored value.
        List<PuntoSuministro> listaPuntoSuministro = puntoSuministroRepository.findByCups(cups);
        List<PuntoSuministroDTO> listaPuntoSuministroDTO = puntoSuministroConverter.convertListDTO(listaPuntoSuministro,
                new ContextConverter());
        // CollectionUtils.size counts a null list as 0, so this log line does not fail if the
        // converter returns null.
        LOG.info("Número de Puntos de Suminstros encontrados: " + CollectionUtils.size(listaPuntoSuministroDTO));
        LOG.trace("FIN - Iniciar búsqueda de Puntos Suministro por CUPs");
        return listaPuntoSuministroDTO;
    }

    /**
     * Validar punto suministro
     * 
     * @param reclamacionPS PuntoSuministroDTO
     * @return List<MensajeValidacionDTO>
     * @throws ValidationException throw ValidationException
     */
    @Override
    public List<MensajeValidacionDTO> validate(PuntoSuministroDTO reclamacionPS)
            throws ValidationException {

        LOG.info("INICIO - Iniciar validación de ReclamacionPS");
        List<MensajeValidacionDTO> mensajes = new ArrayList<>();

        // Comprobación de validez de los CUP
        if (!"ES0999999999999999EG".equals(reclamacionPS.getCups())) {
            // Only the first failing check in this chain adds a message. The order is empty CUPS,
            // missing distributor, format, control digits, then distributor code. For example, a
            // well-formed CUPS with wrong control digits gets only the control-digit message and
            // never reaches the distributor lookup. isEmpty treats a whitespace-only CUPS as
            // present, so that value goes on to the format check.
            if (StringUtils.isEmpty(reclamacionPS.getCups()))
                mensajes.add(new MensajeValidacionDTO("CUPS", "Campo Requerido"));
            else if (Objects.isNull(reclamacionPS.getDistribuidora()))
                mensajes.add(new MensajeValidacionDTO("Distribuidora",
                        "Es obligatorio introducir la distribuidora asociada a los puntos de suministro."));
            else {
                if (Utils.validarFormatoCUPs(reclamacionPS.getCups())) {
                    if (Utils.montarDigitosControlCUPs(reclamacionPS.getCups())) {
                        // compruebaDistribAsoc returns false both when no distributor matches and
                        // when the lookup fails, so a lookup error produces this same message.
                        if (!compruebaDistribAsoc(reclamacionPS.getCups())) {
                            mensajes.add(
                                    new MensajeValidacionDTO("CUPS", "|El CUPS no pertenece a Andalucía."));
                        }
                    } else {
                        mensajes.add(new MensajeValidacionDTO("CUPS",
                                "El código CUPS no cumple con los digitos de control."));
                    }
                } else {
                    mensajes.add(new MensajeValidacionDTO("CUPS", "El formato código CUPS es incorrecto."));
                }
            }
        }

        // Comprobar la validez de la dirección
        mensajes.addAll(direccionService.validarDireccionReclamacion(reclamacionPS.getDireccionDTO()));
        // By this point the address messages have been appended in every case, after any CUPS or
        // distributor message, so those come first in the list.
        LOG.info("FIN");
        return mensajes;
    }

    /**
     * Validar nuevo punto de suministro incompleto
     * 
     * @param reclamacionPS PuntoSuministroDTO
     * @return List<MensajeValidacionDTO>
     * @throws ValidationException throw ValidationException
     */
    public List<MensajeValidacionDTO> validateNuevoPuntoSuministro(PuntoSuministroDTO reclamacionPS)
            throws ValidationException {

        LOG.info("INICIO - Iniciar validación de ReclamacionPS");
        // Unlike validate, this method checks the address first and checks the distributor
        // independently of the CUPS, so a missing distributor and a bad CUPS can both be reported.
        List<MensajeValidacionDTO> mensajes = new ArrayList<>();

        // Comprobar la validez de la dirección
        mensajes.addAll(direccionService.validarDireccionReclamacion(reclamacionPS.getDireccionDTO()));

        // Comprobación de si esta seleccionada la distribuidora
        if (Objects.isNull(reclamacionPS.getDistribuidora()))
            mensajes.add(new MensajeValidacionDTO("Distribuidora",
                    "Es obligatorio introducir la distribuidora asociada a los puntos de suministro."));

        String cups = reclamacionPS.getCups();
        // A null, empty or whitespace-only CUPS is accepted here, while validate reports an empty
        // one as required. The address and distributor messages gathered so far are returned.
        if (StringUtils.isBlank(cups)) {
            return mensajes;
        }

        // Boolean.FALSE.equals treats only an explicit false as a failure. A format failure
        // returns at once, so control digits are checked only on a well-formed code.
        if (Boolean.FALSE.equals(Utils.validarFormatoCUPs(cups))) {
            mensajes.add(new MensajeValidacionDTO("CUPS", "El formato código CUPS es incorrecto."));
            return mensajes;
        }

        // No distributor-code lookup follows, so a CUPS with valid format and control digits
        // passes whatever its distributor digits are.
        if (Boolean.FALSE.equals(Utils.montarDigitosControlCUPs(cups))) {
            mensajes.add(new MensajeValidacionDTO("CUPS", "El código CUPS no cumple con los digitos de control."));
        }
        
        return mensajes;
    }

    /**
     * Comprueba si el codigo de distribuidora del cup es correcto.
     *
     * @param cup
     *            a comprobar.
     */
    private Boolean compruebaDistribAsoc(String cup) {
        LOG.info("INICIO");
        Boolean coincide = false;
        // Takes the four characters at indexes 2 to 5; for example "ABCDEFGH" gives "CDEF". This
        // call is outside the try, so a string shorter than six characters throws
        // StringIndexOutOfBoundsException to the caller instead of returning false.
        String digitosIDDistrib = cup.substring(2, 6);
        try {
            List<EntidadElectricaDTO> listaEntidadElectricaDistr = devuelveListaDistribuidora();

            if (!listaEntidadElectricaDistr.isEmpty()) {
                // The loop does not stop at a match. The result is true if any entity's codigo
                // equals the four characters, and the comparison is case-sensitive.
                for (EntidadElectricaDTO registro : listaEntidadElectricaDistr) {
                    if (registro.getCodigo().equals(digitosIDDistrib)) {
                        coincide = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the lookup or the comparison, such as a null codigo, is logged and
            // leaves coincide false.
            LOG.error("Error en la validación del CUPs");
            LOG.error(e.getMessage());
        }
        LOG.info("FIN");
        return coincide;
    }

    private List<EntidadElectricaDTO> devuelveListaDistribuidora() {

        LOG.info("INICIO - Iniciar método devolución lista distribuidoras");
        // Starts as an empty list so that a failed lookup returns no distributors, and
        // compruebaDistribAsoc then reports no match.
        List<EntidadElectricaDTO> listaEntidadElectricaDistr = new ArrayList<>();
        try {
            // Only the entities returned for function code "D" are compared against the CUPS
            // distributor digits.
            listaEntidadElectricaDistr = entidadElectricaService.findEntidadElectricaByFuncion("D");
        } catch (Exception e) {
            LOG.error("Error en la obtención de las distribuidoras de BBDD");
            LOG.error(e.getMessage());
        }
        LOG.info("FIN");
        return listaEntidadElectricaDistr;
    }

    /**
     * Replaces the DTO's address with direccion.clone() and returns the same DTO instance it
     * received. A null direccion throws NullPointerException, and CloneNotSupportedException from
     * clone propagates to the caller.
     */
    public PuntoSuministroDTO clonarDireccionSolicitante(PuntoSuministroDTO puntoSuministro, DireccionDTO direccion)
            throws CloneNotSupportedException {
        puntoSuministro.setDireccionDTO(direccion.clone());
        return puntoSuministro;
    }
}
