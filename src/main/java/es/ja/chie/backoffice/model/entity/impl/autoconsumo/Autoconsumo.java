/*
 * Self-consumption entity that owns its generation and storage installations, its supply-point
 * links and its modality. Each child holds the foreign key (mappedBy), and every operation
 * cascades from here. A child added to a list must also have its autoconsumo field set, or it is
 * saved without the link.
 */
package es.ja.chie.backoffice.model.entity.impl.autoconsumo;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import es.ja.chie.backoffice.model.entity.impl.modelado.ObjetoTramitable;
import lombok.Getter;
import lombok.Setter;

/**
 * Autoconsumo: objeto tramitable con sus instalaciones, puntos de suministro y modalidad.
 */
@Entity
@Getter
@Setter
public class Autoconsumo extends ObjetoTramitable {

	private static final long serialVersionUID = 1L;

	private String codigoAutoconsumo;

	private String tipoAutoconsumo;

	private String tipoAccion;

	private LocalDateTime fechaAccion;

	private String activo;

	/** Inicial del periodo de legalización. */
	private String periodoLegalizacion;

	/**
	 * The lists start empty so that adding works on a new entity. CascadeType.ALL also removes the
	 * children when the Autoconsumo is removed.
	 */
	@OneToMany(mappedBy = "autoconsumo", cascade = CascadeType.ALL)
	private List<InstalacionGeneracion> instalacionesGeneracion = new ArrayList<>();

	@OneToMany(mappedBy = "autoconsumo", cascade = CascadeType.ALL)
	private List<InstalacionAlmacenamiento> instalacionesAlmacenamiento = new ArrayList<>();

	@OneToMany(mappedBy = "autoconsumo", cascade = CascadeType.ALL)
	private List<AutoconsumoPS> autoconsumoPs = new ArrayList<>();

	/**
	 * One-to-one owned by ModalidadAutoconsumo's autoconsumo field; it is null when no modality is
	 * recorded.
	 */
	@OneToOne(mappedBy = "autoconsumo", cascade = CascadeType.ALL)
	private ModalidadAutoconsumo modalidadAutoconsumo;
}
