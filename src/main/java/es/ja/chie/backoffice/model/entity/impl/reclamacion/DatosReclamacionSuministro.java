/*
 * JPA entity holding the motives of one reclamación as nullable flags, Long values, dates and
 * text, in a table of its own. Two naming families sit side by side, prefixed fields such as
 * r1aManipulacion and underscore fields such as corte_Ini. It owns the reclamacion_id link that
 * Reclamacion.datosReclamacionSuministro reads.
 */
package es.ja.chie.backoffice.model.entity.impl.reclamacion;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import es.ja.chie.backoffice.model.entity.BaseEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * Motivos de una reclamación sobre un suministro existente o nuevo.
 */
@Entity
@Getter
@Setter
public class DatosReclamacionSuministro extends BaseEntity<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Boolean, so each flag can be null as well as true or false; code reading these fields
	 * must handle null before unboxing.
	 */
	private Boolean r1aManipulacion;
	private Boolean r1aDerivacion;
	private Boolean r1aTrasVerificacion;
	private Boolean r1aTerminosFactura;
	private Boolean r1aPreciosFactura;
	private Boolean r1aLecturasEstimadas;
	private Boolean r1aGastosIndebidosDesconexionReconexion;
	private Boolean r1aGastosIndebidosAumentoPotenciaContratada;
	private Boolean r1bCorteSuministro;
	private Boolean r1bCorrientePago;
	private Boolean r1bNoAviso;
	private Boolean r1bNoRefacturacion;
	private Boolean r1bEsBloqueViviendas;
	private Boolean r1cTension;
	private Boolean r1cMicrocortes;
	private Boolean r1dCambioComercializadora;
	private Boolean r1dCambioTarifa;
	private Boolean r1dCambioPotencia;
	private Boolean r1dInformacionAsesoramiento;
	private Boolean r1dResolucionContrato;
	private Boolean r1eMedicionErroneaContador;
	private Boolean r1eMedicionICPErroneo;
	private Boolean r1eOtrasCausasMalFuncionamiento;
	private Boolean r1fSuperPlzResp;
	private Boolean r1fSuperPlzEnganche;
	private Boolean r2aDisconformidadPresupuesto;
	private Boolean r2aSeccionMarcada;
	private Boolean r2bOpcTipBajaTension;
	private Boolean r2bOpcTipAltaTension;
	private Boolean r2bSeccionMarcada;
	private Boolean r2cOpcTipBajaTension;
	private Boolean r2cOpcTipAltaTension;
	private Boolean r2cSeccionMarcada;
	private Boolean r2dSeccionMarcada;
	/**
	 * Underscore-named flags are separate columns from the r-prefixed ones above, for example
	 * corte_Suministro_Chk and r1bCorteSuministro are distinct fields, and nothing here keeps them
	 * in step.
	 */
	private Boolean discrep_Factur_Chk;
	private Boolean discrep_Refact_Chk;
	private Boolean otras_Discrep_Chk;
	private Boolean problemas_Contador_Chk;
	private Boolean interrupciones_Suministro_Chk;
	private Boolean corte_Suministro_Chk;
	private Boolean corteSuministroAvisoPrevio;
	private Boolean corteSuministroFacturasCorrientePago;
	private Boolean interrupcion_Hay_Chk;
	private Boolean baja_Calidad_Chk;
	private Boolean problemas_Contrato_Chk;
	private Boolean cambioComercializadoraNoFirmaContrato;
	private Boolean cambioTarifaNoFirmaContrato;
	private Boolean cambioPotenciaInstalada;
	private Boolean informacionInsuficienteSuministro;
	private Boolean discrepanciasRefacturacionContrato;
	private Boolean calidad_Chk;
	private Boolean cali_Aten_Respuesta;
	private Boolean cali_Aten_Enganche;
	private Boolean otras_Chk;

	/**
	 * Boxed Long fields, nullable; the entity does no range checks, so any value the caller sets
	 * is stored as given.
	 */
	private Long r1aNFacturasIncorrec;
	private Long r1bConclusionAfectaVecinos;
	private Long r1bTiempoInterrupcion;
	private Long r1bNumInterrupciones;
	private Long r2aDisconformidadPliego;
	private Long r2bOpcionAltaTension;
	private Long discrep_Refact;
	private Long otras_Discrep;
	private Long discrep_Num_Estim;
	private Long problemas_Contador;
	private Long b5_Chk_Avisaron;
	private Long b5_Chk_Afectado;
	private Long corte_Terceros;
	private Long corte_Tiempo;
	private Long corte_Interrup;
	private Long baja_Calidad;
	/**
	 * Shares its stem with the Boolean corte_Suministro_Chk, but it is a separate Long column.
	 */
	private Long corte_Suministro;
	private Long problemas_Contrato;

	/**
	 * Dates are LocalDate, with no time or zone; many come as Inicio/Fin or Ini/Fin pairs, which
	 * are independent fields, so any ordering between start and end is left to the caller.
	 */
	private LocalDate r1bFechaInicio;
	private LocalDate r1bFechaFin;
	private LocalDate r1cFechaInicio;
	private LocalDate r1cFechaFin;
	private LocalDate r1fFechaReclamacion;
	private LocalDate r1fFechaAtencion;
	private LocalDate r1fFechaPago;
	private LocalDate r1fFechaReenganche;
	private LocalDate r2bFechaSolPresupuesto;
	private LocalDate r2bFechaEntregaPresupuesto;
	private LocalDate r2cFechaSatDerechos;
	private LocalDate r2cFechaPuestaServicio;
	private LocalDate r2dFechaSuscripcionContrato;
	private LocalDate r2dFechaEngancheMedida;
	private LocalDate corte_Ini;
	private LocalDate corte_Fin;
	private LocalDate cali_Sum_Ini;
	private LocalDate cali_Sum_Fin;
	private LocalDate cali_Aten_Resp_Ini;
	private LocalDate cali_Aten_Resp_Fin;
	private LocalDate cali_Aten_Enganche_Ini;
	private LocalDate cali_Aten_Enganche_Fin;

	private String r2aOpcionTipoSuministro;
	private String r2cOpcionAltaTension;
	private String r2dOpcionTipoSuministro;

	/**
	 * Free-text detail gets 4000 characters, against the default 255 of the other strings here.
	 */
	@Column(length = 4000)
	private String detalle_Reclamacion;

	/** Nombre de la constante Version ("V1", "OLD"); nulo se lee como OLD. */
	private String version;

	/**
	 * Owns the reclamacion_id foreign key that Reclamacion.datosReclamacionSuministro maps by;
	 * unless it is set, the row is saved unlinked, even when the Reclamacion's cascade reaches it.
	 */
	@OneToOne
	@JoinColumn(name = "reclamacion_id")
	private Reclamacion reclamacion;
}
