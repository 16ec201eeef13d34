/*
 * JPA entity holding a reclamación's self-consumption option codes, dates and flags in its own
 * table.
 */
package es.ja.chie.backoffice.model.entity.impl.reclamacion;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Datos de autoconsumo de una reclamación.
 */
@Entity
@Getter
@Setter
public class DatosAutoconsumo extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String r3opcionModalidad;

	private LocalDate r3FechEntregaPresup;

	private LocalDate r3FechSolicitudPresup;

	private Boolean r3siFirmaContrComp;

	private Boolean r3NoFirmaContrCompComer;

	private Long r3opcionAutoconsNoFirma;

	private Long r3opcionAutoconsSiFirma;

	private String otroTipoReclamacion;

	/**
	 * Owns the reclamacion_id foreign key that Reclamacion.datosAutoconsumo maps by, so this field
	 * must be set for the link to be stored, even when the Reclamacion's cascade saves the row.
	 */
	@OneToOne
	@JoinColumn(name = "reclamacion_id")
	private Reclamacion reclamacion;
}
