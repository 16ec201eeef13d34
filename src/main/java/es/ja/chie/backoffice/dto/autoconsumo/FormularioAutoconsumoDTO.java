package es.ja.chie.backoffice.dto.autoconsumo;

import java.time.LocalDateTime;
import java.util.List;

import es.ja.chie.backoffice.dto.enums.PeriodoLegalizacion;
import es.ja.chie.backoffice.dto.formulario.FormularioDTO;
import lombok.Data;

/**
 * Formulario de autoconsumo. Sus propiedades se llaman y tipan como en AutoconsumoDTO, al que se
 * copian con BeanUtils.
 */
@Data
public class FormularioAutoconsumoDTO extends FormularioDTO {

	private String codigoAutoconsumo;

	private String tipoAutoconsumo;

	private String tipoAccion;

	private LocalDateTime fechaAccion;

	private String activo;

	private PeriodoLegalizacion periodoLegalizacion;

	private List<InstalacionesGeneracionDTO> instalacionesGeneracion;

	private List<InstalacionesAlmacenamientoDTO> instalacionesAlmacenamiento;

	private List<AutoconsumoPsDTO> autoconsumosPS;

	private ModalidadAutoconsumoDTO modalidadAutoconsumo;
}
