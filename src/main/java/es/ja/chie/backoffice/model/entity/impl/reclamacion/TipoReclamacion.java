/*
 * JPA catalogue entity with a single name, referenced without cascade by
 * Reclamacion.tipoReclamacion, so its rows must exist first.
 */
package es.ja.chie.backoffice.model.entity.impl.reclamacion;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Tipo de reclamación (catálogo).
 */
@Entity
@Getter
@Setter
public class TipoReclamacion extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;
}
