/*
 * Serves electric line section records (TramoLineaElectrica): saving, loading by id, loading all,
 * a paged search that can be sorted, and field validation. Each operation passes through the
 * injected converter between entity and DTO, with a new ContextConverter on each call. Both
 * getRepository and getRepositorySpecification return the same repository bean. The paged search
 * takes its Specification from buscadorEntityPaginado and its sort from getFiltroColumnas, and it
 * hands the converted DTOs to tratamientoListaResultados, so these three hooks shape every search
 * result. validate only gathers messages, and save does not call it.
 */
package es.ja.chie.backoffice.business.service.impl.invener;

import es.ja.chie.backoffice.api.service.invener.TramoLineaElectricaService;
import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.invener.TramoLineaElectricaConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.invener.TramoLineaElectricaDTO;
import es.ja.chie.backoffice.model.entity.impl.invener.TramoLineaElectrica;
import es.ja.chie.backoffice.model.repository.invener.TramoLineaElectricaRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TramoLineaElectricaServiceImpl extends BaseServiceImpl<TramoLineaElectrica, TramoLineaElectricaDTO> implements TramoLineaElectricaService {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1024151422660283485L;

    /**
     * LOG para la clase.
     */
    private static final Log LOG = LogFactory.getLog(TramoLineaElectricaServiceImpl.class);

    /**
     * Inyección del repositorio.
     */
    @Autowired
    private TramoLineaElectricaRepository tramoLineaElectricaRepository;

    /**
     * Inyección de la clase convertir.
     */
    @Autowired
    private TramoLineaElectricaConverter tramoLineaElectricaConverter;

    /**
     * Only the exact strings "ASCENDING" and "DESCENDING" produce a request. Any other value,
     * including null, returns null, and buscarElementosPaginados then asks for the unsorted page.
     */
    @Override
    protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField, final int page, final int pageSize) {
        // buscarElementosPaginados only reaches this method with a non-blank sortField, because it
        // handles the blank case itself. Here page is a zero-based page index, not a row offset.
        PageRequest filtroColumnas = null;
        String sortParameter = sortField;
        if ("ASCENDING".equals(sortOrder)) {
            filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).ascending());
        } else if ("DESCENDING".equals(sortOrder)) {
            filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).descending());
        }
        return filtroColumnas;
    }

    @Override
    protected BaseSpecification<TramoLineaElectrica> buscadorEntityPaginado(Map<String, Object> filtros) {
        // Only the "id" key of filtros is read, and any other keys are ignored. The value must be
        // a Long or null: the cast throws ClassCastException for, say, an Integer 5 or the String
        // "5".
        BaseSpecification<TramoLineaElectrica> specification = new BaseSpecification<>();

        // Filtro de búsqueda por id.
        Long id = (Long) filtros.get("id");

        if (id != null) {
            specification.add(new SearchCriteria("id", id, SearchOperation.EQUAL));
        }

        return specification;
    }

    @Override
    protected List<TramoLineaElectricaDTO> tratamientoListaResultados(List<TramoLineaElectricaDTO> listaDto) {
        // This is the last step of buscarElementosPaginados, and it returns the converted list
        // unchanged, so search results get no further processing.
        return listaDto;
    }

    @Override
    public BaseConverter<TramoLineaElectrica, TramoLineaElectricaDTO> getConverter() {
        return tramoLineaElectricaConverter;
    }

    /**
     * This accessor and getRepositorySpecification return the same bean, so plain CRUD calls and
     * Specification queries go through one repository.
     */
    @Override
    public JpaRepository<TramoLineaElectrica, Long> getRepository() {
        return tramoLineaElectricaRepository;
    }

    @Override
    public JpaSpecificationExecutor<TramoLineaElectrica> getRepositorySpecification() {
        return tramoLineaElectricaRepository;
    }

    /**
     * saveAndFlush runs the insert or update inside this transaction at once, so the generated id
     * is available straight away. That id is then written back into the caller's dto, which is how
     * a new record's key reaches the caller. The method returns true whenever it finishes, and a
     * conversion or database failure comes out as an exception instead.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = false)
    public boolean save(final TramoLineaElectricaDTO dto) {
        LOG.trace("INICIO");

        // Transformar el DTO en una entidad (convert)
        TramoLineaElectrica entity = getConverter().convert(dto, new ContextConverter());

        // Guardado
        entity = getRepository().saveAndFlush(entity);

        // Asignar el ID del elemento guardado
        dto.setBaseId(entity.getId());

        LOG.trace("FIN");
        return true;
    }

    /**
     * Returns null rather than an empty Optional when no row has the id. Only that path logs
     * "FIN", because the found path returns before reaching it.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public TramoLineaElectricaDTO findById(final Long id) {
        LOG.trace("INICIO");

        Optional<TramoLineaElectrica> entity = getRepository().findById(id);

        if (entity.isPresent()) {
            return getConverter().convert(entity.get(), new ContextConverter());
        }

        LOG.trace("FIN");
        return null;
    }

    /**
     * Loads and converts every row with no paging or filter. The "FIN" trace is logged before the
     * conversion runs.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<TramoLineaElectricaDTO> findAll() {
        LOG.trace("INICIO");
        List<TramoLineaElectrica> entities = getRepository().findAll();
        LOG.trace("FIN");
        return getConverter().convertListDTO(entities, new ContextConverter());

    }
    
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<?> buscarElementosPaginados(Map<String, Object> filtros, int first, int pageSize, final String sortField, final String sortOrder) {
        LOG.trace("INICIO");

        List<TramoLineaElectrica> lista = new ArrayList<>();

        BaseSpecification<TramoLineaElectrica> specification = new BaseSpecification<>();

        // first is a row offset, while PageRequest wants a page index, so integer division rounds
        // down. For example, first 45 with pageSize 20 gives page 2, which covers rows 40 to 59. A
        // pageSize of 0 throws ArithmeticException here.
        int page = first / pageSize;
        // With null filtros, the empty specification made above is used, so no id criterion is
        // added.
        if (filtros != null) {
            specification = buscadorEntityPaginado(filtros);
        }

        // Any exception in the query, such as an unknown sort field, is logged at debug level and
        // thrown on to the caller.
        try {
            // A sortField that StringUtils.isBlank treats as blank (null, empty or only
            // whitespace) skips getFiltroColumnas, and the page is requested with no sort.
            if (StringUtils.isBlank(sortField)) {
                Page<TramoLineaElectrica> entityPage = getRepositorySpecification().findAll(specification, PageRequest.of(page, pageSize));
                lista = entityPage.getContent();
            } else {
                PageRequest filtroColumnas = getFiltroColumnas(sortOrder, sortField, page, pageSize);

                Page<TramoLineaElectrica> entityPage = getRepositorySpecification().findAll(specification,
                        filtroColumnas != null ? filtroColumnas : PageRequest.of(page, pageSize));
                lista = entityPage.getContent();
            }

        } catch (Exception e) {
            LOG.debug(e.getMessage());
            throw e;
        }

        // Only the page content is converted, and the total count held by Page is dropped, so
        // callers get just the rows of this page.
        List<TramoLineaElectricaDTO> listaDto = getConverter().convertListDTO(lista, new ContextConverter());
        
        LOG.trace("FIN");

        return tratamientoListaResultados(listaDto);
    }

    /**
     * Every check runs in turn with no early exit, so the returned list holds the messages of all
     * failed checks in the order below, and an empty list means the DTO passed. A null DTO throws
     * NullPointerException at the first getter.
     */
    @Override
    public List<MensajeValidacionDTO> validate(final TramoLineaElectricaDTO tramoLineaElectricaDTO) {

        List<MensajeValidacionDTO> listaErrores = new ArrayList<>();

        Utils.validaObligatorio("Longitud:", tramoLineaElectricaDTO.getLongitud(), listaErrores);
        // Longitud is the only field that gets both a required check and a numeric bound. The
        // other numeric fields below get only validaTamanoNumero with their bound, and the text
        // fields get only validaTamano, with limits of 150, 150, 500, 15 and 200.
        Utils.validaTamanoNumero("Longitud:", tramoLineaElectricaDTO.getLongitud(), 9.999999999E06, listaErrores);
        Utils.validaObligatorioDTO("Tension Nominal:", tramoLineaElectricaDTO.getTensionNominal(), listaErrores);
        Utils.validaObligatorioDTO("Frecuencia:", tramoLineaElectricaDTO.getFrecuencia(), listaErrores);
        Utils.validaObligatorioDTO("Tipo de Tramo:", tramoLineaElectricaDTO.getTipoTramo(), listaErrores);
        Utils.validaObligatorioDTO("Tipo de Conductor:", tramoLineaElectricaDTO.getTipoConductor(), listaErrores);
        Utils.validaObligatorioDTO("Estado de Operacion:", tramoLineaElectricaDTO.getEstadoOperacion(), listaErrores);
        Utils.validaObligatorioDTO("Es evacuacion:", tramoLineaElectricaDTO.getEsEvacuacion(), listaErrores);
        Utils.validaTamanoNumero("Intensidad Máxima:", tramoLineaElectricaDTO.getIntensidadMaxima(), 9.99999999999E08, listaErrores);
        Utils.validaTamanoNumero("Potencia Máxima:", tramoLineaElectricaDTO.getPotenciaMaxima(), 9.999999999999E09, listaErrores);
        Utils.validaTamanoNumero("Resistencia:", tramoLineaElectricaDTO.getResistencia(), 9.99999999999999E08, listaErrores);
        Utils.validaTamanoNumero("Reactancia:", tramoLineaElectricaDTO.getReactancia(), 9.99999999999999E08, listaErrores);
        Utils.validaTamano("Descripción origen:", tramoLineaElectricaDTO.getDescripcionOrigen(), 150L, listaErrores);
        Utils.validaTamano("Descripción final:", tramoLineaElectricaDTO.getDescripcionFinal(), 150L, listaErrores);
        Utils.validaTamano("Cruzamiento y Afecciones Principales:", tramoLineaElectricaDTO.getAfecciones(), 500L, listaErrores);
        Utils.validaTamano("NIEA Instalación de Producción:", tramoLineaElectricaDTO.getNieaIP(), 15L, listaErrores);
        Utils.validaTamano("Descripción de la Infraestructura:", tramoLineaElectricaDTO.getDescripcionInfraestructuraEvacuacion(), 200L, listaErrores);

        return listaErrores;
    }

}
