package es.ja.chie.backoffice.dto.invener;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * DTO del enlace entre un tramo de línea eléctrica y un apoyo.
 */
@Data
public class TramoLineaApoyoDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String codigo;

	/** Tramo al que pertenece el enlace (referencia inversa). */
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private TramoLineaElectricaDTO tramoLineaElectrica;

	private ApoyoDTO apoyo;
}
