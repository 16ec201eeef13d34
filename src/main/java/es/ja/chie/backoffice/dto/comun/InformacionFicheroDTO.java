/*
 * Serializable holder of a document file's metadata: format, name, code, type, creation and
 * signature dates, and the user's identification and name.
 */
package es.ja.chie.backoffice.dto.comun;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Datos del fichero de un documento de Trew@.
 */
@Data
public class InformacionFicheroDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String formato;

	private String nombre;

	private String codigo;

	private String tipo;

	private Date fecha;

	private Date fechaFirma;

	private String identificacionUsuario;

	private String nombreUsuario;
}
