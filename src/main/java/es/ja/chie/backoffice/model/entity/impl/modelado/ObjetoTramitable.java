package es.ja.chie.backoffice.model.entity.impl.modelado;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Objeto que se tramita en uno o varios expedientes; cada tipo (Contador, Reclamacion,
 * Autoconsumo) guarda sus datos en su propia tabla.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Getter
@Setter
public abstract class ObjetoTramitable extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	@ManyToMany(mappedBy = "objetosTramitables")
	private List<Expediente> expedientes = new ArrayList<>();

	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "objeto_tramitable_id")
	private List<PersonaObjetoTramitable> personaObjetoTramitables = new ArrayList<>();

	@ManyToOne
	private TipoObjetoTramitable tipoObjetoTramitable;

	/**
	 * Este mismo objeto visto como reclamación (misma clave), para las búsquedas por sus datos.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@PrimaryKeyJoinColumn
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private Reclamacion reclamacion;

	/**
	 * Este mismo objeto visto como autoconsumo (misma clave), para las búsquedas por sus datos.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@PrimaryKeyJoinColumn
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private Autoconsumo objeto;
}
