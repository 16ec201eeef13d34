package es.ja.chie.backoffice.dto.formulario;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import es.ja.chie.backoffice.dto.annotations.NotValueExport;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Firma de una solicitud: lugar, fecha, firmante y órgano al que se dirige.
 */
@Data
public class FirmaDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private String lugar;

	private LocalDate fecha;

	private String nombreFirmante;

	/** Código DIR3 del órgano destinatario. */
	private String codDirectorioComun;

	private ProvinciaDTO provinciaDirigida;

	/** Expediente de la firma (referencia inversa). */
	@NotValueExport
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ExpedienteDTO expediente;

	/** Día de la fecha de firma; null sin fecha. */
	public Integer getDiaFirma() {
		return fecha == null ? null : fecha.getDayOfMonth();
	}

	/** Mes de la fecha de firma en letra ("enero"...); null sin fecha. */
	public String getMesFirmaTexto() {
		return fecha == null ? null : fecha.getMonth().getDisplayName(TextStyle.FULL, new Locale("es", "ES"));
	}

	/** Año de la fecha de firma; null sin fecha. */
	public Integer getAnnioFirma() {
		return fecha == null ? null : fecha.getYear();
	}
}
