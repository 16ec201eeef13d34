package es.ja.chie.backoffice.api.service.modelado;

import java.util.List;
import java.util.Map;

/**
 * Búsqueda paginada de expedientes de reclamación y sus fases.
 */
public interface ExpedienteReclamacionService {

	List<?> buscarElementosPaginados(Map<String, Object> filtros, int first, int pageSize, String sortField,
			String sortOrder);

	Long numeroElementos(Map<String, Object> filtros);

	/** Fases de los procedimientos de reclamación, sin repetir y ordenadas. */
	List<String> getFasesExpediente();

	/** Nombre de la última fase que dejó el expediente; "" si no hay. */
	String getNombreUltimaFaseExpediente(Long idExpedienteTrewa);
}
