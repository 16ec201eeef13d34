package es.ja.chie.backoffice.dto.reclamacion;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import es.ja.chie.backoffice.dto.enums.Version;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.ObjetoTramitableDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import lombok.Data;

/**
 * DTO de una reclamación eléctrica. Solicitante, representante, firma y direcciones de notificación
 * solo viajan en el DTO (se guardan con el expediente).
 */
@Data
public class ReclamacionDTO extends ObjetoTramitableDTO {

	private static final long serialVersionUID = 1L;

	private Long numPtosSuministros;
	private Long tipoSuministro;

	private Boolean solValoracionObjetiva;
	private Boolean solSuspensionCortes;
	private Boolean solIndemnizacion;
	private Boolean solNulidadRevision;
	private Boolean solNoIntegracionFactura;
	private Boolean solFraccionamiento;
	private Boolean solDevolucionImportes;
	private Boolean solVerificacion;
	private Boolean solSupervision;
	private Boolean solicDevolucion;
	private Boolean solicOtras;
	private String solOtras;

	private LocalDate descFechaHechos;
	private LocalDate descFechaPresupuesto;
	private String descExplicacionHechos;
	private String hechosLugar;
	private DireccionDTO direccionDescripcionHechos;

	private String iban;
	private Boolean consentimientoSolicitante;
	private Boolean consentimientoRepresentante;
	private Boolean consentimientoResidencia;
	private Boolean soli1MedioNotifOrdinaria;
	private Boolean medioNotifTelematica;

	private DatosAutoconsumoDTO datosAutoconsumo;
	private DatosReclamacionSuministroDTO datosReclamacionSuministro;
	private List<EntidadElectricaDTO> reclamacionEntidad;
	private List<PuntoSuministroDTO> reclamacionPS = new ArrayList<>();
	private TipoReclamacionDTO tipoReclamacion;
	private Version version;

	private PersonaDTO solicitante;
	private PersonaDTO representante;
	private FirmaDTO firma;
	private String actuaEnCalidadDe;
	/** 1: notificación en papel; 2: electrónica. */
	private Integer notificacionElectronicaPapel;
	private DireccionDTO direccionNotificacionPapel = new DireccionDTO();
	private DireccionDTO direccionNotificacionElectronica = new DireccionDTO();
	private DireccionDTO direccionNotificacionElectronicaOblig = new DireccionDTO();

	/** Indica si hay representante con identificador. */
	public boolean contieneRepresentante() {
		return representante != null && StringUtils.isNotBlank(representante.getIdentificador());
	}

	/** Indica si se ha rellenado la dirección de notificación en papel (nombre de vía). */
	public boolean contieneUnaDireccionNotificacionPapel() {
		return direccionNotificacionPapel != null && StringUtils.isNotBlank(direccionNotificacionPapel.getNombreVia());
	}

	/** Indica si se ha rellenado la dirección de notificación electrónica (email o móvil). */
	public boolean contieneUnaDireccionNotificacionElectronica() {
		return direccionNotificacionElectronica != null
				&& (StringUtils.isNotBlank(direccionNotificacionElectronica.getEmail())
						|| StringUtils.isNotBlank(direccionNotificacionElectronica.getNumMovil()));
	}
}
