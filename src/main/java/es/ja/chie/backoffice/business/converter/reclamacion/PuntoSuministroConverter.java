/*
 * Converts supply points between PuntoSuministro and PuntoSuministroDTO. It builds DTO lists from
 * form data and maps lists tied to a reclamation in both directions. Each reclamation list method
 * has one overload that takes a ContextConverter and one that does not, so callers converting
 * inside a larger object graph can pass their context along.
 */
package es.ja.chie.backoffice.business.converter.reclamacion;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.reclamacion.PuntoSuministroDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.PuntoSuministro;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;

import java.util.List;

public interface PuntoSuministroConverter extends BaseConverter<PuntoSuministro, PuntoSuministroDTO> {
 
	public List<PuntoSuministroDTO> convertFromEntregaVea(DatosFormularioDTO datosFormulario);
	public List<PuntoSuministroDTO> convertFromEntregaVeaReclamacion(DatosFormularioDTO datosFormulario);
	/**
	 * Overloaded with and without a ContextConverter.
	 */
	public List<PuntoSuministroDTO> convertListDTOReclamacion(List<PuntoSuministro> listPuntoSuministro,
									ReclamacionDTO reclamacion, ContextConverter context);
	List<PuntoSuministroDTO> convertListDTOReclamacion(List<PuntoSuministro> listPuntoSuministro, 
			ReclamacionDTO reclamacion);
	/**
	 * The Reclamacion comes first and the DTO list second, reversing the order used by
	 * convertListDTOReclamacion.
	 */
	public List<PuntoSuministro> convertListDTOSetReclamacion(Reclamacion reclamacion, 
			List<PuntoSuministroDTO> listPuntoSuministroDTO, ContextConverter context);
	public List<PuntoSuministro> convertListDTOSetReclamacion(Reclamacion reclamacion, 
			List<PuntoSuministroDTO> listPuntoSuministroDTO);
}
