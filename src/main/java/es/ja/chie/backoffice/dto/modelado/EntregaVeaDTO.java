package es.ja.chie.backoffice.dto.modelado;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.annotations.NotValueExport;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Entrega recibida de la VEA: sus datos, su XML completo, sus formularios (no se guardan; se
 * obtienen del XML) y el expediente que genera.
 */
@Data
public class EntregaVeaDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String idVea;

	private String transicion;

	private LocalDateTime fechaEntrega;

	private String asientoAries;

	private String modoEntrega;

	private String nifPresentador;

	private String numExpedienteEni;

	private String jndi;

	private String sistema;

	private String unidadOrganica;

	private String procedimiento;

	private String xml;

	private Boolean procesada;

	private List<DatosFormularioDTO> formularios = new ArrayList<>();

	/** Expediente de la entrega (referencia inversa de ExpedienteDTO.entregaVea). */
	@NotValueExport
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ExpedienteDTO expedienteDTO;

	/**
	 * Formulario principal de la entrega (el primero); null si no tiene.
	 */
	public DatosFormularioDTO getFormulario() {
		return formularios == null || formularios.isEmpty() ? null : formularios.get(0);
	}
}
