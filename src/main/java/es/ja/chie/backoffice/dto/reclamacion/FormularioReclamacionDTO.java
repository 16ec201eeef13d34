/*
 * Holds the values of the claim form, with property names matching those of ReclamacionDTO so a
 * name-based copy can move them across. The entity list starts empty and grows through
 * addEntidadesElectricas, while the supply-point list starts null.
 */
package es.ja.chie.backoffice.dto.reclamacion;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import es.ja.chie.backoffice.dto.enums.Version;
import es.ja.chie.backoffice.dto.formulario.FormularioDTO;
import lombok.Data;

/**
 * Formulario VEA de reclamación; sus propiedades se copian por nombre en ReclamacionDTO.
 */
@Data
public class FormularioReclamacionDTO extends FormularioDTO {

	private Boolean soli1MedioNotifOrdinaria;
	private Boolean medioNotifTelematica;
	private Long numPtosSuministros;
	private Long tipoSuministro;
	private List<PuntoSuministroDTO> reclamacionPS;
	/**
	 * Starts as an empty list so addEntidadesElectricas can append without a null check. Passing
	 * null to the setter makes the next add throw.
	 */
	private List<EntidadElectricaDTO> reclamacionEntidad = new ArrayList<>();
	private DatosReclamacionSuministroDTO datosReclamacionSuministro;
	private TipoReclamacionDTO tipoReclamacion;
	private LocalDate descFechaHechos;
	private String hechosLugar;
	private String descExplicacionHechos;
	private Boolean solSuspensionCortes;
	private Boolean solicDevolucion;
	private Boolean solVerificacion;
	private Boolean solicOtras;
	private String solOtras;
	private Version version;

	/** Añade entidades eléctricas a la lista del formulario. */
	public void addEntidadesElectricas(final List<EntidadElectricaDTO> entidades) {
		// Appends the entities in the given order and keeps duplicates. A null argument makes
		// addAll throw NullPointerException.
		reclamacionEntidad.addAll(entidades);
	}
}
