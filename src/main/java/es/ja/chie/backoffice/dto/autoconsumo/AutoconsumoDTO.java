/*
 * Self-consumption case handled as a processable object, grouping its general data, legalisation
 * period, generation and storage installations, supply point links and modality.
 */
package es.ja.chie.backoffice.dto.autoconsumo;

import java.time.LocalDateTime;
import java.util.List;

import es.ja.chie.backoffice.dto.enums.PeriodoLegalizacion;
import es.ja.chie.backoffice.dto.modelado.ObjetoTramitableDTO;
import lombok.Data;

/**
 * DTO del autoconsumo: datos generales, instalaciones, puntos de suministro y modalidad.
 */
@Data
public class AutoconsumoDTO extends ObjetoTramitableDTO {

	private static final long serialVersionUID = 1L;

	private String codigoAutoconsumo;

	private String tipoAutoconsumo;

	private String tipoAccion;

	private LocalDateTime fechaAccion;

	private String activo;

	private PeriodoLegalizacion periodoLegalizacion;

	private List<InstalacionesGeneracionDTO> instalacionesGeneracion;

	private List<InstalacionesAlmacenamientoDTO> instalacionesAlmacenamiento;

	/**
	 * Each AutoconsumoPsDTO points back to this parent through its autoconsumo field, which is
	 * kept out of equals, hashCode and toString.
	 */
	private List<AutoconsumoPsDTO> autoconsumosPS;

	private ModalidadAutoconsumoDTO modalidadAutoconsumo;
}
