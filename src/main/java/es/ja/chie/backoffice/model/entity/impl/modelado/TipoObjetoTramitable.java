/*
 * JPA catalogue entity holding a single name, referenced many-to-one from
 * ObjetoTramitable.tipoObjetoTramitable to tag each object's kind.
 */
package es.ja.chie.backoffice.model.entity.impl.modelado;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Tipo de objeto tramitable (CONTADOR, RECLAMACION, AUTOCONSUMO).
 */
@Entity
@Getter
@Setter
public class TipoObjetoTramitable extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String nombre;
}
