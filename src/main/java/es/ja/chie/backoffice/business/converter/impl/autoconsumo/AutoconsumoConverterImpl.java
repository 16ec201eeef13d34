/*
 * Maps Autoconsumo entities to AutoconsumoDTO objects and back, and builds an initial
 * AutoconsumoDTO from electronic form data. The super calls let the inherited
 * ObjetoTramitableConverterImpl handle the common attributes. This class then converts
 * PeriodoLegalizacion and hands the InstalacionGeneracion, InstalacionAlmacenamiento and
 * AutoconsumoPS lists and the modality to four injected converters. On the entity side it also
 * links each converted child back to the parent entity. setAtributosDatosBasicosDTO is a lighter
 * variant that fills only persons and the tramitable type.
 */
package es.ja.chie.backoffice.business.converter.impl.autoconsumo;

import es.ja.chie.backoffice.business.converter.autoconsumo.AutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.AutoconsumoPSConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.InstalacionAlmacenamientoConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.InstalacionGeneracionConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.ModalidadAutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.modelado.ObjetoTramitableConverterImpl;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.enums.PeriodoLegalizacion;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.AutoconsumoPS;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.InstalacionAlmacenamiento;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.InstalacionGeneracion;

import java.time.LocalDateTime;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class AutoconsumoConverterImpl
		extends ObjetoTramitableConverterImpl<Autoconsumo, AutoconsumoDTO>
		implements AutoconsumoConverter {

	private static final long serialVersionUID = 7046108786601573079L;

	private static final Log LOG = LogFactory.getLog(AutoconsumoConverterImpl.class);

	/**
	 * Spring injects these child converters into the fields, so they can only be used once the
	 * bean is built.
	 */
	@Autowired
	private InstalacionGeneracionConverter instalacionGeneracionConverter;
	@Autowired
	private InstalacionAlmacenamientoConverter instalacionAlmacenamientoConverter;
	@Autowired
	private AutoconsumoPSConverter autoconsumoPsConverter;
	@Autowired
	private ModalidadAutoconsumoConverter modalidadAutoconsumoConverter;

	@Override
	public AutoconsumoDTO crearInstanciaDTO() {
		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Reclamación Converter)");
		LOG.trace("FIN");
		return new AutoconsumoDTO();
	}

	@Override
	public Autoconsumo crearInstanciaEntity() {
		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Reclamación Converter)");
		LOG.trace("FIN");
		return new Autoconsumo();
	}

	/**
	 * Starts from a new DTO and fills only the fields taken from the form; collections and persons
	 * keep whatever the constructor gives them.
	 */
	@Override
	public AutoconsumoDTO convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");

		AutoconsumoDTO autoconsumoDTO = new AutoconsumoDTO();
		setDatosEntregaVea(autoconsumoDTO, formularioDTO);

		LOG.trace("FIN");
		return autoconsumoDTO;
	}

	private void setDatosEntregaVea(AutoconsumoDTO autoconsumoDTO, DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");

		autoconsumoDTO.setCodigoAutoconsumo(formularioDTO.getValue("CAU"));
		// BooleanUtils.isTrue treats null as false, so tipoAutoconsumo is set to "I" only when
		// MODALIDAD is true; otherwise the field stays unset.
		if (BooleanUtils.isTrue(formularioDTO.getValueBoolean("MODALIDAD"))) {
			autoconsumoDTO.setTipoAutoconsumo("I");
		}

		autoconsumoDTO.setTipoAccion(formularioDTO.getValue("TIPO_SOLICITUD"));
		// The action timestamp is the moment of conversion, not a value from the form, and the
		// record is marked active with "S".
		autoconsumoDTO.setFechaAccion(LocalDateTime.now());
		autoconsumoDTO.setActivo("S");
		// LEGALIZADA holds an initial that fromInicial resolves to a PeriodoLegalizacion. The same
		// lookup is used when reading the entity.
		autoconsumoDTO.setPeriodoLegalizacion(PeriodoLegalizacion
				.fromInicial(formularioDTO.getValue("LEGALIZADA")));

		LOG.trace("FIN");
	}

	@Override
	public void setAtributosDTO(Autoconsumo entity, AutoconsumoDTO dto, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Reclamación Converter)");
		// Common fields come first, so the lines below can overwrite or add the
		// Autoconsumo-specific ones.
		super.setAtributosDTO(entity, dto, context);

		dto.setPeriodoLegalizacion(PeriodoLegalizacion
				.fromInicial(entity.getPeriodoLegalizacion()));

		// Each child list is converted with this DTO passed along as the parent argument.
		dto.setInstalacionesGeneracion(
				instalacionGeneracionConverter
						.convertListDTOAutoconsumo(entity.getInstalacionesGeneracion(), dto, context));
		dto.setInstalacionesAlmacenamiento(
				instalacionAlmacenamientoConverter
						.convertListDTOAutoconsumo(entity.getInstalacionesAlmacenamiento(), dto,
								context));
		dto.setAutoconsumosPS(
				autoconsumoPsConverter
						.convertListDTOAutoconsumo(entity.getAutoconsumoPs(), dto, context));
		// The modality is a single object, so it goes through the plain convert method rather than
		// a list helper.
		dto.setModalidadAutoconsumo(
				modalidadAutoconsumoConverter.convert(entity.getModalidadAutoconsumo(), context));
		LOG.trace("FIN");
	}

	@Override
	public void setAtributosEntity(AutoconsumoDTO dto, Autoconsumo entity, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos Entity (Reclamación Converter)");
		super.setAtributosEntity(dto, entity, context);

		// The enum is stored back as its initial, the inverse of the fromInicial call in
		// setAtributosDTO; no period stores no initial.
		entity.setPeriodoLegalizacion(dto.getPeriodoLegalizacion() == null ? null
				: dto.getPeriodoLegalizacion().getInicial());

		// The list converter receives the entity being filled as its parent argument.
		entity.setInstalacionesGeneracion(
				instalacionGeneracionConverter
						.convertListDTOSetAutoconsumo(entity, dto.getInstalacionesGeneracion(),
								context));
		// Each child gets a back reference to this entity, so both sides of the relation point to
		// each other; a DTO without children leaves the list null.
		if (entity.getInstalacionesGeneracion() != null) {
			for (InstalacionGeneracion instGen : entity.getInstalacionesGeneracion()) {
				instGen.setAutoconsumo(entity);
			}
		}

		entity.setInstalacionesAlmacenamiento(
				instalacionAlmacenamientoConverter
						.convertListDTOSetAutoconsumo(entity, dto.getInstalacionesAlmacenamiento(),
								context));
		if (entity.getInstalacionesAlmacenamiento() != null) {
			for (InstalacionAlmacenamiento instAlm : entity.getInstalacionesAlmacenamiento()) {
				instAlm.setAutoconsumo(entity);
			}
		}

		entity.setAutoconsumoPs(
				autoconsumoPsConverter
						.convertListDTOSetAutoconsumo(entity, dto.getAutoconsumosPS(), context));
		if (entity.getAutoconsumoPs() != null) {
			for (AutoconsumoPS autPs : entity.getAutoconsumoPs()) {
				autPs.setAutoconsumo(entity);
			}
		}

		// The single modality object gets the same back reference as the lists, and this is
		// skipped when the DTO has no modality.
		entity.setModalidadAutoconsumo(
				modalidadAutoconsumoConverter.convert(dto.getModalidadAutoconsumo(), context));
		if (entity.getModalidadAutoconsumo() != null) {
			entity.getModalidadAutoconsumo().setAutoconsumo(entity);
		}

		LOG.trace("FIN");
	}

	/**
	 * Unlike setAtributosDTO, this does not call the parent. It sets expedientes to null on
	 * purpose and fills only persons and type, using converters inherited from
	 * ObjetoTramitableConverterImpl.
	 */
	@Override
	public void setAtributosDatosBasicosDTO(Autoconsumo entity, AutoconsumoDTO dto, ContextConverter context) {
		LOG.trace("INICIO");

		dto.setExpedientes(null);
		dto.setPersonasObjetoTramitables(personaObjetoTramitableConverter.convertListDTO(entity.getPersonaObjetoTramitables(), context));
		dto.setTipoObjetoTramitable(tipoObjetoTramitableConverter.convert(entity.getTipoObjetoTramitable(), context));

		LOG.trace("FIN");
	}

}
