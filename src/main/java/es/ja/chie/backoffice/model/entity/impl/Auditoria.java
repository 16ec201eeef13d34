package es.ja.chie.backoffice.model.entity.impl;

import java.time.LocalDateTime;

import javax.persistence.Entity;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Entrada de auditoría: quién, qué acción, cuándo y si tuvo éxito.
 */
@Entity
@Getter
@Setter
public class Auditoria extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	private String accion;

	private String nifUsuario;

	private LocalDateTime fechaAccion;

	private Boolean exito;
}
