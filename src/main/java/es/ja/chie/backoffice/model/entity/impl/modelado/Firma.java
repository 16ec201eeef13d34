package es.ja.chie.backoffice.model.entity.impl.modelado;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.OneToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Firma de una solicitud: lugar, fecha, firmante y órgano al que se dirige.
 */
@Entity
@Getter
@Setter
public class Firma extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String lugar;

	private LocalDate fecha;

	private String nombreFirmante;

	/** Código DIR3 del órgano destinatario. */
	private String codDirectorioComun;

	private String codProvinciaDirigida;

	@OneToOne(mappedBy = "firma")
	private Expediente expediente;
}
