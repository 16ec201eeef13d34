package es.ja.chie.backoffice.model.entity.impl.reclamacion;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;
import lombok.Getter;
import lombok.Setter;

/**
 * Entidad eléctrica (distribuidora o comercializadora); datos maestros compartidos.
 */
@Entity
@Getter
@Setter
public class EntidadElectrica extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/** Código del rol (RolElectrica): "D" o "C". */
	private String tipoElectrica;

	/** Código de la distribuidora (caracteres 2 a 5 del CUPS). */
	private String codigo;

	private Long numeroDatosMaestros;

	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaAlta;

	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Persona persona;
}
