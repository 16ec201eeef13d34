/*
 * Spring service for electric entities (EntidadElectrica) that hands its converter and repository
 * to BaseServiceImpl and adds its own lookups, list helpers, validation and claim handling. Each
 * lookup runs one repository query and passes the entities through EntidadElectricaConverter to
 * get DTOs. The other methods work on DTO lists already in memory: matching by CUPS, filtering by
 * type, checking for duplicates and building new comercializadora DTOs. For claims, the service
 * gathers the comercializadoras together with the distribuidoras of the supply points, and
 * compares the stored claim with the incoming one to find entities that are present in only one of
 * them.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.api.constants.ConstantesUtil;
import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.service.reclamacion.ReclamacionService;
import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.EntidadElectricaConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.PuntoSuministroDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.BaseEntity;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.EntidadElectrica;
import es.ja.chie.backoffice.model.repository.reclamacion.EntidadElectricaRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.validation.ValidationException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * {@link EntidadElectricaService EntidadElectrica Service}
 *
 */
@Service
public class EntidadElectricaServiceImpl extends BaseServiceImpl<EntidadElectrica, EntidadElectricaDTO> implements EntidadElectricaService {

    /** Logger */
    private static final Log LOG = LogFactory.getLog(EntidadElectricaServiceImpl.class);

    /** Atributo de <code>serialVersionUID<code>. */
    private static final long serialVersionUID = 4686471560793761219L;

    /** Conversor EntidadElectrica */
    @Autowired
    private EntidadElectricaConverter entidadElectricaConverter;

    /** Repositorio EntidadElectrica */
    @Autowired
    private EntidadElectricaRepository entidadElectricaRepository;

    /**
     * Loads the stored claim that obtenerElectricasNoRegistradasInteresados compares against the
     * incoming one.
     */
    @Autowired
    private ReclamacionService reclamacionService;

    /**
     * Supplies the default comercializadora address that procesarElectricas assigns to each new
     * entity.
     */
    @Autowired
    private DireccionService direccionService;

    @Override
    protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField, final int page, final int pageSize) {
        return null;
    }

    @Override
    protected BaseSpecification<EntidadElectrica> buscadorEntityPaginado(final Map<String, Object> filtros) {
        return null;
    }

    @Override
    protected List<EntidadElectricaDTO> tratamientoListaResultados(final List<EntidadElectricaDTO> listaDto) {
        LOG.info("INICIO - Iniciar tratamiento lista resultado (Entidad Electrica)");
        LOG.info("FIN");
        return new ArrayList<EntidadElectricaDTO>();
    }

    @Override
    public BaseConverter<EntidadElectrica, EntidadElectricaDTO> getConverter() {
        LOG.trace("INICIO - Iniciar obtención del converter (Entidad Electrica)");
        LOG.trace("FIN");
        return entidadElectricaConverter;
    }

    /**
     * The single entidadElectricaRepository bean is returned both here and by
     * getRepositorySpecification, so it serves the base class for plain CRUD and for specification
     * queries alike.
     */
    @Override
    public JpaRepository<EntidadElectrica, Long> getRepository() {
        LOG.trace("INICIO - Iniciar obtención del repository (Entidad Electrica)");
        LOG.trace("FIN");
        return entidadElectricaRepository;
    }

    @Override
    public JpaSpecificationExecutor<EntidadElectrica> getRepositorySpecification() {
        LOG.trace("INICIO - Iniciar obtención del repository especificado (Entidad Electrica)");
        LOG.trace("FIN");
        return entidadElectricaRepository;
    }

    /**
     * Runs the repository query for the given function and converts the whole entity list in one
     * call, using a fresh ContextConverter for each request.
     */
    @Override
    public List<EntidadElectricaDTO> findEntidadElectricaByFuncion(final String funcion) throws Exception {
        LOG.info(" - Iniciar búsqueda de Entidad Electrica por función");

        List<EntidadElectrica> listaEntidadElectrica = entidadElectricaRepository.findEntidadElectricaByFuncion(funcion);
        List<EntidadElectricaDTO> listaEntidadElectricaDTO = entidadElectricaConverter
                .convertEntidadElectricaToEntidadElectricaDTO(listaEntidadElectrica, new ContextConverter());
        LOG.info("Número de Entidades Eléctricas encontradas: " + listaEntidadElectricaDTO.size());

        LOG.trace("FIN");
        return listaEntidadElectricaDTO;
    }

    /**
     * Same query-then-convert path as findEntidadElectricaByFuncion, but uses the repository's
     * distribuidora query.
     */
    public List<EntidadElectricaDTO> findDistribuidoraByFuncion(final String funcion) throws Exception {

        LOG.info(" - Iniciar búsqueda de Entidad Electrica por función");

        List<EntidadElectrica> listaEntidadElectrica = entidadElectricaRepository.findDistribuidoraByFuncion(funcion);
        List<EntidadElectricaDTO> listaEntidadElectricaDTO = entidadElectricaConverter
                .convertEntidadElectricaToEntidadElectricaDTO(listaEntidadElectrica, new ContextConverter());
        LOG.info("Número de Entidades Eléctricas encontradas: " + listaEntidadElectricaDTO.size());

        LOG.trace("FIN");
        return listaEntidadElectricaDTO;
    }

    @Override
    public EntidadElectricaDTO findDistribuidoraByFuncionAndCodigo(final String funcion, final String codigo) throws Exception {
        LOG.info(" - Iniciar búsqueda de Entidad Electrica por función");

        EntidadElectrica entidadElectrica = entidadElectricaRepository.findDistribuidoraByFuncionAndCodigo(funcion, codigo);
        EntidadElectricaDTO entidadElectricaDto = this.entidadElectricaConverter.convert(entidadElectrica, new ContextConverter());
        LOG.trace("FIN");
        return entidadElectricaDto;
    }

    /**
     * Same query-then-convert path as the other list lookups, using the repository's
     * comercializadora query.
     */
    public List<EntidadElectricaDTO> findComercializadoraByFuncion(final String funcion) throws Exception {

        LOG.info(" - Iniciar búsqueda de Entidad Electrica por función");

        List<EntidadElectrica> listaEntidadElectrica = entidadElectricaRepository.findComercializadoraByFuncion(funcion);
        List<EntidadElectricaDTO> listaEntidadElectricaDTO = entidadElectricaConverter
                .convertEntidadElectricaToEntidadElectricaDTO(listaEntidadElectrica, new ContextConverter());
        LOG.info("Número de Entidades Eléctricas encontradas: " + listaEntidadElectricaDTO.size());

        LOG.trace("FIN");
        return listaEntidadElectricaDTO;
    }

    /**
     * Converts with the list-converter overload that takes no ContextConverter, unlike
     * findEntidadElectricaByFuncion.
     */
    public List<EntidadElectricaDTO> findEntidadElectricaByNifPersona(final String nif) throws Exception {

        LOG.info(" - Iniciar búsqueda de Entidad Electrica por función");

        List<EntidadElectrica> listaEntidadElectrica = entidadElectricaRepository.findEntidadElectricaByNifPersona(nif);
        List<EntidadElectricaDTO> listaEntidadElectricaDTO = entidadElectricaConverter
                .convertEntidadElectricaToEntidadElectricaDTO(listaEntidadElectrica);
        LOG.info("Número de Entidades Eléctricas encontradas: " + listaEntidadElectricaDTO.size());

        LOG.trace("FIN");
        return listaEntidadElectricaDTO;
    }

    @Override
    public EntidadElectricaDTO findEntidadElectricaMaestraByNifPersona(final String nif) throws Exception {
        LOG.info("Búsqueda de entidad eléctrica maestra por NIF: " + nif);

        EntidadElectrica entidadElectrica = entidadElectricaRepository.findEntidadElectricaMaestraByNifPersona(nif);
        EntidadElectricaDTO entidadElectricaDTO = this.entidadElectricaConverter.convert(entidadElectrica, new ContextConverter());
        LOG.trace("FIN");
        return entidadElectricaDTO;
    }

    /**
     * List lookup by function and code; like findEntidadElectricaByNifPersona, it uses the
     * converter overload without a context.
     */
    public List<EntidadElectricaDTO> findEntidadElectricaByFuncionCodigo(final String funcion, final String codigo) throws Exception {

        LOG.info(" - Iniciar búsqueda de Entidad Electrica por función");

        List<EntidadElectrica> listaEntidadElectrica = entidadElectricaRepository.findEntidadElectricaByFuncionCodigo(funcion, codigo);
        List<EntidadElectricaDTO> listaEntidadElectricaDTO = entidadElectricaConverter
                .convertEntidadElectricaToEntidadElectricaDTO(listaEntidadElectrica);
        LOG.info("Número de Entidades Eléctricas encontradas: " + listaEntidadElectricaDTO.size());

        LOG.trace("FIN");
        return listaEntidadElectricaDTO;
    }

    /**
     * A null list is ignored, and entries that already have an id are left untouched. Each entry
     * without an id is saved first; its persona then gets the default comercializadora address,
     * and modify stores that change. The DTOs in the caller's list are changed in place.
     */
    @Override
    public void procesarElectricas(final List<EntidadElectricaDTO> electricas) {
        if (Objects.nonNull(electricas)) {
            electricas.stream().filter(electrica -> Objects.isNull(electrica.getId())).forEach(electrica -> {
                save(electrica);
                electrica.getPersona().setDireccionDTO(direccionService.getDireccionComercializadoraDefecto());
                modify(electrica);
            });
        }
    }

    /**
     * A blank CUPS returns an empty string without searching. Otherwise the name is read from the
     * matched entity, or from the empty DTO that findElectricaByCups returns when nothing matches.
     */
    public String findRazonSocialElectricaByCups(final List<EntidadElectricaDTO> electricas, final String cups) {
        if (StringUtils.isBlank(cups)) {
            return "";
        }
        EntidadElectricaDTO electricaEncontrada = findElectricaByCups(electricas, cups);
        return electricaEncontrada.getPersona().getNombre();
    }

    /**
     * Same flow as findRazonSocialElectricaByCups, but returns the persona identifier instead of
     * the name.
     */
    public String findCifElectricaByCups(final List<EntidadElectricaDTO> electricas, final String cups) {
        if (StringUtils.isBlank(cups)) {
            return "";
        }
        EntidadElectricaDTO electricaEncontrada = findElectricaByCups(electricas, cups);
        return electricaEncontrada.getPersona().getIdentificador();
    }

    /**
     * cups must be non-null; the public callers reject blank values before calling this method.
     */
    private EntidadElectricaDTO findElectricaByCups(final List<EntidadElectricaDTO> electricas, final String cups) {

        // substring(2, 6) takes the four characters at positions 2 to 5. For example, "ES0031XXXX"
        // gives "0031".
        final Integer INICIO_COGIGO_CONTROL = 2;
        final Integer FIN_COGIGO_CONTROL = 6;

        // When the CUPS is shorter than six characters, or the list is null or empty, an empty new
        // DTO is returned instead of a match.
        if (cups.length() >= FIN_COGIGO_CONTROL && !Objects.isNull(electricas) && !electricas.isEmpty()) {
            String codigoControl = cups.substring(INICIO_COGIGO_CONTROL, FIN_COGIGO_CONTROL);
            // Entities whose code is null are skipped. The comparison is an exact, case-sensitive
            // equals, and findAny may return any one of several matching entities.
            return electricas.stream().filter(electrica -> Objects.nonNull(electrica.getCodigo()))
                    .filter(electrica -> electrica.getCodigo().equals(codigoControl)).findAny().orElse(new EntidadElectricaDTO());
        }
        return new EntidadElectricaDTO();
    }

    /**
     * A null or empty input gives an immutable empty list. Otherwise only entities whose type
     * equals "COMERCIALIZADORA" exactly are kept, and null types are dropped.
     */
    public List<EntidadElectricaDTO> filterComercializadoras(final List<EntidadElectricaDTO> electricas) {
        if ((Objects.isNull(electricas)) || electricas.isEmpty()) {
            return Collections.<EntidadElectricaDTO>emptyList();
        }
        return electricas.stream().filter(electrica -> Objects.nonNull(electrica.getTipoElectrica()))
                .filter(electrica -> electrica.getTipoElectrica().equals("COMERCIALIZADORA")).collect(Collectors.toList());
    }

    @Override
    public List<MensajeValidacionDTO> validate(final EntidadElectricaDTO entidadElectricaDTO) throws ValidationException {
        LOG.info("INICIO validación entidad eléctrica.");

        List<MensajeValidacionDTO> mensajes = new ArrayList<MensajeValidacionDTO>();

        // A null DTO returns at once with one generic message; all later checks dereference the
        // DTO and its persona.
        if (Objects.isNull(entidadElectricaDTO)) {
            mensajes.add(new MensajeValidacionDTO("Campo Requerido"));
            return mensajes;
        }

        // Función
        if (StringUtils.isEmpty(entidadElectricaDTO.getTipoElectrica())) {

            mensajes.add(new MensajeValidacionDTO("Función Entidad Electrica", "Seleccione una opción"));
        }

        // Control Requerido nif
        if (StringUtils.isEmpty(entidadElectricaDTO.getPersona().getIdentificador())) {

            mensajes.add(new MensajeValidacionDTO("NIF", "Campo Requerido"));

        } else {

            // Comprobación del formato
            if (!Utils.comprobacionIdentificacion(entidadElectricaDTO.getPersona().getIdentificador())) {

                mensajes.add(new MensajeValidacionDTO("NIF", "Formato incorrecto"));
            }
        }

        // Razón social
        if (StringUtils.isEmpty(entidadElectricaDTO.getPersona().getNombre())) {

            mensajes.add(new MensajeValidacionDTO("Razón Social", "Campo Requerido"));
        }

        LOG.info("FIN validación entidad eléctrica.");
        return mensajes;
    }

    /**
     * Returns null when the list is null or when no entry matches; otherwise it returns one
     * duplicate message. Each entry's persona identifier must be non-null, because equals is
     * called on it. A null cif never matches.
     */
    public MensajeValidacionDTO validarDuplicidad(final String cif, final List<EntidadElectricaDTO> electricas) {
        if (Objects.isNull(electricas)) {
            return null;
        }
        boolean duplicado = electricas.stream().anyMatch((electrica) -> electrica.getPersona().getIdentificador().equals(cif));
        if (duplicado) {
            return new MensajeValidacionDTO("Entidad eléctrica ya existente en la tabla. Introduzca una diferente.");
        }
        return null;
    }

    /**
     * Builds a DTO that is not yet saved: it has no id, is marked as not master data, has type
     * COMERCIALIZADORA and is stamped with the current date. Because it has no id,
     * procesarElectricas would save it.
     */
    @Override
    public EntidadElectricaDTO crearComercializadora(final String cif, final String razonSocial) {

        EntidadElectricaDTO comercializadora = new EntidadElectricaDTO();
        comercializadora.setNumeroDatosMaestros(ConstantesUtil.N_DATOS_MAESTROS_NO);
        comercializadora.setTipoElectrica("COMERCIALIZADORA");
        comercializadora.setFechaAlta(DateUtil.horaDiaActual());

        comercializadora.getPersona().setIdentificador(cif);
        comercializadora.getPersona().setNombre(razonSocial);

        return comercializadora;
    }

    /**
     * Same as the two-argument version; a null direccion leaves the persona's address as the new
     * DTO had it.
     */
    public EntidadElectricaDTO crearComercializadora(final String cif, final String razonSocial, final DireccionDTO direccion) {

        EntidadElectricaDTO comercializadora = new EntidadElectricaDTO();
        comercializadora.setNumeroDatosMaestros(ConstantesUtil.N_DATOS_MAESTROS_NO);
        comercializadora.setTipoElectrica("COMERCIALIZADORA");
        comercializadora.setFechaAlta(DateUtil.horaDiaActual());

        comercializadora.getPersona().setIdentificador(cif);
        comercializadora.getPersona().setNombre(razonSocial);

        if (Objects.nonNull(direccion)) {
            comercializadora.getPersona().setDireccionDTO(direccion);
        }
        return comercializadora;
    }

    /**
     * reclamacionDTO must be non-null, while null entity or supply-point lists are skipped. The
     * result lists the comercializadoras first, in the claim's order, followed by the
     * distribuidoras.
     */
    @Override
    public List<EntidadElectricaDTO> obtenerEntidadesElectricasReclamacion(final ReclamacionDTO reclamacionDTO) {

        List<EntidadElectricaDTO> electricas = new ArrayList<>();

        List<EntidadElectricaDTO> comercializadoras = reclamacionDTO.getReclamacionEntidad();
        List<PuntoSuministroDTO> puntosSuministro = reclamacionDTO.getReclamacionPS();

        // insertar la dirección del punto de suministro en la distribuidora
        if (Objects.nonNull(puntosSuministro)) {
            // Runs before the distribuidoras are collected, so each one already carries its supply
            // point's address. If several supply points share one distribuidora instance, the
            // address of the last point in the list is the one kept.
            for (PuntoSuministroDTO puntoSuministro : puntosSuministro) {
                puntoSuministro.getDistribuidora().getPersona().setDireccionDTO(puntoSuministro.getDireccionDTO());
            }
        }

        if (Objects.nonNull(comercializadoras)) {
            electricas.addAll(comercializadoras);
        }

        if (Objects.nonNull(puntosSuministro) && !puntosSuministro.isEmpty()) {
            // distinct() removes repeated distribuidoras using the DTO's equals, whereas
            // comercializadoras are added without removing duplicates.
            puntosSuministro.stream().map(PuntoSuministroDTO::getDistribuidora).distinct().forEach(electricas::add);
        }

        return electricas;
    }

    /**
     * Both lists must be non-null. The result is the same whichever list is passed first.
     */
    private List<EntidadElectricaDTO> getElectricasNoDadasDeAltaEnTrewa(final List<EntidadElectricaDTO> electricasPersistidas,
            final List<EntidadElectricaDTO> electricasModificadas) {

        List<EntidadElectricaDTO> electricas = new ArrayList<>();

        electricas.addAll(electricasPersistidas);
        electricas.addAll(electricasModificadas);

        // Counts how often each DTO occurs across both lists, using the DTO's equals and hashCode.
        // Only entities with a count of exactly 1 are kept. For example, stored [A, B] and
        // modified [B, C] give counts A=1, B=2, C=1, so the result is [A, C].
        Map<EntidadElectricaDTO, Integer> map = new HashMap<>();

        for (EntidadElectricaDTO electrica : electricas) {
            map.put(electrica, map.getOrDefault(electrica, 0) + 1);
        }

        List<EntidadElectricaDTO> electricasNoDadasDeAltaComoInteresadasEnTrewa = new ArrayList<>();

        // Entities are read back in HashMap order, so the result does not follow the input order.
        // A DTO that appears twice in the same list reaches a count of 2 and is dropped.
        for (Map.Entry<EntidadElectricaDTO, Integer> entry : map.entrySet()) {
            if (entry.getValue() == 1) {
                electricasNoDadasDeAltaComoInteresadasEnTrewa.add(entry.getKey());
            }
        }

        return electricasNoDadasDeAltaComoInteresadasEnTrewa;

    }

    /**
     * Returns the entities present in only one of the stored and the incoming claim. Those removed
     * are included as well as those added. A claim without supply points adds no distribuidora.
     */
    public List<EntidadElectricaDTO> obtenerElectricasNoRegistradasInteresados(final ReclamacionDTO reclamacionModificada) {
        // The stored claim is looked up by the incoming claim's base id and then dereferenced, so
        // it must exist.
        ReclamacionDTO reclamacionPersistida = reclamacionService.findById(reclamacionModificada.getBaseId());

        List<EntidadElectricaDTO> comercializadorasInteresadasNoAsociadasEnTrewa;

        // When the stored claim has no entity list, the incoming list is used as it is, even if it
        // is null; the check further down skips a null list.
        if (Objects.isNull(reclamacionPersistida.getReclamacionEntidad())) {
            comercializadorasInteresadasNoAsociadasEnTrewa = reclamacionModificada.getReclamacionEntidad();
        } else {

            // A null incoming list is replaced by an empty one, so every stored comercializadora
            // is counted once and is returned.
            comercializadorasInteresadasNoAsociadasEnTrewa = this.getElectricasNoDadasDeAltaEnTrewa(
                    Objects.requireNonNullElse(reclamacionModificada.getReclamacionEntidad(), Collections.<EntidadElectricaDTO>emptyList()),
                    reclamacionPersistida.getReclamacionEntidad());
        }

        List<EntidadElectricaDTO> electricasInteresadasNoAsociadasEnTrewa = new ArrayList<>();

        if (Objects.nonNull(comercializadorasInteresadasNoAsociadasEnTrewa)) {
            electricasInteresadasNoAsociadasEnTrewa.addAll(comercializadorasInteresadasNoAsociadasEnTrewa);
        }

        // The distribuidoras are collected once per supply point, without removing duplicates. A
        // distribuidora that serves two points in the same claim is therefore counted twice and
        // falls out of the result.
        List<EntidadElectricaDTO> distribuidorasReclamacionPersistida = new ArrayList<>();

        for (PuntoSuministroDTO puntoSuministro : Objects.requireNonNullElse(reclamacionPersistida.getReclamacionPS(), Collections.<PuntoSuministroDTO>emptyList())) {
            distribuidorasReclamacionPersistida.add(puntoSuministro.getDistribuidora());

        }

        List<EntidadElectricaDTO> distribuidorasReclamacionModificada = new ArrayList<>();

        for (PuntoSuministroDTO puntoSuministro : Objects.requireNonNullElse(reclamacionModificada.getReclamacionPS(), Collections.<PuntoSuministroDTO>emptyList())) {
            distribuidorasReclamacionModificada.add(puntoSuministro.getDistribuidora());

        }

        // Combines the distribuidoras of both claims and keeps those that appear only once. They
        // are added after the comercializadoras in the returned list.
        List<EntidadElectricaDTO> distribuidorasInteresadasNoAsociadasEnTrewa = getElectricasNoDadasDeAltaEnTrewa(
                distribuidorasReclamacionPersistida, distribuidorasReclamacionModificada);

        electricasInteresadasNoAsociadasEnTrewa.addAll(distribuidorasInteresadasNoAsociadasEnTrewa);

        return electricasInteresadasNoAsociadasEnTrewa;
    }

}
