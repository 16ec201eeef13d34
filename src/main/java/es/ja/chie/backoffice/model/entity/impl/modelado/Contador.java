/*
 * JPA entity for a Contador-kind object: a JOINED subclass of ObjetoTramitable whose own table
 * adds a shared address, owned administrative documents and declaration flags.
 */
package es.ja.chie.backoffice.model.entity.impl.modelado;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;

/**
 * Contador: edificio, documentos de otras administraciones y datos de la declaración.
 */
@Entity
@Getter
@Setter
public class Contador extends ObjetoTramitable {

	private static final long serialVersionUID = 1L;

	/**
	 * Persist and merge cascade to the address, but deleting the Contador leaves it in place,
	 * since the link is many-to-one.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private Direccion direccion;

	/**
	 * Unidirectional list whose contador_id column lives in the DocumentoAdm table; with cascade
	 * ALL, deleting the Contador deletes its documents too.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "contador_id")
	private List<DocumentoAdm> documentosAdm = new ArrayList<>();

	private Boolean altaNotifica;

	private Boolean calefaccionInviabilidad;

	private Boolean calefaccionRentabilidad;

	private Boolean refrigeracionInviabilidad;

	private Boolean refrigeracionRentabilidad;

	private Boolean certificadoAnexo2;

	private Boolean presupuestoAnexo3;

	private Boolean certificadoAprobacion;

	private String descCertificadoAprobacion;

	private Boolean documentosTitularidad;

	private String descDocumentosTitularidad;

	private String zonaClimatica;

	private Boolean vivienda;

	private Long numViviendas;

	/** Número RITE. */
	private String numExpediente;
}
