/*
 * Converts supply points between PuntoSuministro entities and PuntoSuministroDTO, delegating the
 * address to DireccionConverter and the distributor to EntidadElectricaConverter, and builds
 * supply-point DTO lists from submitted form data. Form parsing walks indexed keys shaped as
 * REPB3_SUMINISTRO_ plus index plus a layout suffix plus a field name, starting at index 0 and
 * stopping at the first index whose key check fails. The reclamación form variant first loads the
 * distributor list once through EntidadElectricaService and passes it to the distributor converter
 * for every point. The context-taking list conversions return null rather than an empty list when
 * their input is null or empty.
 */
package es.ja.chie.backoffice.business.converter.impl.reclamacion;

import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.EntidadElectricaConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.PuntoSuministroConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.enums.RolElectrica;
import es.ja.chie.backoffice.dto.enums.TipoConsumidor;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.PuntoSuministroDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.PuntoSuministro;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.cxf.common.util.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class PuntoSuministroConverterImpl extends BaseConverterImpl<PuntoSuministro, PuntoSuministroDTO> implements PuntoSuministroConverter {

	private static final long serialVersionUID = -1547810215362738966L;

	/**
	 * Form value meaning no distributor was chosen; a NIF equal to it ends the reclamación form
	 * scan.
	 */
	private static final String NULL_NUMBER = "-1";

	@Autowired
	private DireccionConverter direccionConverter;

	@Autowired
	private EntidadElectricaConverter distribuidoraConverter;

	@Autowired
	private EntidadElectricaService entidadElectricaService;

	private static final Log LOG = LogFactory.getLog(PuntoSuministroConverterImpl.class);

	@Override
	public PuntoSuministroDTO crearInstanciaDTO() {
		LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica DTO");
		LOG.trace("FIN");
		return new PuntoSuministroDTO();
	}

	@Override
	public PuntoSuministro crearInstanciaEntity() {
		LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica Entity");
		LOG.trace("FIN");
		return new PuntoSuministro();
	}

	@Override
	public void setAtributosDTO(PuntoSuministro entity, PuntoSuministroDTO dto, ContextConverter context) {

		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Punto Suministro Converter)");
		// The address is converted only when present, so a missing address leaves the DTO's
		// address field untouched.
		if (entity.getDireccion() != null) {
			dto.setDireccionDTO(direccionConverter.convertDireccionPuntoSuministroToDTO(entity.getDireccion(), context));
		}

		// Unlike the address, the distributor is passed without a null check, so handling a
		// missing distributor is left to EntidadElectricaConverter.convert.
		dto.setDistribuidora(distribuidoraConverter.convert(entity.getDistribuidora(), context));

		LOG.trace("FIN");
	}

	@Override
	public void setAtributosEntity(PuntoSuministroDTO dto, PuntoSuministro entity, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos Entity (Punto Suministro Converter)");
		// When the DTO has no address, the entity keeps its current address instead of having it
		// cleared.
		if (dto.tieneDireccion()) {
			entity.setDireccion(direccionConverter.convertDireccionPuntoSuministroToEntity(dto.getDireccionDTO(), context));

		}

		entity.setDistribuidora(distribuidoraConverter.convert(dto.getDistribuidora(), context));

		LOG.trace("FIN");
	}

	/**
	 * Always returns a non-null list, empty when the form has no supply point at index 0.
	 */
	@Override
	public List<PuntoSuministroDTO> convertFromEntregaVea(final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO - Iniciar conversión de entrega de VEA (Punto Suministro Converter)");
		final List<PuntoSuministroDTO> puntoSuministroDTOList = new ArrayList<>();
		this.setDatosEntregaVea(puntoSuministroDTOList, formularioDTO);
		LOG.trace("FIN");
		return puntoSuministroDTOList;
	}

	/**
	 * Same contract as convertFromEntregaVea but reads the reclamación form layout, whose keys use
	 * the _PS_ suffix and whose scan also depends on the distributor NIF.
	 */
	@Override
	public List<PuntoSuministroDTO> convertFromEntregaVeaReclamacion(final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO - Iniciar conversión de entrega de VEA (Punto Suministro Converter)");
		final List<PuntoSuministroDTO> puntoSuministroDTOList = new ArrayList<>();
		this.setDatosEntregaVeaReclamacion(puntoSuministroDTOList, formularioDTO);
		LOG.trace("FIN");
		return puntoSuministroDTOList;
	}

	@Override
	public List<PuntoSuministro> convertListDTOSetReclamacion(Reclamacion reclamacion, List<PuntoSuministroDTO> dtos,
			ContextConverter context) {
		LOG.trace("INICIO - Iniciar convertir y seteo de lista DTO Reclamación");
		List<PuntoSuministro> entities = null;
		// CXF's CollectionUtils.isEmpty treats null and empty alike, so both give a null result;
		// otherwise each DTO is converted through the inherited convert, keeping list order.
		if (!CollectionUtils.isEmpty(dtos)) {
			LOG.trace("Número de puntos de suminstro dto: " + dtos.size());
			entities = new ArrayList<>(dtos.size());
			for (PuntoSuministroDTO dto : dtos) {
				entities.add(convert(dto, context));
			}
		}
		LOG.trace("FIN");
		return entities;
	}

	@Override
	public List<PuntoSuministroDTO> convertListDTOReclamacion(List<PuntoSuministro> entities, ReclamacionDTO dtoReclamacion,
			ContextConverter context) {
		LOG.trace("INICIO - Iniciar convertir lista DTO Reclamación");

		List<PuntoSuministroDTO> dtos = null;

		if (!CollectionUtils.isEmpty(entities)) {
			LOG.trace("Número de puntos de suminstro entidades: " + entities.size());
			dtos = new ArrayList<>(entities.size());

			for (PuntoSuministro entity : entities) {
				PuntoSuministroDTO dto = crearInstanciaDTO();
				// Same-named properties are copied first, so setAtributosDTO, which runs
				// afterwards, has the last word on the distributor and, when present, the address.
				BeanUtils.copyProperties(entity, dto);

				setAtributosDTOReclamacion(entity, dto, dtoReclamacion, context);
				setAtributosDTO(entity, dto, context);

				dtos.add(dto);
			}

		}

		LOG.trace("FIN");
		return dtos;
	}

	/**
	 * Convierte la entidad del punto de suministro; el resultado no se guarda.
	 * 
	 * @param entity      entidad del punto de suministro
	 * @param dto         DTO del punto de suministro
	 * @param reclamacion DTO de la reclamación
	 * @param context     contexto de conversión
	 */
	public final void setAtributosDTOReclamacion(final PuntoSuministro entity, final PuntoSuministroDTO dto,
			final ReclamacionDTO reclamacion, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO Reclamacion (Reclamacion Entidad Converter)");

		convert(entity, context);

		LOG.trace("FIN");
	}

	/**
	 * Añade a la lista un punto de suministro por cada índice presente en el formulario.
	 * 
	 * @param puntoSuministroDTOList lista a completar
	 * @param formularioDTO          datos del formulario
	 */
	private void setDatosEntregaVea(final List<PuntoSuministroDTO> puntoSuministroDTOList, final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		// Keys are built as prefix + index + suffix + field; for index 0 the consumer-type key is
		// REPB3_SUMINISTRO_0_B3_CHK_TIPOCONSUM.
		final String prefijo = "REPB3_SUMINISTRO_";
		final String sufijo = "_B3_";
		final String tipoConsumidor = "CHK_TIPOCONSUM";
		int i = 0;
		// The scan ends at the first missing index: if the form holds indices 0, 1 and 3, only 0
		// and 1 become supply points.
		while (formularioDTO.getCamposFormulario().containsKey(prefijo + i + sufijo + tipoConsumidor)) {
			final PuntoSuministroDTO puntoSuministroDTO = new PuntoSuministroDTO();

			final TipoConsumidor tipoConsumidorObtenido = TipoConsumidor
					.fromValor(formularioDTO.getValue(prefijo + i + sufijo + tipoConsumidor));
			// When fromValor gives null, tipoConsumidor stays unset instead of the conversion
			// failing.
			if (tipoConsumidorObtenido != null) {
				puntoSuministroDTO.setTipoConsumidor(tipoConsumidorObtenido.getDescripcion());
			}

			puntoSuministroDTO.setCups(formularioDTO.getValue(prefijo + i + sufijo + "CUPS"));

			// The address converter gets the index-specific prefix, for example
			// REPB3_SUMINISTRO_0_B3_, and reads its own fields under it.
			puntoSuministroDTO.setDireccionDTO(direccionConverter.convertFromEntregaVea(prefijo + i + sufijo, formularioDTO));

			puntoSuministroDTOList.add(puntoSuministroDTO);
			i++;
		}

		LOG.trace("FIN");
	}

	/**
	 * Añade a la lista un punto de suministro por cada índice con NIF de distribuidora informado.
	 * 
	 * @param puntoSuministroDTOList lista a completar
	 * @param formularioDTO          datos del formulario
	 */
	private void setDatosEntregaVeaReclamacion(final List<PuntoSuministroDTO> puntoSuministroDTOList,
			final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		final String prefijo = "REPB3_SUMINISTRO_";
		final String sufijo = "_PS_";
		final String cups = "CUPS";
		final String nifDistribuidora = "NIF";
		List<EntidadElectricaDTO> electricas = new ArrayList<>();
		int i = 0;
		// A failed lookup is logged and the scan goes on with the empty list created above, so
		// points are still built but their distributor is resolved against no candidates.
		try {
			electricas = this.entidadElectricaService.findEntidadElectricaByFuncion("D");
		} catch (final Exception e) {
			LOG.error("No se han podido recuperar las distribuidoras: " + e.getCause());
		}
		// A point is read while its NIF key exists, its value is non-empty and it is not "-1";
		// with NIF values "A1", "-1", "B2" at indices 0 to 2, only index 0 becomes a point.
		while (formularioDTO.getCamposFormulario().containsKey(prefijo + i + sufijo + nifDistribuidora) && StringUtils
				.isNoneEmpty(formularioDTO.getValue(prefijo + i + sufijo + nifDistribuidora)) && !NULL_NUMBER.equals(formularioDTO.getValue(prefijo + i + sufijo + nifDistribuidora))) {
			final PuntoSuministroDTO puntoSuministroDTO = new PuntoSuministroDTO();

			final TipoConsumidor tipoConsumidorObtenido = TipoConsumidor
					.fromValorNumerico(formularioDTO.getValueLong(prefijo + i + sufijo + "CONSUMIDOR"));
			// Consumer type here comes from the numeric CONSUMIDOR field via fromValorNumerico,
			// unlike the text lookup used for the other form layout.
			if (tipoConsumidorObtenido != null) {
				puntoSuministroDTO.setTipoConsumidor(tipoConsumidorObtenido.getDescripcion());
			}

			puntoSuministroDTO.setCups(formularioDTO.getValue(prefijo + i + sufijo + cups));

			puntoSuministroDTO.setDireccionDTO(direccionConverter.convertFromEntregaVeaRecamacion(prefijo + i + sufijo, formularioDTO));

			// Every point built from this form starts with zero numeroDatosMaestros.
			puntoSuministroDTO.setNumeroDatosMaestros(0L);

			// The distributor converter receives the full fetched distributor list, the form, the
			// DISTRIBUIDORA role and the current index i.
			puntoSuministroDTO.setDistribuidora(distribuidoraConverter.setEntidadDistribuidoraProcEspecif(electricas, formularioDTO,
					RolElectrica.DISTRIBUIDORA, i));

			puntoSuministroDTOList.add(puntoSuministroDTO);
			i++;
		}

		LOG.trace("FIN");
	}

	@Override
	public List<PuntoSuministroDTO> convertListDTOReclamacion(List<PuntoSuministro> entities, ReclamacionDTO dtoReclamacion) {
		return null;
	}

	@Override
	public List<PuntoSuministro> convertListDTOSetReclamacion(Reclamacion reclamacion, List<PuntoSuministroDTO> dtos) {
		return null;
	}
	
}
