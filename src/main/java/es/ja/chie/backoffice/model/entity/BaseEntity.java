/*
 * Superclass of every entity. Being mapped, it gives each subclass's table a generated id column,
 * and because it is Serializable, all its subclasses are too.
 */
package es.ja.chie.backoffice.model.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * Entidad base: identificador generado.
 */
@MappedSuperclass
@Getter
@Setter
public abstract class BaseEntity<ID extends Serializable> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY the database assigns the value on insert, so id stays null on a new entity
	 * until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private ID id;
}
