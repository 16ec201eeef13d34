package es.ja.chie.backoffice.model.entity.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Parámetro general: clave, valor y descripción, agrupado por tipo.
 */
@Entity
@Getter
@Setter
public class ParametroGeneral extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String clave;

	/** "valor" es palabra reservada en algunas bases de datos. */
	@Column(name = "valor_parametro")
	private String valor;

	private String descripcion;

	/**
	 * Tipo del parámetro. Empieza vacío para que findByTipoJasper pueda fijar el nombre del
	 * ejemplo; el convertidor lo sustituye siempre antes de guardar.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	private TipoParametro tipoParametro = new TipoParametro();
}
