package es.ja.chie.backoffice.dto.export;

import java.io.Serializable;
import java.util.List;

import es.ja.chie.backoffice.dto.comun.Fila;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Datos de una exportación: fila de cabecera y filas de datos.
 */
@Data
@AllArgsConstructor
public class ExportacionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Fila cabecera;

	private List<Fila> datos;

	/**
	 * Número de filas, cabecera incluida.
	 */
	public int getNumeroFilas() {
		return datos.size() + 1;
	}

	/**
	 * Número de columnas de la cabecera.
	 */
	public int getNumeroColumnas() {
		return cabecera.getCeldas().size();
	}
}
