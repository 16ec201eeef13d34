package es.ja.chie.backoffice.dto.comun;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Fila de una hoja de cálculo. El número de fila empieza en 1.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Fila implements Serializable {

	private static final long serialVersionUID = 1L;

	private int numeroFila;

	private List<Celda> celdas;

	/**
	 * Valor de la celda en la posición indicada (empieza en 0).
	 */
	public Object getValorCelda(int indice) {
		return celdas.get(indice).getValor();
	}

	/**
	 * Indica si ninguna celda tiene valor (nulo o en blanco).
	 */
	public boolean estaVacia() {
		return celdas == null || celdas.stream()
				.allMatch(c -> c.getValor() == null || StringUtils.isBlank(c.getValor().toString()));
	}
}
