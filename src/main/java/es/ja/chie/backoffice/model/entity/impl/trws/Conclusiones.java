package es.ja.chie.backoffice.model.entity.impl.trws;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import lombok.Getter;
import lombok.Setter;

/**
 * Conclusión de una tarea para un expediente, con sus respuestas.
 */
@Entity
@Getter
@Setter
public class Conclusiones extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/** "S" o "N". */
	private String cumple;

	@ManyToOne
	private Expediente expediente;

	/** Se guardan con la conclusión y se cargan al leerla. */
	@OneToMany(mappedBy = "conclusion", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<Respuestas> respuestas;
}
