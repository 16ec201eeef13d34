/*
 * Serializable pair of two strings, key and value, that can be built empty or with both fields at
 * once.
 */
package es.ja.chie.backoffice.dto.comun;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Par clave / valor.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OpcionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clave;

	private String valor;
}
