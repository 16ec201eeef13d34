/*
 * Validates the claim form data for a new electricity supply and builds the lists of reason labels
 * shown in the claim panels. The public validation entry point runs the budget, works and
 * meter-connection deadline checks, then the other-reasons check. Each check appends
 * MensajeValidacionDTO entries to one shared list, so messages come out in that order. Each
 * deadline check reads its section flag, requires its start date and passes both dates to
 * validacionFechas for the comparison. The two panel builders turn the checkbox flags of a DTO
 * into display strings in a fixed order.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import es.ja.chie.backoffice.api.service.reclamacion.DatosReclamacionSuministroService;
import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosReclamacionSuministroDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.DatosReclamacionSuministro;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * The Class DatosReclamacionSuministroImpl. Implementación de la interfaz {@link DatosReclamacionSuministroService}.
 * (véase DatosReclamacionSuministroService para más detalles sobre la descripción de los datos, esquema de la bd y
 * métodos).
 * 
 */
@Service
@Data
@EqualsAndHashCode(callSuper = false)
public class DatosReclamacionSuministroImpl
		extends BaseServiceImpl<DatosReclamacionSuministro, DatosReclamacionSuministroDTO>
		implements DatosReclamacionSuministroService {

	/**
	 * identificador único de la clase.
	 */
	private static final long serialVersionUID = 5594430409299176451L;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected BaseSpecification<DatosReclamacionSuministro> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List<DatosReclamacionSuministroDTO> tratamientoListaResultados(List<DatosReclamacionSuministroDTO> listaDto) {
		return listaDto;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BaseConverter<DatosReclamacionSuministro, DatosReclamacionSuministroDTO> getConverter() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JpaRepository<DatosReclamacionSuministro, Long> getRepository() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JpaSpecificationExecutor<DatosReclamacionSuministro> getRepositorySpecification() {
		return null;
	}

	@Override
	public List<MensajeValidacionDTO> validarRazonesReclamacionSobreNuevoSuministro(
			DatosReclamacionSuministroDTO razonesReclamacionSobreNuevoSuministro) {
		// The list is created empty on each call and filled by the four checks below, in the order
		// they run; an empty result means the form passed.
		final List<MensajeValidacionDTO> errores = new ArrayList<MensajeValidacionDTO>();
		validarPlazosExcedidosElaboracionPresupuesto(razonesReclamacionSobreNuevoSuministro, errores);
		validarPlazosExcedidosEjecucionObras(razonesReclamacionSobreNuevoSuministro, errores);
		validarPlazosExcedidosConexionContadorElectrico(razonesReclamacionSobreNuevoSuministro, errores);
		validarOtrosMotivosReclamacion(razonesReclamacionSobreNuevoSuministro, errores);
		return errores;
	}

	private void validarOtrosMotivosReclamacion(DatosReclamacionSuministroDTO razonesReclamacionSobreNuevoSuministro,
			List<MensajeValidacionDTO> errores) {
		// Only an explicit TRUE counts as marked, so null flags count as unmarked. Section R2a has
		// no date check of its own but still counts as a chosen reason here.
		final boolean existenOtrasRazonesDeReclamacion = Boolean.TRUE
				.equals(razonesReclamacionSobreNuevoSuministro.getR2dSeccionMarcada())
				|| Boolean.TRUE.equals(razonesReclamacionSobreNuevoSuministro.getR2cSeccionMarcada())
				|| Boolean.TRUE.equals(razonesReclamacionSobreNuevoSuministro.getR2bSeccionMarcada())
				|| Boolean.TRUE.equals(razonesReclamacionSobreNuevoSuministro.getR2aSeccionMarcada());
		// When any of the four sections is marked, neither the other-reasons checkbox nor its
		// detail text is required.
		if (existenOtrasRazonesDeReclamacion) {
			return;
		}
		// Only an explicit FALSE gives the "no option selected" message. With no section marked
		// and a null Otras_Chk, the code falls through to the detail check, so a blank detail then
		// gives the "Sección" message instead.
		if (Boolean.FALSE.equals(razonesReclamacionSobreNuevoSuministro.getOtras_Chk())) {
			errores.add(new MensajeValidacionDTO("No se ha seleccionado una opción ",
					"Debe indicar el motivo de su reclamación, en su defecto en OTRAS RECLAMACIONES"));
			return;
		}
		// isBlank treats null, empty and whitespace-only text the same way, so any of them adds
		// the message.
		if (StringUtils.isBlank(razonesReclamacionSobreNuevoSuministro.getDetalle_Reclamacion())) {
			errores.add(new MensajeValidacionDTO("Sección : ",
					"No se han dado detalles de su reclamación, si es un error desmarque la sección."));
		}
	}

	private void validarPlazosExcedidosConexionContadorElectrico(
			DatosReclamacionSuministroDTO razonesReclamacionSobreNuevoSuministro, List<MensajeValidacionDTO> errores) {
		// Boolean.FALSE.equals(null) is false, so a null section flag does not skip this check.
		// The check runs when the flag is TRUE or null and is skipped only for an explicit FALSE.
		if (Boolean.FALSE.equals(razonesReclamacionSobreNuevoSuministro.getR2dSeccionMarcada())) {
			return;
		}
		LocalDate fechaSuscripcionContratoSuministro = razonesReclamacionSobreNuevoSuministro
				.getR2dFechaSuscripcionContrato();
		// A missing start date adds the required message here. validacionFechas then adds nothing,
		// because it needs both dates, so this field gets exactly one message.
		if (Objects.isNull(fechaSuscripcionContratoSuministro)) {
			errores.add(new MensajeValidacionDTO("Fecha Suscripción Contrato", "Campo Requerido"));
		}
		// The end date is not required: when it is null, no message is added for it.
		List<MensajeValidacionDTO> erroresFechas = validacionFechas(fechaSuscripcionContratoSuministro,
				razonesReclamacionSobreNuevoSuministro.getR2dFechaEngancheMedida(), "Fecha Suscripción Contrato",
				"Fecha Enganche Medida", "La fecha final no puede ser pasada a la fecha incial o a la fecha actual. ");
		errores.addAll(erroresFechas);
	}

	private void validarPlazosExcedidosEjecucionObras(DatosReclamacionSuministroDTO razonesReclamacionSobreNuevoSuministro,
			List<MensajeValidacionDTO> errores) {
		// The same skip rule applies as in the connection check: only an explicit FALSE skips,
		// while a null flag still validates.
		if (Boolean.FALSE.equals(razonesReclamacionSobreNuevoSuministro.getR2cSeccionMarcada())) {
			return;
		}
		LocalDate fechaSatisfaccionDerechos = razonesReclamacionSobreNuevoSuministro.getR2cFechaSatDerechos();
		if (Objects.isNull(fechaSatisfaccionDerechos)) {
			errores.add(new MensajeValidacionDTO("Fecha Satisfación Derechos", "Campo Requerido"));
		}

		// Fecha Puesta Servicio is optional; a date message is added only when both dates are
		// present and the date comparison in validacionFechas reports true.
		List<MensajeValidacionDTO> erroresFechas = validacionFechas(fechaSatisfaccionDerechos,
				razonesReclamacionSobreNuevoSuministro.getR2cFechaPuestaServicio(), "Fecha Satisfación Derechos",
				"Fecha Puesta Servicio", "La fecha final no puede ser pasada a la fecha incial o a la fecha actual. ");
		errores.addAll(erroresFechas);
	}

	private void validarPlazosExcedidosElaboracionPresupuesto(
			DatosReclamacionSuministroDTO razonesReclamacionSobreNuevoSuministro,
			List<MensajeValidacionDTO> errores) {
		// An explicit FALSE skips the section; TRUE or null runs the budget-deadline checks.
		if (Boolean.FALSE.equals(razonesReclamacionSobreNuevoSuministro.getR2bSeccionMarcada())) {
			return;
		}
		LocalDate fechaSolicitudPresupuesto = razonesReclamacionSobreNuevoSuministro.getR2bFechaSolPresupuesto();
		if (Objects.isNull(fechaSolicitudPresupuesto)) {
			errores.add(new MensajeValidacionDTO("Fecha Solicitud Presupuesto", "Campo Requerido"));
		}
		// Any date message is filed under the delivery field label, not the request field label.
		List<MensajeValidacionDTO> erroresFechas = validacionFechas(fechaSolicitudPresupuesto,
				razonesReclamacionSobreNuevoSuministro.getR2bFechaEntregaPresupuesto(), "Fecha Solicitud Presupuesto",
				"Fecha Entrega Presupuesto",
				"La fecha final no puede ser pasada a la fecha incial o a la fecha actual. ");
		errores.addAll(erroresFechas);
	}

	@Override
	public List<String> crearListaPanelMotivosSuministroExistente(final DatosReclamacionSuministroDTO datos) {
		// Labels are added in a fixed order, whatever order the flags are set in, and only
		// explicit TRUE flags add a label, so a DTO with all flags null gives an empty list.
		// Example: with Discrep_Factur_Chk and Otras_Chk set to TRUE, the list is the billing
		// label followed by OTRAS RECLAMACIONES.
		final List<String> listaTexto = new ArrayList<String>();
		if (Boolean.TRUE.equals(datos.getDiscrep_Factur_Chk())) {
			listaTexto.add("DISCREPANCIAS CON LA FACTURACIÓN");
		}
		if (Boolean.TRUE.equals(datos.getProblemas_Contador_Chk())) {
			listaTexto.add("PROBLEMAS CON EL CONTADOR DE ENERGÍA ÉLECTRICA");
		}
		if (Boolean.TRUE.equals(datos.getInterrupciones_Suministro_Chk())) {
			listaTexto.add("INTERRUPCIONES DE SUMINISTRO ELÉCTRICO");
		}
		if (Boolean.TRUE.equals(datos.getBaja_Calidad_Chk())) {
			listaTexto.add("BAJA CALIDAD DEL SUMINISTRO ELÉCTRICO");
		}
		if (Boolean.TRUE.equals(datos.getProblemas_Contrato_Chk())) {
			listaTexto.add("PROBLEMAS CON CAMBIOS EN EL CONTRATO DE SUMINISTRO");
		}
		if (Boolean.TRUE.equals(datos.getCalidad_Chk())) {
			listaTexto.add("CALIDAD DE ATENCIÓN AL CONSUMIDOR");
		}
		if (Boolean.TRUE.equals(datos.getOtras_Chk())) {
			listaTexto.add("OTRAS RECLAMACIONES");
		}
		return listaTexto;
	}

	@Override
	public List<String> crearListaPanelMotivosNuevoSuministro(final DatosReclamacionSuministroDTO datos) {
		final List<String> listaTexto = new ArrayList<String>();
		// These section flags are the same ones checked by the validation methods above. OTRAS
		// RECLAMACIONES comes last here, as it does in the existing-supply panel.
		if (Boolean.TRUE.equals(datos.getR2aSeccionMarcada())) {
			listaTexto.add("DISCREPANCIA SOBRE LAS CONDICIONES TÉCNICO-ECONÓMICAS DE LA NUEVA EXTENSIÓN DE RED");
		}
		if (Boolean.TRUE.equals(datos.getR2bSeccionMarcada())) {
			listaTexto.add("PLAZO EXCEDIDO AL ELABORAR EL PRESUPUESTO");
		}
		if (Boolean.TRUE.equals(datos.getR2cSeccionMarcada())) {
			listaTexto.add("PLAZO EXCEDIDO PARA EJECUTAR LAS OBRAS, TRAS PRESUPUESTO");
		}
		if (Boolean.TRUE.equals(datos.getR2dSeccionMarcada())) {
			listaTexto.add("PLAZO EXCEDIDO PARA CONEXIÓN DEL CONTADOR ELÉCTRICO");
		}
		if (Boolean.TRUE.equals(datos.getOtras_Chk())) {
			listaTexto.add("OTRAS RECLAMACIONES");
		}
		return listaTexto;
	}

	/**
	 * Validacion fechas suministros.
	 * 
	 * @param fechaIni {@link LocalDate}.
	 * @param fechaFin {@link LocalDate}.
	 * @param campo1   {@link String}
	 * @param campo2   {@link String}
	 * @param message  {@link String}
	 * @return list
	 */
	public List<MensajeValidacionDTO> validacionFechas(final LocalDate fechaIni, final LocalDate fechaFin,
			final String campo1, final String campo2, final String message) {
		final List<MensajeValidacionDTO> mensajesSuministros = new ArrayList<>();
		// Both dates must be present. A message under campo2, the end-date field, is added when
		// either the Utils check on the date pair or the Utils check of fechaFin against today
		// returns true. The call adds at most one message, even when both checks return true.
		if (Objects.nonNull(fechaIni) && Objects.nonNull(fechaFin)
				&& (Utils.validaAposteriorFechaBLocalDate(fechaIni, fechaFin) || Utils.comparaFechaHoy(fechaFin))) {
			mensajesSuministros.add(new MensajeValidacionDTO(campo2, message));
		}

		return mensajesSuministros;
	}

	/**
	 * Validacion fechas suministros.
	 * 
	 * @param check    {@link Boolean}.
	 * @param fechaIni {@link LocalDate}.
	 * @param fechaFin {@link LocalDate}.
	 * @param campo1   {@link String}.
	 * @param campo2   {@link String}.
	 * @param message  {@link String}.
	 * @return list
	 */
	public List<MensajeValidacionDTO> validacionFechas(final Boolean check, final LocalDate fechaIni,
			final LocalDate fechaFin, final String campo1, final String campo2, final String message) {
		final List<MensajeValidacionDTO> mensajesSuministros = new ArrayList<>();
		// Only TRUE runs the checks; a null or FALSE check returns an empty list. Unlike the
		// five-argument overload, both dates are required, each reported under its own label, so
		// up to two required messages can be added. The date comparison is made only when both
		// dates are present.
		if (BooleanUtils.isTrue(check)) {
			if (Objects.isNull(fechaIni)) {
				mensajesSuministros.add(new MensajeValidacionDTO(campo1, "Campo Requerido"));
			}
			if (Objects.isNull(fechaFin)) {
				mensajesSuministros.add(new MensajeValidacionDTO(campo2, "Campo Requerido"));
			}
			if (Objects.nonNull(fechaIni) && Objects.nonNull(fechaFin)
					&& (Utils.validaAposteriorFechaBLocalDate(fechaIni, fechaFin) || Utils.comparaFechaHoy(fechaFin))) {
				mensajesSuministros.add(new MensajeValidacionDTO(campo2, message));
			}

		}
		return mensajesSuministros;
	}

}
