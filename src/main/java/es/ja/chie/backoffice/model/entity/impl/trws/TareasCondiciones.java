package es.ja.chie.backoffice.model.entity.impl.trws;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Enlace de una condición con la tarea y el tipo de operación a que se aplica.
 */
@Entity
@Getter
@Setter
public class TareasCondiciones extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	private Tareas tarea;

	@ManyToOne
	private TipoOperaciones tipoOperacion;

	@ManyToOne
	private Condiciones condicion;
}
