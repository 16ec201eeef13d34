/*
 * Spring service bean for Rol that supplies BaseServiceImpl with the injected converter and
 * repository. It also exposes two lookups for the fixed applicant and representative roles. Each
 * lookup searches the repository by role name, converts any match to a RolDTO and returns null
 * when no role has that name. The paging, specification and list post-processing hooks are
 * overridden but do not use the injected beans.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.RolService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.modelado.RolConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.modelado.RolDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Rol;
import es.ja.chie.backoffice.model.repository.modelado.RolRepository;

import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
@Data
public class RolServiceImpl extends BaseServiceImpl<Rol, RolDTO>
        implements RolService {

    private static final long serialVersionUID = -835163840163827508L;

    /**
     * Used both by the base class through getConverter and directly by the two role lookups below.
     */
    @Autowired
    private RolConverter rolConverter;

    /**
     * Exposed through getRepository and also queried by role name in getRolSolicitante and
     * getRolRepresentante.
     */
    @Autowired
    private RolRepository rolRepository;


    @Override
    protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
        return null;
    }

    @Override
    protected BaseSpecification<Rol> buscadorEntityPaginado(Map<String, Object> filtros) {
        return null;
    }

    @Override
    protected List<RolDTO> tratamientoListaResultados(List<RolDTO> listaDto) {
        return null;
    }

    @Override
    public BaseConverter<Rol, RolDTO> getConverter() {
        return rolConverter;
    }

    @Override
    public JpaRepository<Rol, Long> getRepository() {
        return rolRepository;
    }

    @Override
    public JpaSpecificationExecutor<Rol> getRepositorySpecification() {
        return null;
    }

    @Override
    public RolDTO getRolSolicitante() {
        // The repository is called twice with the name SOLICITANTE: once for the null test and
        // once for the value that is converted with a new ContextConverter.
        return rolRepository.findByNombre("SOLICITANTE") != null ?
                rolConverter.convert(rolRepository.findByNombre("SOLICITANTE"), new ContextConverter()) : null;
    }

    @Override
    public RolDTO getRolRepresentante() {
        // Same two-query pattern as getRolSolicitante, using the name REPRESENTANTE.
        return rolRepository.findByNombre("REPRESENTANTE") != null ?
                rolConverter.convert(rolRepository.findByNombre("REPRESENTANTE"), new ContextConverter()) : null;
    }
}
