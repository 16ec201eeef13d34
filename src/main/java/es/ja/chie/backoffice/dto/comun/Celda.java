package es.ja.chie.backoffice.dto.comun;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Celda de una hoja de cálculo. Fila y columna empiezan en 1.
 */
@Data
@NoArgsConstructor
public class Celda implements Serializable {

	private static final long serialVersionUID = 1L;

	private int fila;

	private int columna;

	private Object valor;

	public Celda(Object valor) {
		this.valor = valor;
	}

	public Celda(int fila, int columna, Object valor) {
		this.fila = fila;
		this.columna = columna;
		this.valor = valor;
	}
}
