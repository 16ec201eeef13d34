package es.ja.chie.backoffice.model.entity.impl.trws;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Respuesta de una conclusión a una condición.
 */
@Entity
@Getter
@Setter
public class Respuestas extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/** "S" o "N". */
	private String cumple;

	@ManyToOne
	private Condiciones condicion;

	@ManyToOne
	private Conclusiones conclusion;
}
