package es.ja.chie.backoffice.dto.modelado;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.enums.Sexo;
import lombok.Data;

/**
 * Persona física o jurídica (sin primer apellido, el nombre es la razón social).
 */
@Data
public class PersonaDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	/** NIF, NIE o CIF. */
	private String identificador;

	private String nombre;

	private String apellido1;

	private String apellido2;

	private Sexo sexo;

	private DireccionDTO direccionDTO;
}
