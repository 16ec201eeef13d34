/*
 * Builds an autoconsumo claim DTO from submitted form values whose keys start with "B5_".
 * convertFromEntregaVea creates an empty DTO and hands it to setDatosEntregaVea, which copies each
 * field from the form, some through typed getters and date conversion. The base-converter hooks
 * only supply new empty instances. The two attribute hooks log and copy nothing, so entity and DTO
 * conversions through the base class carry no attribute values from this class.
 */
package es.ja.chie.backoffice.business.converter.impl.reclamacion;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.reclamacion.DatosAutoconsumoConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosAutoconsumoDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.DatosAutoconsumo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class DatosAutoconsumoConverterImpl extends BaseConverterImpl<DatosAutoconsumo, DatosAutoconsumoDTO> implements DatosAutoconsumoConverter {

	private static final long serialVersionUID = -6057601260330280359L;

	private static final Log LOG = LogFactory.getLog(DatosAutoconsumoConverterImpl.class);

	@Override
	public DatosAutoconsumoDTO convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO - Iniciar conversión de entrega de VEA (Punto Suministro Converter)");
		DatosAutoconsumoDTO datosAutoconsumoDTO = new DatosAutoconsumoDTO();
		setDatosEntregaVea(datosAutoconsumoDTO, formularioDTO);
		LOG.trace("FIN");
		return datosAutoconsumoDTO;
	}

	private void setDatosEntregaVea(DatosAutoconsumoDTO datosAutoconsumoDTO, DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");

		// A form value of "-1" is stored as a null modalidad. Any other value is stored as given.
		// A missing value also ends as null, because equalsIgnoreCase returns false for a null
		// argument and the else branch stores that null.
		if ("-1".equalsIgnoreCase(formularioDTO.getValue("B5_CHK_AUTOCONSUMO"))) {
			datosAutoconsumoDTO.setR3opcionModalidad(null);
		} else {
			datosAutoconsumoDTO.setR3opcionModalidad(formularioDTO.getValue("B5_CHK_AUTOCONSUMO"));
		}
		// Both budget dates arrive as form strings and are turned into the DTO's date type by
		// DateUtil.setFechaDocumento before storing.
		datosAutoconsumoDTO.setR3FechEntregaPresup(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_FECENTREPRE")));
		datosAutoconsumoDTO.setR3FechSolicitudPresup(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_FECSOLIPRE")));
		// The boolean and the two option fields use the form's typed getters, so the conversion
		// from text happens inside DatosFormularioDTO and not here.
		datosAutoconsumoDTO.setR3siFirmaContrComp(formularioDTO.getValueBoolean("B5_CHK16"));
		datosAutoconsumoDTO.setR3opcionAutoconsNoFirma(formularioDTO.getValueLong("B5_NOFIRM_CHK"));
		datosAutoconsumoDTO.setR3opcionAutoconsSiFirma(formularioDTO.getValueLong("B5_FIRM_CHK"));
		datosAutoconsumoDTO.setOtroTipoReclamacion(formularioDTO.getValue("B5_DETRECLAMACION"));
		LOG.trace("FIN");
	}

	@Override
	public DatosAutoconsumoDTO crearInstanciaDTO() {
		LOG.trace("INICIO - Iniciar crear instancia Reclamación Punto Suministro DTO");
		LOG.trace("FIN");
		return new DatosAutoconsumoDTO();

	}

	@Override
	public DatosAutoconsumo crearInstanciaEntity() {
		LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica Entity");
		LOG.trace("FIN");
		return new DatosAutoconsumo();
	}

	/**
	 * Leaves the DTO exactly as the base conversion left it, with no entity attributes copied.
	 */
	@Override
	public void setAtributosDTO(DatosAutoconsumo entity, DatosAutoconsumoDTO dto, ContextConverter context) {
		LOG.trace("INICIO");
	}

	/**
	 * Leaves the entity exactly as the base conversion left it, with no DTO attributes copied.
	 */
	@Override
	public void setAtributosEntity(DatosAutoconsumoDTO dto, DatosAutoconsumo entity, ContextConverter context) {
		LOG.trace("INICIO");
	}

}
