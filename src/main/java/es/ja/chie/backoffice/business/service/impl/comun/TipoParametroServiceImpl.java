/*
 * Spring service for TipoParametro entities that hands its own repository and converter to the
 * generic BaseServiceImpl and adds a lookup by name. Listing and paging run in the inherited base
 * code, which reaches this data through the getters below, while findByNombre goes straight to the
 * repository and converts what it finds.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import es.ja.chie.backoffice.api.service.comun.TipoParametroService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.comun.TipoParametroConverter;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.TipoParametroDTO;
import es.ja.chie.backoffice.model.entity.impl.TipoParametro;
import es.ja.chie.backoffice.model.repository.TipoParametroRepository;

import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Data
@Service
public class TipoParametroServiceImpl extends BaseServiceImpl<TipoParametro, TipoParametroDTO>
		implements TipoParametroService {

	private static final long serialVersionUID = 4258063028345173067L;

	/**
	 * Repositorio de la entidad TipoParametro
	 */
	@Autowired
	private TipoParametroRepository tipoParametroRepository;

	/**
	 * Convertidor de la entidad/DTO TipoParametro.
	 */
	@Autowired
	private TipoParametroConverter tipoParametroConverter;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<TipoParametro> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	/**
	 * Each converted page of results is returned as received, with no reordering or filtering.
	 */
	@Override
	protected List<TipoParametroDTO> tratamientoListaResultados(List<TipoParametroDTO> listaDto) {
		return listaDto;
	}

	@Override
	public BaseConverter<TipoParametro, TipoParametroDTO> getConverter() {
		return tipoParametroConverter;
	}

	@Override
	public JpaRepository<TipoParametro, Long> getRepository() {
		// The same repository bean serves both the plain JPA role here and the specification role
		// below, so both kinds of query work on one table mapping.
		return tipoParametroRepository;
	}

	@Override
	public JpaSpecificationExecutor<TipoParametro> getRepositorySpecification() {
		return tipoParametroRepository;
	}

	public TipoParametroDTO findByNombre(String nombre) {
		// The repository match ignores case, and every match is converted with a fresh
		// ContextConverter, so no conversion state is carried over from earlier calls.
		List<TipoParametroDTO> tiposParametro = tipoParametroConverter.convertListDTO(tipoParametroRepository.findByNombreIgnoreCase(nombre), new ContextConverter());
		// An empty or null result gives null rather than an exception; with several matches only
		// the first is kept, so if "Tipo" and "TIPO" both exist, whichever the repository lists
		// first wins.
		return CollectionUtils.isEmpty(tiposParametro)?null:tiposParametro.get(0);
	}

}
