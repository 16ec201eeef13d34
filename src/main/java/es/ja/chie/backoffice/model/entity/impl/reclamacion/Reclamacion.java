/*
 * JPA entity for a reclamación as a JOINED subclass of ObjetoTramitable: its table adds request,
 * fact, consent and notification fields, and links to its motive details, the electrical entities
 * claimed against, its supply points, a fact address and a type. Saving it cascades fully into
 * DatosAutoconsumo, DatosReclamacionSuministro and the supply points, only persist and merge into
 * the address, and not at all into the entities or the type.
 */
package es.ja.chie.backoffice.model.entity.impl.reclamacion;

import java.time.LocalDate;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;

import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;
import es.ja.chie.backoffice.model.entity.impl.modelado.ObjetoTramitable;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Reclamación eléctrica: objeto tramitable con sus motivos, entidades y puntos de suministro.
 */
@Entity
@Getter
@Setter
public class Reclamacion extends ObjetoTramitable {

	private static final long serialVersionUID = 1L;

	private Long numPtosSuministros;
	private Long tipoSuministro;

	private Boolean solValoracionObjetiva;
	private Boolean solSuspensionCortes;
	private Boolean solIndemnizacion;
	private Boolean solNulidadRevision;
	private Boolean solNoIntegracionFactura;
	private Boolean solFraccionamiento;
	private Boolean solDevolucionImportes;
	private Boolean solVerificacion;
	private Boolean solSupervision;
	private Boolean solicDevolucion;
	private Boolean solicOtras;
	@Column(length = 4000)
	private String solOtras;

	private LocalDate descFechaHechos;
	private LocalDate descFechaPresupuesto;
	/**
	 * 4000-character columns for long free text, against the default 255 of the other strings.
	 */
	@Column(length = 4000)
	private String descExplicacionHechos;
	@Column(length = 4000)
	private String hechosLugar;

	/**
	 * Kept as a plain string; nothing in this entity checks its format.
	 */
	private String iban;
	private Boolean consentimientoSolicitante;
	private Boolean consentimientoRepresentante;
	private Boolean consentimientoResidencia;
	private Boolean soli1MedioNotifOrdinaria;
	private Boolean medioNotifTelematica;

	/** Nombre de la constante Version ("V1", "OLD"); nulo se lee como OLD. */
	private String version;

	/**
	 * Mapped by DatosAutoconsumo.reclamacion, so the child must point back here; setting only this
	 * field cascades the save but leaves reclamacion_id empty.
	 */
	@OneToOne(mappedBy = "reclamacion", cascade = CascadeType.ALL)
	private DatosAutoconsumo datosAutoconsumo;

	@OneToOne(mappedBy = "reclamacion", cascade = CascadeType.ALL)
	private DatosReclamacionSuministro datosReclamacionSuministro;

	/** Entidades eléctricas reclamadas (datos maestros compartidos, sin propagación). */
	@ManyToMany
	@JoinTable(name = "reclamacion_entidad")
	private List<EntidadElectrica> reclamacionEntidad;

	/**
	 * The reclamacion_id column lives in the supply point table and is written from this list,
	 * since PuntoSuministro has no back field. Unlike the parent's lists, this one starts null on
	 * a new instance.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "reclamacion_id")
	private List<PuntoSuministro> reclamacionPS;

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Direccion direccionDescripcionHechos;

	/**
	 * No cascade: the TipoReclamacion must already be persisted when the reclamación is saved.
	 */
	@ManyToOne
	private TipoReclamacion tipoReclamacion;

	/**
	 * Vista de solo lectura de la fila padre (misma clave), para las búsquedas por
	 * "reclamacion.objetoTramitable.expedientes".
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@PrimaryKeyJoinColumn
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private ObjetoTramitable objetoTramitable;
}
