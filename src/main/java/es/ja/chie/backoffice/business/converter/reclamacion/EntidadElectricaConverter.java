/*
 * Converts electrical entities between EntidadElectrica and EntidadElectricaDTO, one at a time
 * through BaseConverter and also as lists. Form data yields a list of DTOs. The reclamacion list
 * methods convert the entities and also take the related ReclamacionDTO or Reclamacion plus a
 * ContextConverter, so conversions in both directions can pass one context through their nested
 * steps.
 */
package es.ja.chie.backoffice.business.converter.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.enums.RolElectrica;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.EntidadElectrica;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;

import java.util.List;

public interface EntidadElectricaConverter extends BaseConverter<EntidadElectrica, EntidadElectricaDTO> {

	public List<EntidadElectricaDTO> convertFromEntregaVea(DatosFormularioDTO datosFormulario);

	public List<EntidadElectricaDTO> convertFromEntregaVeaReclamacion(DatosFormularioDTO datosFormulario);

	public List<EntidadElectricaDTO> convertEntidadElectricaToEntidadElectricaDTO(List<EntidadElectrica> lista);

	/**
	 * The entity list comes first and the ReclamacionDTO second, the reverse of
	 * convertListDTOSetReclamacion, where the Reclamacion leads.
	 */
	List<EntidadElectricaDTO> convertListDTOReclamacion(List<EntidadElectrica> listEntidadElectrica,
			ReclamacionDTO reclamacion, ContextConverter context);

	public List<EntidadElectrica> convertListDTOSetReclamacion(Reclamacion reclamacion,
			List<EntidadElectricaDTO> listEntidadElectricaDTO, ContextConverter context);

	/**
	 * Overload of the list conversion above that also takes a ContextConverter to pass through the
	 * nested conversions.
	 */
	List<EntidadElectricaDTO> convertEntidadElectricaToEntidadElectricaDTO(List<EntidadElectrica> lista,
			ContextConverter context);

	/**
	 * Takes the DTO list, form data, a RolElectrica and the entity's position in the form, and
	 * returns a single EntidadElectricaDTO.
	 */
	public EntidadElectricaDTO setEntidadDistribuidoraProcEspecif(List<EntidadElectricaDTO> listEntidadElectricaDTO,
			DatosFormularioDTO datosFormularioDTO, RolElectrica rolElectrica, int posicion);
}
