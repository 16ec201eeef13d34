/*
 * Registers DocumentoAdm with the shared base service under the DocumentoAdmService contract.
 * Every hook it overrides returns null, including getConverter and getRepository. So this class
 * supplies no converter, repository, paging or specification search of its own, and it holds no
 * fields beyond serialVersionUID.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.DocumentoAdmService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.modelado.DocumentoAdmDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.DocumentoAdm;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * Implementa la lógica entre el converter y el repository de la entidad {@link es.ja.chie.backoffice.model.entity.impl.modelado.DocumentoAdm DocumentoAdm}
 *
 */
@Service
@EqualsAndHashCode(callSuper=false)
@ToString
public class DocumentoAdmServiceImpl extends BaseServiceImpl<DocumentoAdm, DocumentoAdmDTO> implements DocumentoAdmService {

	private static final long serialVersionUID = -835163840163827508L;

	/**
	 * Paging, search and result-list hooks hand back null, and no other method in this class calls
	 * them.
	 */
	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<DocumentoAdm> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	@Override
	protected List<DocumentoAdmDTO> tratamientoListaResultados(List<DocumentoAdmDTO> listaDto) {
		return null;
	}

	@Override
	public BaseConverter<DocumentoAdm, DocumentoAdmDTO> getConverter() {
		return null;
	}

	@Override
	public JpaRepository<DocumentoAdm, Long> getRepository() {
		return null;
	}

	@Override
	public JpaSpecificationExecutor<DocumentoAdm> getRepositorySpecification() {
		return null;
	}
}
