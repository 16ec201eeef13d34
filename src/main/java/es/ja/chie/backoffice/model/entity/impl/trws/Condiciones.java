package es.ja.chie.backoffice.model.entity.impl.trws;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Condición que se comprueba en una tarea.
 */
@Entity
@Getter
@Setter
public class Condiciones extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String descripcion;

	/** Se carga al leer: los convertidores la recorren fuera de transacción. */
	@OneToMany(mappedBy = "condicion", fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<TareasCondiciones> tareasCondiciones;
}
