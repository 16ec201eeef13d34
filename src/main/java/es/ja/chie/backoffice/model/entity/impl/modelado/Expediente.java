package es.ja.chie.backoffice.model.entity.impl.modelado;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import es.ja.chie.backoffice.model.entity.impl.trws.Conclusiones;
import lombok.Getter;
import lombok.Setter;

/**
 * Expediente: datos de Trew@, objetos tramitados, personas, direcciones, firma y entrega VEA.
 * Guardarlo guarda también todo lo que cuelga de él.
 */
@Entity
@Getter
@Setter
public class Expediente extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private Long idExpedienteTrewa;

	private String numExpediente;

	private String numeroExpedienteRecl;

	private String tipoExpediente;

	private String estado;

	private String faseExpediente;

	private String faseExpedienteDescripcion;

	private LocalDateTime fechaFaseExpediente;

	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaAltaExpediente;

	private String procedencia;

	/** Código de la provincia. */
	private String ambito;

	@OneToOne(cascade = CascadeType.ALL)
	private Firma firma;

	/**
	 * Las conclusiones se guardan aparte (una por tarea, Conclusiones.expediente); aquí solo se
	 * llevan de paso.
	 */
	@Transient
	private Conclusiones conclusion;

	@OneToOne(mappedBy = "expediente", cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private EntregaVea entregaVea;

	@ManyToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private List<ObjetoTramitable> objetosTramitables = new ArrayList<>();

	@OneToMany(mappedBy = "expediente", cascade = CascadeType.ALL)
	private List<PersonaExpediente> personasExpedientes = new ArrayList<>();

	@OneToMany(mappedBy = "expediente", cascade = CascadeType.ALL)
	private List<DireccionExpediente> direccionExpedientes = new ArrayList<>();
}
