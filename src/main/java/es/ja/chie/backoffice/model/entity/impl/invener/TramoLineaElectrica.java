/*
 * JPA entity for one power line section, holding numeric measurements, length-limited text
 * columns, enumerated values kept as plain strings, and many-to-one links to the Tension and
 * TipoConductor catalogues.
 */
package es.ja.chie.backoffice.model.entity.impl.invener;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Tramo de línea eléctrica; guarda el valor de sus enumerados.
 */
@Entity
@Getter
@Setter
public class TramoLineaElectrica extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private Double longitud;

	private Boolean esEvacuacion;

	private Double intensidadMaxima;

	private Double potenciaMaxima;

	private Double resistencia;

	private Double reactancia;

	@Column(length = 150)
	private String descripcionOrigen;

	@Column(length = 150)
	private String descripcionFinal;

	@Column(length = 500)
	private String afecciones;

	@Column(length = 15)
	private String nieaIP;

	@Column(length = 200)
	private String descripcionInfraestructuraEvacuacion;

	private String frecuencia;

	private String tipoTramo;

	private String numeroCircuitos;

	private String estadoOperacion;

	/**
	 * The three Tension fields are separate foreign keys into the same catalogue, and none of them
	 * cascades, so each value must already be saved.
	 */
	@ManyToOne
	private Tension tensionNominal;

	@ManyToOne
	private Tension tensionMaxima;

	@ManyToOne
	private Tension tensionConstruccion;

	@ManyToOne
	private TipoConductor tipoConductor;

	/**
	 * The link side owns the foreign key (mappedBy), so each TramoLineaApoyo added here needs its
	 * tramoLineaElectrica set; saving the section then cascades persist and merge, but removing an
	 * item from the list deletes nothing.
	 */
	@OneToMany(mappedBy = "tramoLineaElectrica", cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private List<TramoLineaApoyo> tramosLineasApoyos = new ArrayList<>();
}
