/*
 * Converts electric companies, either distribuidora or comercializadora, between entity, DTO and
 * submitted form data. For entities and DTOs, tipoElectrica is translated through RolElectrica,
 * and the person is delegated to PersonaConverter. Form data is read as indexed repeated groups
 * whose keys follow the pattern prefix + index + suffix + field, walked from 0 until a key is
 * missing. One form path builds DTOs straight from form values. The other looks each NIF up as
 * master data through EntidadElectricaService, can create a new comercializadora, and passes the
 * collected list to procesarElectricas. setEntidadDistribuidoraProcEspecif later picks one company
 * from an already built list by the NIF at a given form position.
 */
package es.ja.chie.backoffice.business.converter.impl.reclamacion;

import es.ja.chie.backoffice.api.constants.ConstantesUtil;
import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.EntidadElectricaConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.enums.RolElectrica;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.EntidadElectrica;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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
public class EntidadElectricaConverterImpl extends BaseConverterImpl<EntidadElectrica, EntidadElectricaDTO>
		implements EntidadElectricaConverter {

	/**
	 * Marker value in form fields; a NIF or nombre equal to "-1" is treated as absent and the
	 * group is skipped.
	 */
	private static final String NULL_NUMBER = "-1";

	@Autowired
	private EntidadElectricaService entidadElectricaService;

	@Autowired
	private DireccionService direccionService;

	private static final long serialVersionUID = 5620481162254254022L;

	@Autowired
	private PersonaConverter personaConverter;

	@Autowired
	private DireccionConverter direccionConverter;

	private static final Log LOG = LogFactory.getLog(EntidadElectricaConverterImpl.class);

	/**
	 * Indices into the two-element list returned by setTipoEntidadElectrica: position 0 holds the
	 * key prefix and position 1 holds the suffix.
	 */
	private int PREFIJO = 0;
	private int SUFIJO = 1;

	@Override
	public EntidadElectricaDTO crearInstanciaDTO() {
		LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica DTO");
		LOG.trace("FIN");
		return new EntidadElectricaDTO();
	}

	@Override
	public EntidadElectrica crearInstanciaEntity() {
		LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica Entity");
		LOG.trace("FIN");
		return new EntidadElectrica();
	}

	@Override
	public void setAtributosDTO(EntidadElectrica entity, EntidadElectricaDTO dto, ContextConverter context) {
		LOG.trace(
				"INICIO - Iniciar establecimiento de atributos DTO (Entidad Electrica Converter)");
		// The entity stores the role value, and the DTO gets its description; setAtributosEntity
		// does the reverse with getValor.
		dto.setTipoElectrica(RolElectrica.getDescripcion(entity.getTipoElectrica()));

		// The DTO persona is converted only when the entity has one, so a missing person leaves
		// the DTO field unset.
		if (entity.getPersona() != null) {
			dto.setPersona(personaConverter.convert(entity.getPersona(), context));
		}
		LOG.trace("FIN");
	}

	@Override
	public void setAtributosEntity(EntidadElectricaDTO dto, EntidadElectrica entity, ContextConverter context) {
		LOG.trace(
				"INICIO - Iniciar establecimiento de atributos Entity (Entidad Electrica Converter)");
		entity.setTipoElectrica(RolElectrica.getValor(dto.getTipoElectrica()));

		if (dto.tienePersona()) {
			entity.setPersona(personaConverter.convert(dto.getPersona(), context));
		}
		LOG.trace("FIN");
	}

	@Override
	public List<EntidadElectricaDTO> convertFromEntregaVea(DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO - Iniciar conversión de entrega de VEA (Entidad Electica Converter)");
		List<EntidadElectricaDTO> entidadElectricaDTOList = new ArrayList<EntidadElectricaDTO>();
		setDatosEntregaVea(entidadElectricaDTOList, formularioDTO);
		LOG.trace("FIN");
		return entidadElectricaDTOList;
	}

	@Override
	public List<EntidadElectricaDTO> convertFromEntregaVeaReclamacion(DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO - Iniciar conversión de entrega de VEA (Entidad Electica Converter)");
		List<EntidadElectricaDTO> entidadElectricaDTOList = new ArrayList<EntidadElectricaDTO>();
		setDatosEntregaVeaReclamacion(entidadElectricaDTOList, formularioDTO);
		LOG.trace("FIN");
		return entidadElectricaDTOList;
	}

	private void setDatosEntregaVea(List<EntidadElectricaDTO> entidadElectricaDTOList, DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");

		String prefijo = "REPB4_ENTIDAD_";
		String sufijo = "_B4_";
		String tipoElectrica = "CHK_ENTIDAD";

		// Recorre las entidades repetidas del formulario mientras exista su clave
		for (int i = 0; formularioDTO.getCamposFormulario().containsKey(prefijo + i + sufijo + tipoElectrica); i++) {
			LOG.trace("Creamos la persona asociada a la entidad electrica");
			// For i = 1 the group prefix is "REPB4_ENTIDAD_1_B4_". NIF, RAZON_SOCIAL, the address
			// fields read by DireccionConverter, CHK_ENTIDAD and DISTRICOM are all read under that
			// prefix.
			String prefijoConcatenado = prefijo + i + sufijo;
			PersonaDTO personaDTO = new PersonaDTO();
			personaDTO.setIdentificador(formularioDTO.getValue(prefijoConcatenado + "NIF"));
			personaDTO.setNombre(formularioDTO.getValue(prefijoConcatenado + "RAZON_SOCIAL"));
			personaDTO.setDireccionDTO(direccionConverter.convertFromEntregaVea(prefijoConcatenado, formularioDTO));

			LOG.trace("Creamos la entidad electrica");
			EntidadElectricaDTO entidadElectricaDTO = new EntidadElectricaDTO();
			String tipoElectricaFormulario = formularioDTO.getValue(prefijoConcatenado + tipoElectrica);
			// A CHK_ENTIDAD value of "A", in any case, marks a distribuidora. Any other value
			// becomes a comercializadora. The key is known to exist from the loop condition.
			String tipoElectricaBackoffice = tipoElectricaFormulario.equalsIgnoreCase("A")
					? RolElectrica.DISTRIBUIDORA.getDescripcion()
					: RolElectrica.COMERCIALIZADORA.getDescripcion();
			entidadElectricaDTO.setTipoElectrica(tipoElectricaBackoffice);
			// Companies built from the form are marked with N_DATOS_MAESTROS_NO, unlike those
			// found as master data in setEntidadElectrica.
			entidadElectricaDTO.setNumeroDatosMaestros(ConstantesUtil.N_DATOS_MAESTROS_NO);
			entidadElectricaDTO.setPersona(personaDTO);

			// Only distribuidoras carry a code, taken from the DISTRICOM field. Comercializadoras
			// get a null code.
			if (tipoElectricaFormulario.equalsIgnoreCase("A")) {
				entidadElectricaDTO.setCodigo(formularioDTO.getValue(prefijoConcatenado + "DISTRICOM"));
			} else {
				entidadElectricaDTO.setCodigo(null);
			}

			entidadElectricaDTOList.add(entidadElectricaDTO);

		}
		LOG.trace("FIN");
	}

	private void setDatosEntregaVeaReclamacion(List<EntidadElectricaDTO> entidadElectricaDTOList,
	    DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		// This path reads only comercializadora groups, with keys such as "REPB4_0_NOT_NOMBRE".
		// Distribuidoras are not collected here.
		entidadElectricaDTOList.addAll(setEntidadElectrica(formularioDTO, RolElectrica.COMERCIALIZADORA));
		LOG.trace("FIN");
	}

	private List<EntidadElectricaDTO> setEntidadElectrica(DatosFormularioDTO formularioDTO, RolElectrica rolElectrica) {
		List<EntidadElectricaDTO> entidadElectricaDTOList = new ArrayList<EntidadElectricaDTO>();
		List<String> tipoEntidadElectrica =  setTipoEntidadElectrica(rolElectrica);
		// The loop runs while a NOMBRE key exists for index i, so it stops at the first missing
		// index even if later indices are present.
		for (int i = 0; formularioDTO.getCamposFormulario()
				.containsKey(tipoEntidadElectrica.get(PREFIJO)+i+tipoEntidadElectrica.get(SUFIJO)+"NOMBRE"); i++) {
			LOG.trace("Creamos la persona asociada a la entidad electrica");
			String prefijoConcatenado = tipoEntidadElectrica.get(PREFIJO)+i+tipoEntidadElectrica.get(SUFIJO);

			String nif = formularioDTO.getValue(prefijoConcatenado + "NIF");
			String nombre = formularioDTO.getValue(prefijoConcatenado + "NOMBRE");
			// A group is used only when both NIF and nombre are non-blank and not "-1". Otherwise
			// it is silently skipped.
			if (!StringUtils.isBlank(nif) && !NULL_NUMBER.equals(nif) && !StringUtils.isBlank(nombre) && !NULL_NUMBER.equals(nombre)) {
				LOG.trace("Buscamos la entidad electrica");
				EntidadElectricaDTO entidadElectricaDTO = new EntidadElectricaDTO();
				try {
				// Any exception from the lookup or from creating a comercializadora is caught
				// below and logged. Only that group is dropped, and the loop continues with the
				// next index.
				entidadElectricaDTO = entidadElectricaService.findEntidadElectricaMaestraByNifPersona(nif);
				// A new comercializadora is created only when no master entry matches the NIF, the
				// role description is "COMERCIALIZADORA" and the selected name is exactly "OTRA".
				// The new name is read from the group's OTRO field.
				if (Objects.isNull(entidadElectricaDTO) && 
				    rolElectrica.getDescripcion().equals("COMERCIALIZADORA")
				    && StringUtils.equals(nombre, "OTRA")) {
					String nuevoNombre = formularioDTO.getValue(prefijoConcatenado + "OTRO");
					entidadElectricaDTOList.add(entidadElectricaService.crearComercializadora(nif,nuevoNombre));
				}else if (!Objects.isNull(entidadElectricaDTO) && !entidadElectricaDTOList.contains(entidadElectricaDTO)) {
					entidadElectricaDTOList.add(entidadElectricaDTO);
				} else {
					LOG.error("No se ha encontrado la entidad electrica con nif: " + nif
							+ " en el modelo de datos de ENERGIA");
				}
				}catch (Exception e) {
					LOG.error("No se ha encontrado la entidad electrica con nif: " + nif);
				}
			}

		}
		// The whole collected list, possibly empty, goes to procesarElectricas once, after every
		// group has been read.
		entidadElectricaService.procesarElectricas(entidadElectricaDTOList);
		return entidadElectricaDTOList;
	}

	@Override
	public EntidadElectricaDTO setEntidadDistribuidoraProcEspecif(List<EntidadElectricaDTO> entidadElectricaDTOList,
	    DatosFormularioDTO formularioDTO, RolElectrica rolElectrica, int posicion) {
		// For role D and posicion 2 the NIF key is "REPB3_SUMINISTRO_2_PS_NIF". Any missing key,
		// blank or "-1" NIF, or unmatched NIF returns a new empty DTO instead of null.
		List<String> tipoEntidadElectrica =  setTipoEntidadElectrica(rolElectrica);
		if (formularioDTO.getCamposFormulario()
		    .containsKey(tipoEntidadElectrica.get(PREFIJO)+posicion+tipoEntidadElectrica.get(SUFIJO)+"NIF")) {
			LOG.trace("Creamos la persona asociada a la entidad electrica");
			String prefijoConcatenado = tipoEntidadElectrica.get(PREFIJO)+posicion+tipoEntidadElectrica.get(SUFIJO);
			String nif = formularioDTO.getValue(prefijoConcatenado + "NIF");
			
		if(!StringUtils.isBlank(nif) && !NULL_NUMBER.equals(nif)) {
				LOG.trace("Buscamos la entidad electrica");
				try {
					// The form NIF is trimmed before it is compared with each persona
					// identificador. When no element matches, orElseThrow raises an exception,
					// which the catch below turns into an empty DTO after logging.
					return entidadElectricaDTOList.stream().filter(electrica -> electrica.getPersona().getIdentificador().equals(nif.trim()))
					    .findAny().orElseThrow(
					        () -> new IllegalArgumentException("Eléctrica no encontrada con identificador " + nif));
				} catch (Exception e) {
					LOG.error("Error asignando eléctrica: " + e.getMessage());
					return new EntidadElectricaDTO();
				}
		}else {
			LOG.error("No existe en el XML los datos de la entidad eléctrica a la que se intenta hacer referencia");
			return new EntidadElectricaDTO();
		}
		}else {
		    LOG.error("No existe en el XML los valores necesarios para obtener la entidad distribuidora");
			return new EntidadElectricaDTO();
		}
	}

	/**
	 * Role value "D" gives the prefix and suffix of supply-point groups, and "C" gives those of
	 * notification groups. Any other value gives an empty list, and the get(PREFIJO) calls of the
	 * callers would then throw IndexOutOfBoundsException.
	 */
	private List<String> setTipoEntidadElectrica (RolElectrica rolElectrica){
		List<String> tipoEntidadElectricaList = new ArrayList<String>();
		switch (rolElectrica.getValor()) {
		case "D":
			tipoEntidadElectricaList.add("REPB3_SUMINISTRO_");
			tipoEntidadElectricaList.add("_PS_");
			break;
		case "C":
			tipoEntidadElectricaList.add("REPB4_");
			tipoEntidadElectricaList.add("_NOT_");
			break;
		default:
			break;
		}
		return tipoEntidadElectricaList;
	}
	
	/**
	 * Each list element is the result of convert with a fresh ContextConverter, so no conversion
	 * context is shared between elements. Each source entity's numeroDatosMaestros is overwritten
	 * with N_DATOS_MAESTROS_NO before converting.
	 */
	@Override
	public List<EntidadElectricaDTO> convertEntidadElectricaToEntidadElectricaDTO(
			List<EntidadElectrica> listaEntidadElectrica) {
		LOG.trace("INICIO - Iniciar conversión de Entidad Electrica a DTO");
		ArrayList<EntidadElectricaDTO> listEntidadElectricaDTO = new ArrayList<EntidadElectricaDTO>();

		for (EntidadElectrica entidadElectrica : listaEntidadElectrica) {
			EntidadElectricaDTO entidadElectricaDTO = new EntidadElectricaDTO();
			entidadElectrica.setNumeroDatosMaestros(ConstantesUtil.N_DATOS_MAESTROS_NO);
			entidadElectricaDTO.setId(entidadElectrica.getId());
			entidadElectricaDTO.setPersona(
					personaConverter.convert(entidadElectrica.getPersona(), new ContextConverter()));
			entidadElectricaDTO.setTipoElectrica(entidadElectrica.getTipoElectrica());
			entidadElectricaDTO.setCodigo(entidadElectrica.getCodigo());
			entidadElectricaDTO.setNumeroDatosMaestros(entidadElectrica.getNumeroDatosMaestros());
			listEntidadElectricaDTO.add(convert(entidadElectrica, new ContextConverter()));

		}

		LOG.trace("FIN");
		return listEntidadElectricaDTO;

	}

	/**
	 * Same walk as the overload above, but every element is converted with the caller's context,
	 * and the entities' numeroDatosMaestros is left as stored.
	 */
	@Override
	public List<EntidadElectricaDTO> convertEntidadElectricaToEntidadElectricaDTO(
			List<EntidadElectrica> listaEntidadElectrica, ContextConverter context) {
		LOG.trace("INICIO - Iniciar conversión de Entidad Electrica a DTO");
		ArrayList<EntidadElectricaDTO> listEntidadElectricaDTO = new ArrayList<EntidadElectricaDTO>();

		for (EntidadElectrica entidadElectrica : listaEntidadElectrica) {
			EntidadElectricaDTO entidadElectricaDTO = new EntidadElectricaDTO();
			entidadElectricaDTO.setId(entidadElectrica.getId());
			entidadElectricaDTO.setPersona(personaConverter.convert(entidadElectrica.getPersona(), context));
			entidadElectricaDTO.setTipoElectrica(entidadElectrica.getTipoElectrica());
			entidadElectricaDTO.setCodigo(entidadElectrica.getCodigo());
			entidadElectricaDTO.setNumeroDatosMaestros(entidadElectrica.getNumeroDatosMaestros());
			listEntidadElectricaDTO.add(convert(entidadElectrica, context));

		}

		LOG.trace("FIN");
		return listEntidadElectricaDTO;

	}

	/**
	 * Returns null, not an empty list, when entities is null or empty. Properties are first copied
	 * by name with BeanUtils, then setAtributosDTO overwrites tipoElectrica with its description
	 * and converts the persona.
	 */
	@Override
	public List<EntidadElectricaDTO> convertListDTOReclamacion(List<EntidadElectrica> entities,
			ReclamacionDTO dtoReclamacion, ContextConverter context) {
		LOG.trace("INICIO - Iniciar convertir lista DTO Reclamación");
		List<EntidadElectricaDTO> dtos = null;
		if (!CollectionUtils.isEmpty(entities)) {
			dtos = new ArrayList<EntidadElectricaDTO>(entities.size());
			for (EntidadElectrica entity : entities) {
				EntidadElectricaDTO dto = crearInstanciaDTO();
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
	 * Returns null for a null or empty DTO list. Otherwise each DTO is turned into an entity
	 * through the base convert with the given context, keeping the list order.
	 */
	@Override
	public List<EntidadElectrica> convertListDTOSetReclamacion(Reclamacion reclamacion,
			List<EntidadElectricaDTO> dtos, ContextConverter context) {
		LOG.trace("INICIO - Iniciar convertir y seteo de lista DTO Reclamación");
		List<EntidadElectrica> entities = null;
		if (!CollectionUtils.isEmpty(dtos)) {
			entities = new ArrayList<EntidadElectrica>(dtos.size());
			for (EntidadElectricaDTO dto : dtos) {
				entities.add(convert(dto, context));
			}
		}
		LOG.trace("FIN");
		return entities;
	}

	public final void setAtributosDTOReclamacion(final EntidadElectrica entity, final EntidadElectricaDTO dto,
			final ReclamacionDTO reclamacion, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO Reclamacion (Reclamacion Entidad Converter)");
		convert(entity, context);
		LOG.trace("FIN");
	}

}
