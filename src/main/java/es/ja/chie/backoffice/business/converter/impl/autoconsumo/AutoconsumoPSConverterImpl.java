/*
 * Converts AutoconsumoPS link objects between entity and DTO, either one at a time or as lists for
 * the parent Autoconsumo converter. It also builds one AutoconsumoPsDTO from electronic form data.
 * Nested puntoSuministro, autoconsumo and persona objects go to injected converters, and the
 * distributor company is looked up through EntidadElectricaService. When it builds an entity, it
 * makes sure the related puntoSuministro has a list and adds the entity to it.
 */
package es.ja.chie.backoffice.business.converter.impl.autoconsumo;

import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.business.converter.autoconsumo.AutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.AutoconsumoPSConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.PuntoSuministroConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.PersonaConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoPsDTO;
import es.ja.chie.backoffice.dto.enums.ModalidadConexion;
import es.ja.chie.backoffice.dto.enums.RolElectrica;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.AutoconsumoPS;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class AutoconsumoPSConverterImpl
		extends BaseConverterImpl<AutoconsumoPS, AutoconsumoPsDTO>
		implements AutoconsumoPSConverter {

	private static final long serialVersionUID = 8472869770690245337L;

	private static final Log LOG = LogFactory.getLog(AutoconsumoPSConverterImpl.class);

	/**
	 * These are the injected collaborators for the nested objects and the distributor lookup; the
	 * last two are package-private fields.
	 */
	@Autowired
	private PuntoSuministroConverter puntoSuministroConverter;
	@Autowired
	private AutoconsumoConverter autoconsumoConverter;
	@Autowired
	EntidadElectricaService entidadElectricaService;
	@Autowired
	PersonaConverter personaConverter;

	@Override
	public AutoconsumoPsDTO crearInstanciaDTO() {
		LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica DTO");
		LOG.trace("FIN");
		return new AutoconsumoPsDTO();
	}

	@Override
	public AutoconsumoPS crearInstanciaEntity() {
		LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica Entity");
		LOG.trace("FIN");
		return new AutoconsumoPS();
	}

	@Override
	public void setAtributosDTO(AutoconsumoPS entity, AutoconsumoPsDTO dto, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Punto Suministro Converter)");
		// ModalidadConexion is stored on the entity as its initial and turned back into the enum
		// here.
		dto.setModalidadConexion(ModalidadConexion.fromInicial(entity.getModalidadConexion()));

		// Each nested object is converted only when it is present, so a missing relation leaves
		// the matching DTO field unset.
		if (entity.getPuntoSuministro() != null) {
			dto.setPuntoSuministro(
					puntoSuministroConverter.convert(entity.getPuntoSuministro(), context));
		}
		if (entity.getAutoconsumo() != null) {
			dto.setAutoconsumo(autoconsumoConverter.convert(entity.getAutoconsumo(), context));
		}
		if(entity.getPersona() != null) {
			dto.setPersona(personaConverter.convert(entity.getPersona(), context));
		}

		LOG.trace("FIN");
	}

	@Override
	public void setAtributosEntity(AutoconsumoPsDTO dto, AutoconsumoPS entity, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos Entity (Punto Suministro Converter)");
		// This is the inverse of the fromInicial mapping: it stores the enum's initial, or null
		// when no modality is set.
		entity.setModalidadConexion(dto.getModalidadConexion() == null ? null
				: dto.getModalidadConexion().getInicial());

		entity.setAutoconsumo(autoconsumoConverter.convert(dto.getAutoconsumo(), context));
		// CollectionUtils.isEmpty is true for both a null list and an empty one, so in either case
		// the parent's list is replaced by a new empty ArrayList.
		if (Objects.nonNull(entity.getAutoconsumo()) && CollectionUtils.isEmpty(entity.getAutoconsumo().getAutoconsumoPs())) {
			entity.getAutoconsumo().setAutoconsumoPs(new ArrayList<>());
		}

		entity.setPuntoSuministro(
				puntoSuministroConverter.convert(dto.getPuntoSuministro(), context));
		// The list must exist here because the entity is appended to it at the end of this method.
		if (Objects.nonNull(entity.getPuntoSuministro())
				&& CollectionUtils.isEmpty(entity.getPuntoSuministro().getAutoconsumoPs())) {
			entity.getPuntoSuministro().setAutoconsumoPs(new ArrayList<>());
		}

		// Persona is converted only when the DTO reports one; otherwise the entity's persona is
		// left untouched.
		if(dto.tienePersona()) {
			entity.setPersona(personaConverter.convert(dto.getPersona(), context));
		}

		// Adds this entity to the puntoSuministro's list, so the relation can also be seen from
		// that side.
		if (Objects.nonNull(entity.getPuntoSuministro())) {
			entity.getPuntoSuministro().getAutoconsumoPs().add(entity);
		}
		LOG.trace("FIN");
	}

	/**
	 * Null or empty input gives null, not an empty list. For each entity, BeanUtils.copyProperties
	 * first copies the properties whose names and types match. The two hooks run after it, so
	 * setAtributosDTO has the last word on any field it sets.
	 */
	@Override
	public List<AutoconsumoPsDTO> convertListDTOAutoconsumo(List<AutoconsumoPS> entities, AutoconsumoDTO dtoAutoconsumo,
			ContextConverter context) {
		LOG.trace("INICIO");
		List<AutoconsumoPsDTO> dtos = null;
		if (!CollectionUtils.isEmpty(entities)) {
			LOG.trace("Autoconsumo/PS: " + entities.size());
			dtos = new ArrayList<>(entities.size());
			for (AutoconsumoPS entity : entities) {
				AutoconsumoPsDTO dto = crearInstanciaDTO();
				BeanUtils.copyProperties(entity, dto);
				this.setAtributosDTOAutoconsumo(entity, dto, dtoAutoconsumo, context);
				this.setAtributosDTO(entity, dto, context);
				dtos.add(dto);
			}
		}
		LOG.trace("FIN");
		return dtos;
	}

	public final void setAtributosDTOAutoconsumo(final AutoconsumoPS entity,
			final AutoconsumoPsDTO dto,
			final AutoconsumoDTO autoconsumo, ContextConverter context) {
		LOG.trace("INICIO");
		// El resultado de la conversión no se utiliza
		convert(entity, context);
		LOG.trace("FIN");
	}

	/**
	 * Returns null for null or empty input. Otherwise it returns one converted entity per DTO, in
	 * the same order. The autoconsumo argument is not read here.
	 */
	@Override
	public List<AutoconsumoPS> convertListDTOSetAutoconsumo(Autoconsumo autoconsumo, List<AutoconsumoPsDTO> dtos,
			ContextConverter context) {
		LOG.trace("INICIO");
		List<AutoconsumoPS> entities = null;
		if (!CollectionUtils.isEmpty(dtos)) {
			entities = new ArrayList<AutoconsumoPS>(dtos.size());
			for (AutoconsumoPsDTO dto : dtos) {
				entities.add(convert(dto, context));
			}

		}
		LOG.trace("FIN");
		return entities;
	}

	/**
	 * When the method returns normally, the list holds exactly one DTO built from the whole form.
	 */
	@Override
	public List<AutoconsumoPsDTO> convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO - Iniciar conversión de entrega de VEA (Punto Suministro Converter)");
		List<AutoconsumoPsDTO> autoconsumoPsDTOList = new ArrayList<>();
		setDatosEntregaVea(autoconsumoPsDTOList, formularioDTO);
		LOG.trace("FIN");
		return autoconsumoPsDTOList;
	}

	private void setDatosEntregaVea(List<AutoconsumoPsDTO> autoconsumoPsDTOList, DatosFormularioDTO formularioDTO) {

		AutoconsumoPsDTO autoconsumoPsDto = new AutoconsumoPsDTO();
		autoconsumoPsDto.setRefCatastral(formularioDTO.getValue("CATASTRO"));
		// A non-empty REPR1_NUMIDENT sets tipoActua to REPRESENTANTE; in every other case it is
		// SOLICITANTE.
		if (StringUtils.isNotEmpty(formularioDTO.getValue("REPR1_NUMIDENT"))) {
			autoconsumoPsDto.setTipoActua("REPRESENTANTE");
		} else {
			autoconsumoPsDto.setTipoActua("SOLICITANTE");
		}

		// TENSION is parsed only when it is present, and tensionSuministro stays unset otherwise.
		// POT_CONTRATADA below is read without that check.
		if (StringUtils.isNotEmpty(formularioDTO.getValue("TENSION"))) {
			autoconsumoPsDto.setTensionSuministro(formularioDTO.getValueDouble("TENSION"));
		}
		autoconsumoPsDto.setModalidadConexion(
				ModalidadConexion.fromDescripcion(formularioDTO.getValue("CONEXION")));
		autoconsumoPsDto.setAccion(formularioDTO.getValue("TIPO_SOLICITUD"));
		autoconsumoPsDto.setPotenciaContratada(formularioDTO.getValueDouble("POT_CONTRATADA"));
		autoconsumoPsDto.setActivo("S");

		//Obtenemos la empresa distribuidora
		try {
			EntidadElectricaDTO entidad = entidadElectricaService
					.findDistribuidoraByFuncionAndCodigo(RolElectrica.getValor("DISTRIBUIDORA"),
							formularioDTO.getValue("EMPRESA"));
			autoconsumoPsDto.setPersona(entidad.getPersona());
		} catch (Exception e) {
			LOG.error("No se ha podido encontrar una empresa distribuidora asociada");
		}

		// The puntoSuministro is built from the same form data by its own converter.
		autoconsumoPsDto.setPuntoSuministro(puntoSuministroConverter.convertFromEntregaVea(formularioDTO));

		autoconsumoPsDTOList.add(autoconsumoPsDto);
	}

}
