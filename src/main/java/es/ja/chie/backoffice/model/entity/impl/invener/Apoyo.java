/*
 * Line support entity that stores its function, material and type as plain strings.
 */
package es.ja.chie.backoffice.model.entity.impl.invener;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.OneToMany;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Apoyo de línea eléctrica; guarda el valor de sus enumerados.
 */
@Entity
@Getter
@Setter
public class Apoyo extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String funcion;

	private String material;

	private String tipo;

	/**
	 * Inverse side, owned by TramoLineaApoyo's apoyo field. There is no cascade, so segments must
	 * be saved on their own.
	 */
	@OneToMany(mappedBy = "apoyo")
	private List<TramoLineaApoyo> tramosLineasApoyos = new ArrayList<>();
}
