package es.ja.chie.backoffice.dto.comun;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import trewa.bd.trapi.trapiui.tpo.TrMunicipio;

/**
 * Municipio. El id es su código dentro de la provincia (p. ej. "091").
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class MunicipioDTO extends BaseDTO<String> {

	private static final long serialVersionUID = 1L;

	private String nombreMunicipio;

	public MunicipioDTO(TrMunicipio municipio) {
		setId(municipio.getCODMUNICIPIO());
		nombreMunicipio = municipio.getNOMBRE();
	}
}
