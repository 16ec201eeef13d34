package es.ja.chie.backoffice.dto.invener;

import java.util.List;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.enums.Funcion;
import es.ja.chie.backoffice.dto.enums.Material;
import es.ja.chie.backoffice.dto.enums.Tipo;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * DTO de un apoyo de línea eléctrica.
 */
@Data
public class ApoyoDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private Funcion funcion;

	private Material material;

	private Tipo tipo;

	/** Enlaces con los tramos (referencia inversa). */
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private List<TramoLineaApoyoDTO> tramosLineasApoyos;
}
