/*
 * Turns contador data into Fila rows, either from one entity or from a DTO list, or builds a row
 * from raw column values.
 */
package es.ja.chie.backoffice.business.converter.comun;

import es.ja.chie.backoffice.dto.comun.Fila;
import es.ja.chie.backoffice.dto.exceptions.EntityToFilaConvertException;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Contador;

import java.util.List;

public interface FilaConverter {
	
	/**
	 * Fails with EntityToFilaConvertException when a contador cannot be mapped.
	 */
	Fila convertMapContador(Contador contador) throws EntityToFilaConvertException;

	List<Fila> convertContador(List<ContadorDTO> contadoresDTO, ContextConverter context) throws EntityToFilaConvertException;
	
	/**
	 * Makes a row from values given in column order; it declares no checked exception.
	 */
	Fila convertToFilaExcel(List<Object> columnas);

}
