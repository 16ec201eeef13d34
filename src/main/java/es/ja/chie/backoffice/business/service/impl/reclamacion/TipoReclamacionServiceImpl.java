/*
 * Gives callers claim types by wiring TipoReclamacionRepository and TipoReclamacionConverter into
 * BaseServiceImpl. findByNombre reads one entity by name and converts it with a fresh
 * ContextConverter. The overrides give the base class the same repository as both JpaRepository
 * and JpaSpecificationExecutor, a new BaseSpecification that ignores the filtros map, and search
 * results unchanged.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import es.ja.chie.backoffice.api.service.reclamacion.TipoReclamacionService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.TipoReclamacionConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.reclamacion.TipoReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.TipoReclamacion;
import es.ja.chie.backoffice.model.repository.reclamacion.TipoReclamacionRepository;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
public class TipoReclamacionServiceImpl extends BaseServiceImpl<TipoReclamacion, TipoReclamacionDTO>
        implements TipoReclamacionService {

    /** seial */
    private static final long serialVersionUID = 6401748767021616442L;

    /** Atributo tipoReclamacionRepository */
    @Autowired
    TipoReclamacionRepository tipoReclamacionRepository;

    /** Atributo tipoReclamacionConverter */
    @Autowired
    TipoReclamacionConverter tipoReclamacionConverter;

    /**
     * Obtener el tipo de reclamacion por el nombre
     * 
     * @param nombre String
     * @return TipoReclamacionDTO
     */
    @Override
    public TipoReclamacionDTO findByNombre(String nombre) {

        Optional<TipoReclamacion> tipoReclamacionOptional = tipoReclamacionRepository.findByNombre(nombre);
        if (tipoReclamacionOptional.isPresent()) {
            return tipoReclamacionConverter.convert(tipoReclamacionOptional.get(), new ContextConverter());
        }

        // A name with no match returns null rather than an empty Optional or an exception, so
        // callers must check for null.
        return null;
    }

    @Override
    protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
        return null;
    }

    @Override
    protected BaseSpecification<TipoReclamacion> buscadorEntityPaginado(Map<String, Object> filtros) {
        // The filtros map is never read; every call gets a new BaseSpecification built without it.
        return new BaseSpecification<>();
    }

    @Override
    protected List<TipoReclamacionDTO> tratamientoListaResultados(List<TipoReclamacionDTO> tiposReclamaciones) {
        // Search results come back as the same list object, with no copying, filtering or changes.
        return tiposReclamaciones;
    }

    @Override
    public BaseConverter<TipoReclamacion, TipoReclamacionDTO> getConverter() {
        return tipoReclamacionConverter;
    }

    @Override
    public JpaRepository<TipoReclamacion, Long> getRepository() {
        return tipoReclamacionRepository;
    }

    @Override
    public JpaSpecificationExecutor<TipoReclamacion> getRepositorySpecification() {
        // This is the same repository object that getRepository returns, so one bean serves both
        // roles for the base class.
        return tipoReclamacionRepository;
    }
}
