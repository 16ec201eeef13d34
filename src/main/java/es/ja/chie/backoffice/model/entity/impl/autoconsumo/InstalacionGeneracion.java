/*
 * Generation installation row of an autoconsumo: location, registration codes, power and technical
 * choices, each stored in its own column.
 */
package es.ja.chie.backoffice.model.entity.impl.autoconsumo;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Instalación de generación de un autoconsumo.
 */
@Entity
@Getter
@Setter
public class InstalacionGeneracion extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * The coordinates are Float, so they keep only about seven significant digits.
	 */
	private Float coordenadaX;

	private Float coordenadaY;

	private Long numeroHuso;

	private String banda;

	private String instalacion;

	private String codigoCIL;

	private String numeroInscripcionRegistro;

	private Double potenciaInstalada;

	private String combustibleCaso;

	/** "S" o "N". */
	private String disponeServicioAux;

	private String cupAux;

	/** Inicial de la tecnología. */
	private String tecnologiaInstalacion;

	/** Inicial del esquema de medida. */
	private String esquemaMedida;

	private String radne;

	private String accion;

	private String activo;

	/**
	 * Owning side of the link. Setting this field is what stores the foreign key, since
	 * Autoconsumo's list is only the inverse view.
	 */
	@ManyToOne
	private Autoconsumo autoconsumo;
}
