/*
 * Paged, sorted and filtered search of self-consumption expedients, with a count over the same
 * filters for the paging total.
 */
package es.ja.chie.backoffice.api.service.modelado;

import java.util.List;
import java.util.Map;

/**
 * Búsqueda paginada de expedientes de autoconsumo.
 */
public interface ExpedienteAutoconsumoService {

	List<?> buscarElementosPaginados(Map<String, Object> filtros, int first, int pageSize, String sortField,
			String sortOrder);

	Long numeroElementos(Map<String, Object> filtros);
}
