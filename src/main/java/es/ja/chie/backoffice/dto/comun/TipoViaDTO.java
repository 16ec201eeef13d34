package es.ja.chie.backoffice.dto.comun;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import trewa.bd.trapi.trapiui.tpo.TrTipoVia;

/**
 * Tipo de vía. El id es su código (p. ej. "CL").
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class TipoViaDTO extends BaseDTO<String> {

	private static final long serialVersionUID = 1L;

	private String descripcionTipoVia;

	public TipoViaDTO(TrTipoVia tipoVia) {
		setId(tipoVia.getCODTIPOVIA());
		descripcionTipoVia = tipoVia.getDESCRIPCION();
	}
}
