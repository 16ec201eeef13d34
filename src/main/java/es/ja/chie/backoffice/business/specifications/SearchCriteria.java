package es.ja.chie.backoffice.business.specifications;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Criterio de búsqueda: atributo, valor y operación.
 */
@Getter
@AllArgsConstructor
public class SearchCriteria {

	private String key;

	private Object value;

	private SearchOperation operation;
}
