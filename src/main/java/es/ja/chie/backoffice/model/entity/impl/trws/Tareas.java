package es.ja.chie.backoffice.model.entity.impl.trws;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Tarea de tramitación; el nombre es la etiqueta compuesta con el tipo de expediente.
 */
@Entity
@Getter
@Setter
public class Tareas extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;

	private String descripcion;
}
