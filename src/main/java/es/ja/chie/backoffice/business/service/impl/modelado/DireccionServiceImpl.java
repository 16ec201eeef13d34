/*
 * Validates address DTOs for claims, solicitants and the paper and electronic notification
 * channels, and picks the address a claim's notifications go to. Each public check builds a fresh
 * list of MensajeValidacionDTO entries from private helpers for required fields, phone formats and
 * email format. Callers therefore receive every problem found in one pass rather than only the
 * first. The helpers take a suffix that is appended to each field label to tell where the address
 * is used. The injected converter and repository are the only shared state, and getConverter and
 * getRepository pass them to the base service.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;
import es.ja.chie.backoffice.model.repository.modelado.DireccionRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.validation.ValidationException;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

import trewa.bd.trapi.trapiui.tpo.TrOrganismo;

/**
 * Servicio para la entidad Direccion
 *
 */
@Service
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class DireccionServiceImpl extends BaseServiceImpl<Direccion, DireccionDTO>
		implements DireccionService {

	private static final long serialVersionUID = 904748823929918236L;

	/** converter para Direccion. */
	@Autowired
	private DireccionConverter direccionConverter;
	
	/** repositorio para Direccion. */
	@Autowired
	private DireccionRepository direccionRepository;
	
	/**
	 * Written to only by getDireccionNotificacionExpediente, to record a failed clone.
	 */
	private static final Log LOG = LogFactory.getLog(DireccionServiceImpl.class);

	@Override
	protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField, final int page, final int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<Direccion> buscadorEntityPaginado(final Map<String, Object> filtros) {
		return null;
	}

	@Override
	protected List<DireccionDTO> tratamientoListaResultados(final List<DireccionDTO> listaDto) {
		return null;
	}

	@Override
	public BaseConverter<Direccion, DireccionDTO> getConverter() {
		// Exposes the injected converter through the base-service hook; getRepository below does
		// the same for the injected repository.
		return direccionConverter;
	}

	@Override
	public JpaRepository<Direccion, Long> getRepository() {
		return direccionRepository;
	}

	@Override
	public JpaSpecificationExecutor<Direccion> getRepositorySpecification() {
		return null;
	}

	
	/**
	 * Validar los campos del formulario principal.
	 */
	@Override
	public List<MensajeValidacionDTO> validarDireccionReclamacion(final DireccionDTO direccion) throws javax.validation.ValidationException {
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// A null address gets a single message with no field label, from the one-argument
		// constructor. A non-null one runs the required-field checks with an empty suffix, so
		// labels read plainly, for example "Número".
		if (Objects.nonNull(direccion)) {
			mensajes.addAll(validateDireccion(direccion, ""));
		} else {
			mensajes.add(new MensajeValidacionDTO("Campo Requerido"));
		}

		return mensajes;
	}

	/**
	 * Validación del solicitantes en el formulario principal.
	 */
	@Override
	public List<MensajeValidacionDTO> validarDireccionSolicitante(final DireccionDTO direccion) throws javax.validation.ValidationException {
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// Returning here keeps the later steps, which read fields of direccion, from running
		// without an address.
		if (Objects.isNull(direccion)) {
			mensajes.add(new MensajeValidacionDTO("Campos Requeridos"));
			return mensajes;
		}

		// 1. Validación direccion base de la reclamacion
		mensajes.addAll(validarDireccionReclamacion(direccion));
		
		// 2. Comprobamos los formatos bien informados
		mensajes.addAll(validarFormatoTelefonos(direccion, ""));
		
		// Phones are only format-checked in the step above, not required. The email label gets
		// "Solicitante" with no leading space, so a bad email is reported as "EmailSolicitante".
		mensajes.addAll(validacionEmail(direccion, "Solicitante"));

		return mensajes;
	}

	/**
	 * Validacion del email con estructura correcta.
	 * @param direccion	Dirección.
	 * @param ubicacionCampo	Detalle de dónde está siendo utilizada.
	 * @return Lista con los mensajes.
	 */
	private List<MensajeValidacionDTO> validacionEmail(final DireccionDTO direccion, final String ubicacionCampo) {
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// An empty or null email adds nothing here; only a present value is checked by
		// Utils.esValidoEmail. Callers that need the email to be present must test for that
		// themselves, as validarNotifElectronica does.
		if (StringUtils.isNotEmpty(direccion.getEmail()) && !Utils.esValidoEmail(direccion.getEmail())) {
			mensajes.add(new MensajeValidacionDTO(
					"Email" + ubicacionCampo,
					"Debe tener el formato apropiado (texto@texto.texto)"));
		}
		return mensajes;
	}

	/**
	 * Validación teléfonos.
	 * @param direccion	Dirección.
	 * @param ubicCampo	Detalle de dónde está siendo utilizada.
	 * @return Lista con los mensajes.
	 */
	private List<MensajeValidacionDTO> validacionesTelefonos(final DireccionDTO direccion, final String ubicCampo) {
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// At least one of landline or mobile is required. When both are empty, one combined
		// message is added and no format check runs; otherwise each present number is
		// format-checked.
		if (StringUtils.isEmpty(direccion.getNumTelefono()) && StringUtils.isEmpty(direccion.getNumMovil())) {
			mensajes.add(new MensajeValidacionDTO(
					"Teléfono Fijo o Movil" + ubicCampo,
					 "Debe indicar el teléfono móvil o fijo"));
		} else {
			mensajes.addAll(validarFormatoTelefonos(direccion, ubicCampo));
		}
		return mensajes;
	}

	/**
	 * Validación formato teléfonos.
	 * @param direccion	DIrección.
	 * @param ubicCampo	Detalle de dónde está siendo utilizada.
	 * @return Lista con los mensajes.
	 */
	private List<MensajeValidacionDTO> validarFormatoTelefonos(final DireccionDTO direccion, final String ubicCampo) {
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// Each present number goes to Utils.validarPattern with "[0-9]{9}", a run of nine digits,
		// and any message lands in the list passed in. An empty number adds nothing.
		if (StringUtils.isNotEmpty(direccion.getNumTelefono())) {
			Utils.validarPattern(
					"Teléfono Fijo" + ubicCampo,
					direccion.getNumTelefono(), mensajes, "[0-9]{9}");
		}
		if (StringUtils.isNotEmpty(direccion.getNumMovil())) {
		Utils.validarPattern(
				"Teléfono Movil" + ubicCampo,
				direccion.getNumMovil(), mensajes, "[0-9]{9}");
		}
		return mensajes;
	}
	
	/**
	 * Valida los datos obligatorios para la notificación en papel. 
	 */
	@Override
	public List<MensajeValidacionDTO> validarNotifEnPapel(final DireccionDTO direccion) throws javax.validation.ValidationException {
		// There is no null check here, so direccion must not be null, because validateDireccion
		// and the phone helpers read its fields directly. All three steps use the same suffix, so
		// every label ends in " (Notificación en Papel)".
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// 1. Validación basica
		mensajes.addAll(validateDireccion(direccion, " (Notificación en Papel)"));
		
		// 2. Teléfonos(s)
		mensajes.addAll(validacionesTelefonos(direccion, " (Notificación en Papel)"));
		
		// 3. Email
		mensajes.addAll(validacionEmail(direccion, " (Notificación en Papel)"));

		return mensajes;
	}

	/**
	 * Valida los campos obligatorios de direccion.
	 * @param direccion	Dirección.
	 * @param ubicacionCampo Localización de dónde se utiliza el objeto.
	 */
	private List<MensajeValidacionDTO> validateDireccion(final DireccionDTO direccion, final String ubicacionCampo) throws javax.validation.ValidationException {
		List<MensajeValidacionDTO> mensajeList = new ArrayList<>();

		// Each missing field adds its own message, so an empty DTO yields six "Campo Requerido"
		// entries plus whatever the postal-code check adds. Nombre vía and número use isBlank, so
		// whitespace-only text counts as missing. Tipo vía, país, provincia and municipio are only
		// tested for null.
		if (Objects.isNull(direccion.getTipoVia())) {
			mensajeList.add(new MensajeValidacionDTO("Tipo Vía" + ubicacionCampo, "Campo Requerido"));
		}
		if (StringUtils.isBlank(direccion.getNombreVia())) {
			mensajeList.add(new MensajeValidacionDTO("Nombre Vía" + ubicacionCampo, "Campo Requerido"));
		}
		if (StringUtils.isBlank(direccion.getNumero())) {
			mensajeList.add(new MensajeValidacionDTO("Número" + ubicacionCampo, "Campo Requerido"));
		}

		// Letra is optional. When given, it must be one or two non-digit characters by the
		// anchored pattern, so "B" and "BI" pass while "1" and "BIS" fail.
		if (StringUtils.isNotBlank(direccion.getLetra())) {
			Utils.validarPattern("Letra" + ubicacionCampo, direccion.getLetra(), mensajeList,
					"^(\\D{1,2})$");
		}

		if (Objects.isNull(direccion.getPais())) {
			mensajeList.add(new MensajeValidacionDTO("País" + ubicacionCampo, "Campo Requerido"));
		}
		if (Objects.isNull(direccion.getProvincia())) {
			mensajeList.add(new MensajeValidacionDTO("Provincia" + ubicacionCampo, "Campo Requerido"));
		}
		if (Objects.isNull(direccion.getMunicipio())) {
			mensajeList.add(new MensajeValidacionDTO("Municipio" + ubicacionCampo, "Campo Requerido"));
		}
				
		// The whole DTO is handed to Utils.validaCodigoPostal together with a pattern for five
		// digits from 01000 to 52999. That means a 0 followed by 1-9, a leading 1 to 4, or a 5
		// followed by 0-2, so 00123 and 53000 fall outside it.
		Utils.validaCodigoPostal("Código postal" + ubicacionCampo, direccion, "^(?:0[1-9]\\d{3}|[1-4]\\d{4}|5[0-2]\\d{3})$",
				mensajeList);
		
		return mensajeList;
	}
	
	@Override
	public List<MensajeValidacionDTO> validarNotifElectronica(final DireccionDTO direccion) throws javax.validation.ValidationException {
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// 1. Validación email.
		if (StringUtils.isEmpty(direccion.getEmail())) {
			mensajes.add(new MensajeValidacionDTO(
					"Email (Notificación en Electrónica)", "Campo Requerido"));
		}
		// An empty email was already reported just above, and validacionEmail adds nothing for an
		// empty value, so the two messages never both appear for one email. Whitespace-only text
		// is not empty, so it reaches the format check instead.
		mensajes.addAll(validacionEmail(direccion, " (Notificación en Electrónica)"));
		
		// 2. Validación teléfono móvil.
		if (StringUtils.isEmpty(direccion.getNumMovil())) {
			// The mobile is required on this channel and checked against nine digits; the landline
			// is not looked at.
			mensajes.add(new MensajeValidacionDTO(
					"Teléfono Movil (Notificación en Electrónica)", "Campo Requerido"));
		} else {
			Utils.validarPattern(
					"Teléfono Movil (Notificación en Electrónica)",
					direccion.getNumMovil(), mensajes, "[0-9]{9}");
		}
		return mensajes;
	}
	
	@Override
	public List<MensajeValidacionDTO> validarNotifElectronicaOblig(final DireccionDTO direccion) throws javax.validation.ValidationException {
		// Presence is tested with isNotBlank rather than isEmpty as in validarNotifElectronica, so
		// a whitespace-only email or mobile is reported as "Campo Requerido" instead of being
		// format-checked.
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();
		// 1. Validación email.
		if (StringUtils.isNotBlank(direccion.getEmail())) {
			if (!Utils.esValidoEmail(direccion.getEmail())) {
				mensajes.add(new MensajeValidacionDTO(
						"Email (Notificación en Electrónica obligatoria)",
						"Debe tener el formato apropiado (texto@texto.texto)"));
			}
		} else {
			mensajes.add(new MensajeValidacionDTO(
					"Email (Notificación en Electrónica obligatoria)", "Campo Requerido"));
		}
		
		// 2. Validación teléfono móvil.
		if (StringUtils.isNotBlank(direccion.getNumMovil())) {
			Utils.validarPattern(
					"Teléfono Movil (Notificación en Electrónica obligatoria)",
					direccion.getNumMovil(), mensajes, "[0-9]{9}");
		} else {
			mensajes.add(new MensajeValidacionDTO(
					"Teléfono Movil (Notificación en Electrónica obligatoria)", "Campo Requerido"));
		}
		return mensajes;
	}
	
	public List<MensajeValidacionDTO> validarNotifTelematica(final DireccionDTO direccion) throws javax.validation.ValidationException {
		// Every address passes this check, since the list is always empty.
		return new ArrayList<MensajeValidacionDTO>();
	}
	
	/**
	 * Genera una direccion a partir del resultado de la web service del trewa de un organismo
	 * @param trOrganismos resultado del web service organismo() del trewa
	 * @return Direccion según lo consultado al trewa
	 */
	public DireccionDTO generarDireccionOrganismo(final TrOrganismo[] trOrganismos) {
		// Only the first organism in the array is read. An empty array throws
		// ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
		return direccionConverter.convertFromContactoTrewa(trOrganismos[0].getDATOSCONTACTO());
	}

	@Override
	public DireccionDTO getDireccionComercializadoraDefecto() {
		Optional<Direccion> direccion = direccionRepository.getDireccionComercializadoraDefecto();
		// When no default address is stored, an empty DireccionDTO is returned instead of null, so
		// callers can read its fields without a null check.
		if (direccion.isPresent()) {
			return direccionConverter.convert(direccion.get(), new ContextConverter());
		}
		return new DireccionDTO();
	}

	/**
	 * Método que busca la primera dirección de notificación fehaciente por orden.
	 * 
	 * @param reclamacion
	 * @return Dirección de notificación, o null si no hay ninguna.
	 */
	@Override
	public DireccionDTO getDireccionNotificacionExpediente(final ReclamacionDTO reclamacion) {
		// Stays null when no channel carries data, or when a clone fails.
		DireccionDTO direccionNotificacion = null;
		try{
		// All three sub-addresses are read before any assignment; a null one counts as empty.
		String nombreViaNotificacionOrdinaria = Objects.isNull(reclamacion.getDireccionNotificacionPapel()) ? null : reclamacion.getDireccionNotificacionPapel().getNombreVia();
		String emailNoticacionElectronica = Objects.isNull(reclamacion.getDireccionNotificacionElectronica()) ? null : reclamacion.getDireccionNotificacionElectronica().getEmail();
		String emailNoticacionElectronicaObligatoria = Objects.isNull(reclamacion.getDireccionNotificacionElectronicaOblig()) ? null : reclamacion.getDireccionNotificacionElectronicaOblig().getEmail();
		// A paper address with a street name beats the ordinary electronic email. The mandatory
		// electronic email is checked afterwards, though, and overwrites either choice. For
		// example, with a paper street name and a mandatory email both set, the result is the
		// solicitant's address carrying the mandatory email and mobile.
		if (StringUtils.isNotBlank(nombreViaNotificacionOrdinaria)) {
			direccionNotificacion = reclamacion.getDireccionNotificacionPapel().clone();
		} else if (StringUtils.isNotBlank(emailNoticacionElectronica)) {
			// Both electronic channels start from the solicitant's address and replace only the
			// email and mobile with the channel's own values.
			direccionNotificacion = reclamacion.getSolicitante().getDireccionDTO().clone();
			direccionNotificacion.setEmail(emailNoticacionElectronica);
			direccionNotificacion.setNumMovil(reclamacion.getDireccionNotificacionElectronica().getNumMovil());
		}
		
		if (StringUtils.isNotBlank(emailNoticacionElectronicaObligatoria)) {
			direccionNotificacion = reclamacion.getSolicitante().getDireccionDTO().clone();
			direccionNotificacion.setEmail(emailNoticacionElectronicaObligatoria);
			direccionNotificacion.setNumMovil(reclamacion.getDireccionNotificacionElectronicaOblig().getNumMovil());
		} 
		}catch(CloneNotSupportedException e) {
			// Only a failed copy is caught; any other failure, such as a null solicitant, reaches
			// the caller.
			LOG.error("Ha ocurrido un error obteniendo la dirección de notificación.", e);
		}
		return direccionNotificacion;
	}
	
	/**
	 * Método que indica si la notificación electrónica del solicitante es prioritaria o no.
	 * 
	 * @param direccionNotificacionPapel
	 * @return
	 */
	@Override
	public Boolean esNotificacionTelematicaPreferente(final DireccionDTO direccionNotificacionPapel) {
		// A null argument throws NullPointerException here. Otherwise the result is TRUE for a
		// blank or whitespace-only street name and FALSE for any text, so any paper address with a
		// street name makes telematic notification non-preferred.
		String nombreViaNotificacionOrdinaria = direccionNotificacionPapel.getNombreVia();
		Boolean notificacionTelematicaPreferente = Boolean.TRUE;
		if(StringUtils.isNotBlank(nombreViaNotificacionOrdinaria)) {
			notificacionTelematicaPreferente = Boolean.FALSE;
		}
		return notificacionTelematicaPreferente;
	}
}
