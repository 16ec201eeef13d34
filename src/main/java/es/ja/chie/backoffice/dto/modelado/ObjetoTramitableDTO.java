package es.ja.chie.backoffice.dto.modelado;

import java.util.List;

import es.ja.chie.backoffice.dto.annotations.NotValueExport;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Base de los objetos que se tramitan en un expediente (contador, reclamación, autoconsumo).
 */
@Data
public abstract class ObjetoTramitableDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	/** Expedientes del objeto (referencia inversa). */
	@NotValueExport
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private List<ExpedienteDTO> expedientes;

	private List<PersonaObjetoTramitableDTO> personasObjetoTramitables;

	private TipoObjetoTramitableDTO tipoObjetoTramitable;
}
