/*
 * Converts people between the Persona entity, PersonaDTO, the TrInteresado type and the flat field
 * map of a submitted form. Form input is read through keys built as a prefix plus a field name.
 * Name, identifier and sex are filled by one shared helper, and the address comes from
 * DireccionConverter, whose method differs between normal deliveries and reclamaciones. Entity and
 * DTO conversions go through BaseConverterImpl's hooks. Those hooks carry only the address and
 * sex, which is stored as its initial on the entity.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.enums.Sexo;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;

import java.util.Map;
import java.util.Objects;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

import trewa.bd.trapi.trapiui.tpo.TrInteresado;

@Configuration
@Component
public class PersonaConverterImpl extends BaseConverterImpl<Persona, PersonaDTO> implements PersonaConverter {
	
	private static final long serialVersionUID = -2186892352009191748L;
	
	private static final Log LOG = LogFactory.getLog(PersonaConverterImpl.class);

	@Autowired
	private DireccionConverter direccionConverter; 

	@Override
	public PersonaDTO crearInstanciaDTO () {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new PersonaDTO();
	}

	@Override
	public TrInteresado convertInteresado (@Valid PersonaDTO dto) {
		LOG.trace("INICIO");
		TrInteresado interesado = null;
		if (Objects.isNull(dto)) {
			LOG.info("EL INTERESADO OBJETO DE CONVERSIÓN (PersonasDTO) ES NULL");
			return interesado;
		}
		interesado = new TrInteresado();
		interesado.setNOMBRE(dto.getNombre());
		// With no first surname the person is treated as an organisation, so the name doubles as
		// razón social.
		if(StringUtils.isNotBlank(dto.getApellido1())){
			interesado.setAPELLIDO1(dto.getApellido1());
		}else{
			interesado.setRAZONSOCIAL(dto.getNombre());
		}
		if(StringUtils.isNotBlank(dto.getApellido2())){
			interesado.setAPELLIDO2(dto.getApellido2());
		}
		
		// Identifiers up to 15 characters pass unchanged. A 20-character identifier keeps only its
		// first 14 characters (substring end index 14). The full value is preserved in razón
		// social as "nombre - identificador", which replaces any value set at 138.
		if(dto.getIdentificador().length()<=15){
			interesado.setNUMIDENT(dto.getIdentificador());
		}else{
			interesado.setNUMIDENT(dto.getIdentificador().substring(0, 14));
			interesado.setRAZONSOCIAL(dto.getNombre()+" - "+dto.getIdentificador());
		}
		if(dto.getSexo()!=null) {
			interesado.setSEXO(dto.getSexo().getInicial());
		}
		// The identification type is derived from the full, untruncated identifier.
		interesado.setTIPOIDENT(Utils.getIdentificacion(dto.getIdentificador()));
		LOG.trace("FIN");
		return interesado;
	}
	
	@Override
	public PersonaDTO convertFromEntregaVea(final String key, final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		final Map<String, String> camposFormulario = formularioDTO.getCamposFormulario();
		// Only the "REPR1_" prefix may yield null, when its NOMBRE field is empty, meaning no
		// representative was submitted. The map must contain that field, or isEmpty fails on null.
		// Every other prefix always returns a new DTO.
		if(key.equals("REPR1_") && camposFormulario.get(key+"NOMBRE").isEmpty() ) {
			return null;
		}
		final PersonaDTO personaDTO = new PersonaDTO();
		setDatosEntregaVea(personaDTO,key,formularioDTO);
		LOG.trace("FIN");
		return personaDTO;
	}
	
	@Override
	public PersonaDTO convertFromEntregaVeaReclamacion(final String key, final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		final Map<String, String> camposFormulario = formularioDTO.getCamposFormulario();
		// Same representative check as convertFromEntregaVea. Only the address conversion differs.
		if(key.equals("REPR1_") && camposFormulario.get(key+"NOMBRE").isEmpty() ) {
			return null;
		}
		final PersonaDTO personaDTO = new PersonaDTO();
		setDatosEntregaVeaReclamacion(personaDTO,key,formularioDTO);
		LOG.trace("FIN");
		return personaDTO;
	}
	
	/**
	 * Each form field is read as prefix plus name, so the key "REPR1_" reads "REPR1_NUMIDENT",
	 * "REPR1_NOMBRE" and so on.
	 */
	private void setDatosPersona(final PersonaDTO personaDTO, final String key, final DatosFormularioDTO formularioDTO) {
		personaDTO.setIdentificador(formularioDTO.getValue(key+"NUMIDENT"));
		personaDTO.setNombre(formularioDTO.getValue(key+"NOMBRE"));
		personaDTO.setApellido1(formularioDTO.getValue(key+"APELLIDO1"));
		personaDTO.setApellido2(formularioDTO.getValue(key+"APELLIDO2"));
		personaDTO.setSexo(Sexo.fromInicial(formularioDTO.getValue(key+"SEXO")));
	}
	
	private void setDatosEntregaVea(final PersonaDTO personaDTO, final String key, final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		setDatosPersona(personaDTO,key,formularioDTO);
		personaDTO.setDireccionDTO(direccionConverter.convertFromEntregaVea(key, formularioDTO));
		LOG.trace("FIN");
	}
	
	private void setDatosEntregaVeaReclamacion(final PersonaDTO personaDTO, final String key, final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		setDatosPersona(personaDTO,key,formularioDTO);
		personaDTO.setDireccionDTO(direccionConverter.convertFromEntregaVeaRecamacion(key, formularioDTO));
		LOG.trace("FIN");
	}
	
	@Override
	public void convertFromEntregaVea(final PersonaDTO personaDTO,final String key, final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		setDatosEntregaVea(personaDTO,key,formularioDTO);
		LOG.trace("FIN");
	}
	
	@Override
	public Persona crearInstanciaEntity() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new Persona();
		
	}

	@Override
	public void setAtributosDTO(Persona entity, PersonaDTO dto, ContextConverter context) {
		LOG.trace("INICIO");
		dto.setDireccionDTO(direccionConverter.convert(entity.getDireccion(), context));
		dto.setSexo(Sexo.fromInicial(entity.getSexo()));
		LOG.trace("FIN");
	}

	@Override
	public void setAtributosEntity(PersonaDTO dto, Persona entity, ContextConverter context) {
		LOG.trace("INICIO");

		entity.setDireccion(direccionConverter.convert(dto.getDireccionDTO(), context));
		// A null sex leaves the entity's existing value untouched rather than clearing it.
		if(dto.getSexo()!=null) {
			entity.setSexo(dto.getSexo().getInicial());
		}
		LOG.trace("FIN");
	}

	@Override
	public PersonaDTO convertFromPersonaExpediente(Persona entity) {
		LOG.trace("INICIO");
		final PersonaDTO dto = new PersonaDTO();
		LOG.trace("FIN");
		return dto;
		
	}

}
