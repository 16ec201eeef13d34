package es.ja.chie.backoffice.dto.reclamacion;

import java.time.LocalDate;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * DTO de los datos de autoconsumo de una reclamación.
 */
@Data
public class DatosAutoconsumoDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String r3opcionModalidad;

	private LocalDate r3FechEntregaPresup;

	private LocalDate r3FechSolicitudPresup;

	private Boolean r3siFirmaContrComp;

	private Boolean r3NoFirmaContrCompComer;

	private Long r3opcionAutoconsNoFirma;

	private Long r3opcionAutoconsSiFirma;

	private String otroTipoReclamacion;

	/** Reclamación a la que pertenecen (referencia inversa). */
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ReclamacionDTO fkReclamacion;
}
