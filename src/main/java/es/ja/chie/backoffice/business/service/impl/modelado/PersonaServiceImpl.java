/*
 * Spring service for Persona records that gives BaseServiceImpl its injected repository and
 * converter, and also validates applicant and representative DTOs and finds a person by
 * identifier. Both validators gather MensajeValidacionDTO entries in a new list and do not throw.
 * They return early when the DTO or its identifier is missing, because later checks read the
 * identifier. Whether the identifier has a DNI or NIE shape decides if a surname is required, and
 * for representatives also a sex.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.PersonaService;
import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.enums.Sexo;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Persona;
import es.ja.chie.backoffice.model.repository.modelado.PersonaRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.ValidationException;

import lombok.Data;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
@Data
public class PersonaServiceImpl extends BaseServiceImpl<Persona, PersonaDTO> implements PersonaService {

	private static final long serialVersionUID = -835163840163827508L;

	/**
	 * Shared static logger, used only at trace level to mark where each validation starts and
	 * ends.
	 */
	private static final Log LOG = LogFactory.getLog(PersonaServiceImpl.class);

	@Autowired
	private PersonaRepository personaRepository;

	@Autowired
	private PersonaConverter personaConverter;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<Persona> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	@Override
	protected List<PersonaDTO> tratamientoListaResultados(List<PersonaDTO> listaDto) {
		return null;
	}

	@Override
	public BaseConverter<Persona, PersonaDTO> getConverter() {
		return personaConverter;
	}

	@Override
	public JpaRepository<Persona, Long> getRepository() {
		return personaRepository;
	}

	@Override
	public JpaSpecificationExecutor<Persona> getRepositorySpecification() {
		return null;
	}

	@Override
	public List<MensajeValidacionDTO> validarSolicitante(final PersonaDTO persona) throws ValidationException {
		LOG.trace("INICIO" + "validación solicitante");

		final List<MensajeValidacionDTO> mensajes = new ArrayList<>();

		// A null DTO yields one generic message and stops, because every later check dereferences
		// the DTO.
		if (Objects.isNull(persona)) {
			mensajes.add(new MensajeValidacionDTO("Campos Requeridos"));
			return mensajes;
		}

		// isEmpty lets a whitespace-only name pass, unlike the isBlank test applied to the
		// identifier.
		if (StringUtils.isEmpty(persona.getNombre())) {
			mensajes.add(new MensajeValidacionDTO("Nombre Raz\u00f3n Social Solicitante", "Campo Requerido"));
		}
		// The early return on a blank identifier keeps comprobarPersonaFisica from calling matches
		// on a null value.
		if (StringUtils.isBlank(persona.getIdentificador())) {
			mensajes.add(new MensajeValidacionDTO("DNI/NIF/CIF Solicitante", "Campo Requerido"));
			return mensajes;
		} else {
			// The message is added only on an explicit FALSE, so a null result from
			// Utils.comprobacionIdentificacion adds no message.
			if (Boolean.FALSE.equals(Utils.comprobacionIdentificacion(persona.getIdentificador()))) {
				mensajes.add(new MensajeValidacionDTO("DNI/NIF/CIF Solicitante",
						"Formato incorrecto. Debe coincidir con un DNI, NIF o NIE"));
			}
		}
		// For example, 12345678Z counts as a natural person and needs Apellido1, while an
		// identifier matching neither pattern skips the surname check.
		if (comprobarPersonaFisica(persona)) {
			if (StringUtils.isEmpty(persona.getApellido1())) {
				mensajes.add(new MensajeValidacionDTO("Primer Apellido Solicitante", "Campo Requerido"));
			}
		}
		LOG.trace("FIN" + "validación solicitante");

		return mensajes;
	}

	@Override
	public List<MensajeValidacionDTO> validarRepresentante(final PersonaDTO representante, final PersonaDTO solicitante)
			throws ValidationException {
		LOG.trace("INICIO" + "validación representante");

		final List<MensajeValidacionDTO> mensajes = new ArrayList<>();

		if (Objects.isNull(representante)) {
			mensajes.add(new MensajeValidacionDTO("Campos Requeridos"));
			return mensajes;
		}

		if (StringUtils.isEmpty(representante.getNombre())) {
			mensajes.add(new MensajeValidacionDTO("Nombre Razon Social Representante", "Campo Requerido"));
		}
		// Contact details are checked only when an address is present, and their messages come
		// before any identifier messages in the list.
		final DireccionDTO direccion = representante.getDireccionDTO();
		if (Objects.nonNull(direccion)) {
			this.comprobarDatosDireccionRepresentante(mensajes, direccion);
		}
		if (StringUtils.isBlank(representante.getIdentificador())) {
			mensajes.add(new MensajeValidacionDTO("DNI/NIF/CIF Representante", "Campo Requerido"));
			return mensajes;
		} else {
			// The applicant is dereferenced here, so a non-null solicitante is needed whenever the
			// representative has an identifier. The comparison is exact, so identifiers differing
			// only in case do not count as equal.
			if (representante.getIdentificador().equals(solicitante.getIdentificador())) {
				mensajes.add(new MensajeValidacionDTO("DNI/NIF/CIF Representante",
						"El DNI, NIF o NIE de solicitante y representante no deben coincidir"));
			}
			if (Boolean.FALSE.equals(Utils.comprobacionIdentificacion(representante.getIdentificador()))) {
				mensajes.add(new MensajeValidacionDTO("DNI/NIF/CIF Representante",
						"Formato incorrecto. Debe coincidir con un DNI, NIF o NIE"));
			}
		}
		// A natural-person representative also needs a Sexo whose initial is not blank. A null
		// Sexo and a blank initial produce the same message.
		if (comprobarPersonaFisica(representante)) {
			if (StringUtils.isEmpty(representante.getApellido1())) {
				mensajes.add(new MensajeValidacionDTO("Primer Apellido Representante", "Campo Requerido"));
			}
			final Sexo sexo = representante.getSexo();
			if (Objects.isNull(sexo) || StringUtils.isBlank(sexo.getInicial())) {
				mensajes.add(new MensajeValidacionDTO("Sexo Representante", "Campo Requerido"));
			}
		}
		LOG.trace("FIN" + "validación representante");
		return mensajes;
	}

	/**
	 * Appends to the caller's list. Each field is checked only when it is non-empty, so all three
	 * are optional. The phone fields pass a nine-digit pattern to Utils.validarPattern, which adds
	 * any message, while the email is reported here when Utils.esValidoEmail rejects it.
	 */
	private void comprobarDatosDireccionRepresentante(List<MensajeValidacionDTO> mensajes, DireccionDTO direccion) {
		if (StringUtils.isNotEmpty(direccion.getNumTelefono())) {
			Utils.validarPattern("Tel\u00e9fono FijoRepresentante", direccion.getNumTelefono(), mensajes,
					"[0-9]{9}");
		}
		if (StringUtils.isNotEmpty(direccion.getNumMovil())) {
			Utils.validarPattern("Tel\u00e9fono MovilRepresentante", direccion.getNumMovil(), mensajes,
					"[0-9]{9}");
		}
		if (StringUtils.isNotEmpty(direccion.getEmail()) && !Utils.esValidoEmail(direccion.getEmail())) {
			mensajes.add(new MensajeValidacionDTO("EmailRepresentante",
					"Debe tener el formato apropiado (texto@texto.texto)"));
		}
	}

	// Un identificador con formato DNI o NIE corresponde a una persona física
	private boolean comprobarPersonaFisica(final PersonaDTO persona) {
		// The first pattern is eight digits and one uppercase letter (12345678Z). The second is X,
		// Y or Z, then seven or eight digits and one uppercase letter (X1234567L). Lowercase
		// letters fail both patterns, and a null identifier would throw here.
		return (persona.getIdentificador().matches("^(\\d{8})([A-Z])$"))
				|| (persona.getIdentificador().matches("^[XYZ]\\d{7,8}[A-Z]$"));
	}

    /**
     * The lookup ignores case, and its result is null when no row matches. That result goes
     * straight to the converter with a new ContextConverter, so the converter's own null handling
     * decides what is returned.
     */
    public PersonaDTO findByIdentificador(String identificador) {
        Persona persona = personaRepository.findByIdentificadorIgnoreCase(identificador);
        return personaConverter.convert(persona, new ContextConverter());
    }
}
