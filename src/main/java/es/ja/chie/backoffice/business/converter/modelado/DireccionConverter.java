/*
 * Declares address conversions between the Direccion entity, DireccionDTO, submitted form data and
 * the trewa TrDatosContacto type. The form-based methods build a DireccionDTO from
 * DatosFormularioDTO fields selected by a key or prefix string. The contact methods map to and
 * from TrDatosContacto. The punto-suministro pair maps between entity and DTO while threading a
 * ContextConverter through the conversion.
 */
package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;

import javax.validation.Valid;

import trewa.bd.trapi.trapiui.tpo.TrDatosContacto;

public interface DireccionConverter extends BaseConverter<Direccion, DireccionDTO> {
	public TrDatosContacto convertContacto(@Valid DireccionDTO direccion);

	public DireccionDTO convertFromEntregaVea(String key, DatosFormularioDTO datosFormulario);
	public DireccionDTO convertFromEntregaVeaRecamacion(String key, DatosFormularioDTO datosFormulario);
	/**
	 * This two-argument overload has no sufijo parameter.
	 */
	public DireccionDTO convertFromEntregaVeaRecamacionNotificacion(String prefijo, DatosFormularioDTO datosFormulario);
	/**
	 * Overload that also takes sufijo; both leading Strings share a type, so argument order alone
	 * decides which is prefijo.
	 */
	public DireccionDTO convertFromEntregaVeaRecamacionNotificacion(String prefijo, String sufijo, DatosFormularioDTO datosFormulario);
	public DireccionDTO convertFromContactoTrewa(TrDatosContacto contactoTrewa);
	public DireccionDTO convertDireccionPuntoSuministroToDTO(Direccion direccionUbicacionInstalacion, ContextConverter context);
	public Direccion convertDireccionPuntoSuministroToEntity(DireccionDTO direccionPuntoSuministroDTO,	ContextConverter context);
}
