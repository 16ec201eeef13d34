/*
 * Serves task records (Tareas) as TareasDTO through the generic BaseServiceImpl, which takes its
 * converter and repositories from the accessor overrides here. The paging, filtering and
 * result-list hooks all return null. Name lookups go straight to the repository and are converted
 * with a fresh ContextConverter.
 */
package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import es.ja.chie.backoffice.api.service.administracionelectronica.TareasService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.trws.TareasConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Tareas;
import es.ja.chie.backoffice.model.repository.trws.TareasRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * Implementación de los servicios de tareas
 * 
 */@Service
public class TareasServiceImpl extends BaseServiceImpl<Tareas,  TareasDTO> implements TareasService {
	
	@Autowired
	private TareasConverter tareasConverter;
	
	@Autowired
	private TareasRepository tareasRepository;

    /**
     * Sorting, filtering and post-processing of results are not set up here, because each of these
     * three hooks returns null.
     */
    @Override
    protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) { 
        return null;
    }

    @Override
    protected BaseSpecification<Tareas> buscadorEntityPaginado(Map<String, Object> filtros) {
        return null;
    }

    @Override
    protected List<TareasDTO> tratamientoListaResultados(List<TareasDTO> listaDto) {
        return null;
    }

    @Override
    public BaseConverter<Tareas, TareasDTO> getConverter() {
        
        return tareasConverter;
    }

    @Override
    public JpaRepository<Tareas, Long> getRepository() {
        // One repository bean serves both roles.
        return tareasRepository;
    }

    @Override
    public JpaSpecificationExecutor<Tareas> getRepositorySpecification() {
        return tareasRepository;
    }

	@Override
	public TareasDTO findByNombreTarea(final String nombre) {

		// The match is on the exact name. TRWSServiceImpl calls this with the composite label and
		// reads the task's description from the result.
		return tareasConverter.convert(tareasRepository.findByNombreTarea(nombre), new ContextConverter());
	}

}
