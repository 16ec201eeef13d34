/*
 * Converts supply-point claim data between the persisted DatosReclamacionSuministro entity, its
 * DTO, and the form payloads held in DatosFormularioDTO. The overridden crearInstancia* and
 * setAtributos* hooks of BaseConverterImpl map entity and DTO field by field. The legacy R1/R2
 * fields are copied as they are, while the later claim fields are copied only when the source
 * value is non-null. Three public entry points each build a new DTO and fill it from one form
 * layout: the layout keyed by B5_* names, the claims layout, and the new-supply claims layout.
 * Radio answers pass through two private helpers, and the string "-1" marks an unanswered choice
 * throughout.
 */
package es.ja.chie.backoffice.business.converter.impl.reclamacion;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.reclamacion.DatosReclamacionSuministroConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.enums.Version;
import es.ja.chie.backoffice.dto.reclamacion.DatosReclamacionSuministroDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.DatosReclamacionSuministro;

import java.time.LocalDate;
import java.util.Objects;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * The Class DatosReclamacionSuministroConverterImpl.
 */
@Configuration
@Component
public class DatosReclamacionSuministroConverterImpl
		extends BaseConverterImpl<DatosReclamacionSuministro, DatosReclamacionSuministroDTO>
		implements DatosReclamacionSuministroConverter {

	/**
	 * UID
	 */
	private static final long serialVersionUID = -4935775004580573313L;
	
    /**
     * LOG
     */
    private static final Log LOG = LogFactory.getLog(DatosReclamacionSuministroConverterImpl.class);
    
    /**
     * Valor que indica que no se ha seleccionado ninguna opción.
     */
    private static final String NEGATIVE_VALUE = "-1";

	/**
	 * Crear instancia de reclamación punto suministro DTO.
	 *
	 * @return the DatosReclamacionSuministroDTO
	 */
	@Override
	public DatosReclamacionSuministroDTO crearInstanciaDTO() {
		// A new, empty DTO is built on every call. The converter keeps no per-call state, so each
		// caller gets its own object and nothing carries over between conversions.
		LOG.trace("INICIO - Iniciar crear instancia Reclamaci\u00f3n Punto Suministro DTO");
		LOG.trace("FIN");

		return new DatosReclamacionSuministroDTO();
	}

	/**
	 * Crear instancia la entidad eléctrica.
	 *
	 * @return the la entidad eléctrica
	 */
	@Override
	public DatosReclamacionSuministro crearInstanciaEntity() {
		// Like the DTO factory above, this returns a new entity with no fields set by this method.
		// The setAtributosEntity hook fills it afterwards.
		LOG.trace("INICIO - Iniciar crear instancia Entidad Electrica Entity");
		LOG.trace("FIN");

		return new DatosReclamacionSuministro();
	}

	/**
	 * This is the entry point for the form layout whose keys start with B5_. It builds a new DTO
	 * and delegates every field to setDatosEntregaVea. That path never sets a Version, so the DTO
	 * returned here carries none from this converter.
	 */
	@Override
	public DatosReclamacionSuministroDTO convertFromEntregaVea(final DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO - Iniciar conversi\u00f3n de entrega de VEA (Punto Suministro Converter)");
		final DatosReclamacionSuministroDTO datosReclamacionSuministroDTO = new DatosReclamacionSuministroDTO();
		setDatosEntregaVea(datosReclamacionSuministroDTO, formularioDTO);
		LOG.trace("FIN");
		return datosReclamacionSuministroDTO;
	}
	
	/**
	 * VEA Reclamaciones.
	 */
	@Override
	public DatosReclamacionSuministroDTO convertFromEntregaVeaReclamaciones(final DatosFormularioDTO formularioDTO) {
		// This is the entry point for the claims form layout. Of the three form paths, only this
		// one stamps a Version: setDatosEntregaVeaReclamaciones always ends by setting Version.V1.
		// A stored record from this path therefore carries that version's code once
		// setAtributosEntity has run.
		LOG.trace("INICIO - Iniciar conversi\u00f3n de entrega de VEA (Punto Suministro Converter)");
		final DatosReclamacionSuministroDTO datosReclamacionSuministroDTO = new DatosReclamacionSuministroDTO();
		setDatosEntregaVeaReclamaciones(datosReclamacionSuministroDTO, formularioDTO);
		LOG.trace("FIN");
		return datosReclamacionSuministroDTO;
	}
	
	/**
	 * VEA Reclamaciones Nuevo Suministro.
	 */
	@Override
	public DatosReclamacionSuministroDTO convertFromEntregaVeaReclamacionesNuevoSuministro(final DatosFormularioDTO formularioDTO) {
		// This is the entry point for the new-supply claims layout. The helper reads each section
		// only when its checkbox is true and never sets a Version. The DTO comes back with only
		// the answered sections filled.
		LOG.trace("INICIO - Iniciar conversi\u00f3n de entrega de VEA (Punto Suministro Converter)");
		final DatosReclamacionSuministroDTO datosReclamacionSuministroDTO = new DatosReclamacionSuministroDTO();
		setDatosEntregaVeaReclamacionesNuevoSuministro(datosReclamacionSuministroDTO, formularioDTO);
		LOG.trace("FIN");
		return datosReclamacionSuministroDTO;
	}

	/**
	 * Establecer atributos DTO.
	 *
	 * @param entity  the entity
	 * @param dto     the dto
	 * @param context the context
	 */
	@Override
	public void setAtributosDTO(final DatosReclamacionSuministro entity, final DatosReclamacionSuministroDTO dto,
			final ContextConverter context) {
		// The Standard block copies each value as it is, so a null on the entity becomes a null on
		// the DTO. The blocks further down copy only non-null values and otherwise leave the value
		// the DTO already held. On a DTO fresh from crearInstanciaDTO, that held value is the
		// DTO's own default.
		LOG.trace("INICIO");
		// Standard
		dto.setR1aManipulacion(entity.getR1aManipulacion());
		dto.setR1aDerivacion(entity.getR1aDerivacion());
		dto.setR1aTrasVerificacion(entity.getR1aTrasVerificacion());
		dto.setR1aTerminosFactura(entity.getR1aTerminosFactura());
		dto.setR1aPreciosFactura(entity.getR1aPreciosFactura());
		dto.setR1aLecturasEstimadas(entity.getR1aLecturasEstimadas());
		dto.setR1aNFacturasIncorrec(entity.getR1aNFacturasIncorrec());
		dto.setR1aGastosIndebidosDesconexionReconexion(entity.getR1aGastosIndebidosDesconexionReconexion());
		dto.setR1aGastosIndebidosAumentoPotenciaContratada(entity.getR1aGastosIndebidosAumentoPotenciaContratada());
		dto.setR1bCorteSuministro(entity.getR1bCorteSuministro());
		dto.setR1bConclusionAfectaVecinos(entity.getR1bConclusionAfectaVecinos());
		dto.setR1bCorrientePago(entity.getR1bCorrientePago());
		dto.setR1bNoAviso(entity.getR1bNoAviso());
		dto.setR1bNoRefacturacion(entity.getR1bNoRefacturacion());
		dto.setR1bEsBloqueViviendas(entity.getR1bEsBloqueViviendas());
		dto.setR1bNumInterrupciones(entity.getR1bNumInterrupciones());
		dto.setR1cFechaInicio(entity.getR1cFechaInicio());
		dto.setR1cFechaFin(entity.getR1cFechaFin());
		dto.setR1dCambioComercializadora(entity.getR1dCambioComercializadora());
		dto.setR1dCambioTarifa(entity.getR1dCambioTarifa());
		dto.setR1dCambioPotencia(entity.getR1dCambioPotencia());
		dto.setR1dInformacionAsesoramiento(entity.getR1dInformacionAsesoramiento());
		dto.setR1dResolucionContrato(entity.getR1dResolucionContrato());
		dto.setR1bTiempoInterrupcion(entity.getR1bTiempoInterrupcion());
		dto.setR1eMedicionErroneaContador(entity.getR1eMedicionErroneaContador());
		dto.setR1eMedicionICPErroneo(entity.getR1eMedicionICPErroneo());
		dto.setR1eOtrasCausasMalFuncionamiento(entity.getR1eOtrasCausasMalFuncionamiento());
		dto.setR1fFechaReclamacion(entity.getR1fFechaReclamacion());
		dto.setR1fFechaAtencion(entity.getR1fFechaAtencion());
		dto.setR1fFechaPago(entity.getR1fFechaPago());
		dto.setR1fFechaReenganche(entity.getR1fFechaReenganche());
		dto.setR1fSuperPlzResp(entity.getR1fSuperPlzResp());
		dto.setR1fSuperPlzEnganche(entity.getR1fSuperPlzEnganche());
		dto.setR2aDisconformidadPliego(entity.getR2aDisconformidadPliego());
		dto.setR2aDisconformidadPresupuesto(entity.getR2aDisconformidadPresupuesto());
		dto.setR2aOpcionTipoSuministro(entity.getR2aOpcionTipoSuministro());
		dto.setR2bOpcTipBajaTension(entity.getR2bOpcTipBajaTension());
		dto.setR2bOpcTipAltaTension(entity.getR2bOpcTipAltaTension());
		dto.setR2bOpcionAltaTension(entity.getR2bOpcionAltaTension());
		dto.setR2bFechaSolPresupuesto(entity.getR2bFechaSolPresupuesto());
		dto.setR2bFechaEntregaPresupuesto(entity.getR2bFechaEntregaPresupuesto());
		dto.setR2cOpcTipBajaTension(entity.getR2cOpcTipBajaTension());
		dto.setR2cOpcTipAltaTension(entity.getR2cOpcTipAltaTension());
		dto.setR2cOpcionAltaTension(entity.getR2cOpcionAltaTension());
		dto.setR2cFechaSatDerechos(entity.getR2cFechaSatDerechos());
		dto.setR2cFechaPuestaServicio(entity.getR2cFechaPuestaServicio());
		dto.setR2dOpcionTipoSuministro(entity.getR2dOpcionTipoSuministro());
		dto.setR2dFechaSuscripcionContrato(entity.getR2dFechaSuscripcionContrato());
		dto.setR2dFechaEngancheMedida(entity.getR2dFechaEngancheMedida());
		//Marcas de las secciones del VEA de reclamaciones en nuevo suministro.
		dto.setR2aSeccionMarcada(entity.getR2aSeccionMarcada());
		dto.setR2bSeccionMarcada(entity.getR2bSeccionMarcada());
		dto.setR2cSeccionMarcada(entity.getR2cSeccionMarcada());
		dto.setR2dSeccionMarcada(entity.getR2dSeccionMarcada());
		
		//Campos VEA reclamaciones.
		if (Objects.nonNull(entity.getDiscrep_Factur_Chk())) {
			dto.setDiscrep_Factur_Chk(entity.getDiscrep_Factur_Chk());
		}
		
		if (Objects.nonNull(entity.getDiscrep_Refact_Chk())) {
			dto.setDiscrep_Refact_Chk(entity.getDiscrep_Refact_Chk());
		}
		
		if (Objects.nonNull(entity.getDiscrep_Refact())) {
			dto.setDiscrep_Refact(entity.getDiscrep_Refact());
		}
		
		if (Objects.nonNull(entity.getOtras_Discrep_Chk())) {
			dto.setOtras_Discrep_Chk(entity.getOtras_Discrep_Chk());
		}
		
		if (Objects.nonNull(entity.getOtras_Discrep())) {
			dto.setOtras_Discrep(entity.getOtras_Discrep());
		}
		
		if (Objects.nonNull(entity.getDiscrep_Num_Estim())) {
			dto.setDiscrep_Num_Estim(entity.getDiscrep_Num_Estim());
		}
		
		if (Objects.nonNull(entity.getProblemas_Contador_Chk())) {
			dto.setProblemas_Contador_Chk(entity.getProblemas_Contador_Chk());
		}
		
		if (Objects.nonNull(entity.getProblemas_Contador())) {
			dto.setProblemas_Contador(entity.getProblemas_Contador());
		}
		
		if (Objects.nonNull(entity.getInterrupciones_Suministro_Chk())) {
			dto.setInterrupciones_Suministro_Chk(entity.getInterrupciones_Suministro_Chk());
		}
		
		if (Objects.nonNull(entity.getCorte_Suministro_Chk())) {
			dto.setCorte_Suministro_Chk(entity.getCorte_Suministro_Chk());
		}
		
		if (Objects.nonNull(entity.getCorte_Suministro())) {
			dto.setCorte_Suministro(entity.getCorte_Suministro());
		}
		
		// These two copies have no null guard, unlike the fields around them. A null on the entity
		// always overwrites whatever the DTO held for the advance-notice and bills-paid flags.
		dto.setCorteSuministroAvisoPrevio(entity.getCorteSuministroAvisoPrevio());
		dto.setCorteSuministroFacturasCorrientePago(entity.getCorteSuministroFacturasCorrientePago());
		
		if (Objects.nonNull(entity.getB5_Chk_Avisaron())) {
			dto.setB5_Chk_Avisaron(entity.getB5_Chk_Avisaron());
		}
		
		// The guard style is the same as the rest, despite the missing space. A null
		// Interrupcion_Hay_Chk leaves the DTO's current value in place.
		if(Objects.nonNull(entity.getInterrupcion_Hay_Chk())) {
			dto.setInterrupcion_Hay_Chk(entity.getInterrupcion_Hay_Chk());
		}
		
		if (Objects.nonNull(entity.getB5_Chk_Afectado())) {
			dto.setB5_Chk_Afectado(entity.getB5_Chk_Afectado());
		}
		
		if (Objects.nonNull(entity.getCorte_Terceros())) {
			dto.setCorte_Terceros(entity.getCorte_Terceros());
		}
		
		if (Objects.nonNull(entity.getCorte_Tiempo())) {
			dto.setCorte_Tiempo(entity.getCorte_Tiempo());
		}
		
		if (Objects.nonNull(entity.getCorte_Interrup())) {
			dto.setCorte_Interrup(entity.getCorte_Interrup());
		}
		
		if (Objects.nonNull(entity.getCorte_Ini())) {
			dto.setCorte_Ini(entity.getCorte_Ini());
		}
		
		if (Objects.nonNull(entity.getCorte_Fin())) {
			dto.setCorte_Fin(entity.getCorte_Fin());
		}
		
		if (Objects.nonNull(entity.getBaja_Calidad_Chk())) {
			dto.setBaja_Calidad_Chk(entity.getBaja_Calidad_Chk());
		}
		
		if (Objects.nonNull(entity.getBaja_Calidad())) {
			dto.setBaja_Calidad(entity.getBaja_Calidad());
		}
		
		if (Objects.nonNull(entity.getCali_Sum_Ini())) {
			dto.setCali_Sum_Ini(entity.getCali_Sum_Ini());
		}
		
		if (Objects.nonNull(entity.getCali_Sum_Fin())) {
			dto.setCali_Sum_Fin(entity.getCali_Sum_Fin());
		}
		
		if (Objects.nonNull(entity.getProblemas_Contrato_Chk())) {
			dto.setProblemas_Contrato_Chk(entity.getProblemas_Contrato_Chk());
		}
		
		if (Objects.nonNull(entity.getProblemas_Contrato())) {
			dto.setProblemas_Contrato(entity.getProblemas_Contrato());
		}
		
		// The five contract-clause flags are copied without guards, so nulls pass through. This
		// matches the two cut-off flags above.
		dto.setCambioComercializadoraNoFirmaContrato(entity.getCambioComercializadoraNoFirmaContrato());
		dto.setCambioTarifaNoFirmaContrato(entity.getCambioTarifaNoFirmaContrato());
		dto.setCambioPotenciaInstalada(entity.getCambioPotenciaInstalada());
		dto.setInformacionInsuficienteSuministro(entity.getInformacionInsuficienteSuministro());
		dto.setDiscrepanciasRefacturacionContrato(entity.getDiscrepanciasRefacturacionContrato());
		
		if (Objects.nonNull(entity.getCalidad_Chk())) {
			dto.setCalidad_Chk(entity.getCalidad_Chk());
		}
		
		if (Objects.nonNull(entity.getCali_Aten_Respuesta())) {
			dto.setCali_Aten_Respuesta(entity.getCali_Aten_Respuesta());
		}
		
		if (Objects.nonNull(entity.getCali_Aten_Resp_Ini())) {
			dto.setCali_Aten_Resp_Ini(entity.getCali_Aten_Resp_Ini());
		}
		
		if (Objects.nonNull(entity.getCali_Aten_Resp_Fin())) {
			dto.setCali_Aten_Resp_Fin(entity.getCali_Aten_Resp_Fin());
		}
		
		if (Objects.nonNull(entity.getCali_Aten_Enganche())) {
			dto.setCali_Aten_Enganche(entity.getCali_Aten_Enganche());
		}
		
		if (Objects.nonNull(entity.getCali_Aten_Enganche_Ini())) {
			dto.setCali_Aten_Enganche_Ini(entity.getCali_Aten_Enganche_Ini());
		}
		
		if (Objects.nonNull(entity.getCali_Aten_Enganche_Fin())) {
			dto.setCali_Aten_Enganche_Fin(entity.getCali_Aten_Enganche_Fin());
		}
		
		if (Objects.nonNull(entity.getOtras_Chk())) {
			dto.setOtras_Chk(entity.getOtras_Chk());
		}
		
		if (Objects.nonNull(entity.getDetalle_Reclamacion())) {
			dto.setDetalle_Reclamacion(entity.getDetalle_Reclamacion());
		}
		
		// The entity keeps the version as a string. Enum.valueOf throws IllegalArgumentException
		// unless that string equals a constant name exactly, case included. setAtributosEntity
		// writes getCode() rather than the name, so reading it back succeeds only when a
		// constant's code and its name agree.
		if (Objects.nonNull(entity.getVersion())) {
			dto.setVersion(Version.valueOf(entity.getVersion()));
		}
		else {
			//Versión por defecto del VEA Reclamaciones si es null.
			dto.setVersion(Version.OLD);
		}
		LOG.trace("FIN");
	}

	/**
	 * Establecer atributos entity.
	 *
	 * @param dto     the dto
	 * @param entity  the entity
	 * @param context the context
	 */
	@Override
	public void setAtributosEntity(final DatosReclamacionSuministroDTO dto, final DatosReclamacionSuministro entity,
			final ContextConverter context) {
		// This mirrors setAtributosDTO in the other direction. It matters most when the target is
		// an entity already loaded from storage: the Standard block can clear stored values by
		// writing nulls, while the guarded blocks below cannot clear anything.
		LOG.trace("INICIO");
		// Standard
		entity.setR1aManipulacion(dto.getR1aManipulacion());
		entity.setR1aDerivacion(dto.getR1aDerivacion());
		entity.setR1aTrasVerificacion(dto.getR1aTrasVerificacion());
		entity.setR1aTerminosFactura(dto.getR1aTerminosFactura());
		entity.setR1aPreciosFactura(dto.getR1aPreciosFactura());
		entity.setR1aLecturasEstimadas(dto.getR1aLecturasEstimadas());
		entity.setR1aNFacturasIncorrec(dto.getR1aNFacturasIncorrec());
		entity.setR1aGastosIndebidosDesconexionReconexion(dto.getR1aGastosIndebidosDesconexionReconexion());
		entity.setR1aGastosIndebidosAumentoPotenciaContratada(dto.getR1aGastosIndebidosAumentoPotenciaContratada());
		entity.setR1bCorteSuministro(dto.getR1bCorteSuministro());
		entity.setR1bConclusionAfectaVecinos(dto.getR1bConclusionAfectaVecinos());
		entity.setR1bCorrientePago(dto.getR1bCorrientePago());
		entity.setR1bNoAviso(dto.getR1bNoAviso());
		entity.setR1bNoRefacturacion(dto.getR1bNoRefacturacion());
		entity.setR1bEsBloqueViviendas(dto.getR1bEsBloqueViviendas());
		entity.setR1bNumInterrupciones(dto.getR1bNumInterrupciones());
		entity.setR1cFechaInicio(dto.getR1cFechaInicio());
		entity.setR1cFechaFin(dto.getR1cFechaFin());
		entity.setR1dCambioComercializadora(dto.getR1dCambioComercializadora());
		entity.setR1dCambioTarifa(dto.getR1dCambioTarifa());
		entity.setR1dCambioPotencia(dto.getR1dCambioPotencia());
		entity.setR1dInformacionAsesoramiento(dto.getR1dInformacionAsesoramiento());
		entity.setR1dResolucionContrato(dto.getR1dResolucionContrato());
		entity.setR1bTiempoInterrupcion(dto.getR1bTiempoInterrupcion());
		entity.setR1eMedicionErroneaContador(dto.getR1eMedicionErroneaContador());
		entity.setR1eMedicionICPErroneo(dto.getR1eMedicionICPErroneo());
		entity.setR1eOtrasCausasMalFuncionamiento(dto.getR1eOtrasCausasMalFuncionamiento());
		entity.setR1fFechaReclamacion(dto.getR1fFechaReclamacion());
		entity.setR1fFechaAtencion(dto.getR1fFechaAtencion());
		entity.setR1fFechaPago(dto.getR1fFechaPago());
		entity.setR1fFechaReenganche(dto.getR1fFechaReenganche());
		entity.setR1fSuperPlzResp(dto.getR1fSuperPlzResp());
		entity.setR1fSuperPlzEnganche(dto.getR1fSuperPlzEnganche());
		entity.setR2aDisconformidadPliego(dto.getR2aDisconformidadPliego());
		entity.setR2aDisconformidadPresupuesto(dto.getR2aDisconformidadPresupuesto());
		entity.setR2aOpcionTipoSuministro(dto.getR2aOpcionTipoSuministro());
		entity.setR2bOpcTipBajaTension(dto.getR2bOpcTipBajaTension());
		entity.setR2bOpcTipAltaTension(dto.getR2bOpcTipAltaTension());
		entity.setR2bOpcionAltaTension(dto.getR2bOpcionAltaTension());
		entity.setR2bFechaSolPresupuesto(dto.getR2bFechaSolPresupuesto());
		entity.setR2bFechaEntregaPresupuesto(dto.getR2bFechaEntregaPresupuesto());
		entity.setR2cOpcTipBajaTension(dto.getR2cOpcTipBajaTension());
		entity.setR2cOpcTipAltaTension(dto.getR2cOpcTipAltaTension());
		entity.setR2cOpcionAltaTension(dto.getR2cOpcionAltaTension());
		entity.setR2cFechaSatDerechos(dto.getR2cFechaSatDerechos());
		entity.setR2cFechaPuestaServicio(dto.getR2cFechaPuestaServicio());
		entity.setR2dOpcionTipoSuministro(dto.getR2dOpcionTipoSuministro());
		entity.setR2dFechaSuscripcionContrato(dto.getR2dFechaSuscripcionContrato());
		entity.setR2dFechaEngancheMedida(dto.getR2dFechaEngancheMedida());
		//Marcas de las secciones del VEA de reclamaciones en nuevo suministro.
		entity.setR2aSeccionMarcada(dto.getR2aSeccionMarcada());
		entity.setR2bSeccionMarcada(dto.getR2bSeccionMarcada());
		entity.setR2cSeccionMarcada(dto.getR2cSeccionMarcada());
		entity.setR2dSeccionMarcada(dto.getR2dSeccionMarcada());
		
		//Campos nuevos VEA reclamaciones.
		if (Objects.nonNull(dto.getDiscrep_Factur_Chk())) {
			entity.setDiscrep_Factur_Chk(dto.getDiscrep_Factur_Chk());
		}
		
		if (Objects.nonNull(dto.getDiscrep_Refact_Chk())) {
			entity.setDiscrep_Refact_Chk(dto.getDiscrep_Refact_Chk());
		}
		
		if (Objects.nonNull(dto.getDiscrep_Refact())) {
			entity.setDiscrep_Refact(dto.getDiscrep_Refact());
		}
		
		if (Objects.nonNull(dto.getOtras_Discrep_Chk())) {
			entity.setOtras_Discrep_Chk(dto.getOtras_Discrep_Chk());
		}
		
		if (Objects.nonNull(dto.getOtras_Discrep())) {
			entity.setOtras_Discrep(dto.getOtras_Discrep());
		}
		
		if (Objects.nonNull(dto.getDiscrep_Num_Estim())) {
			entity.setDiscrep_Num_Estim(dto.getDiscrep_Num_Estim());
		}
		
		if (Objects.nonNull(dto.getProblemas_Contador_Chk())) {
			entity.setProblemas_Contador_Chk(dto.getProblemas_Contador_Chk());
		}
		
		if (Objects.nonNull(dto.getProblemas_Contador())) {
			entity.setProblemas_Contador(dto.getProblemas_Contador());
		}
		
		if (Objects.nonNull(dto.getInterrupciones_Suministro_Chk())) {
			entity.setInterrupciones_Suministro_Chk(dto.getInterrupciones_Suministro_Chk());
		}
		
		if (Objects.nonNull(dto.getCorte_Suministro_Chk())) {
			entity.setCorte_Suministro_Chk(dto.getCorte_Suministro_Chk());
		}
		
		if (Objects.nonNull(dto.getCorte_Suministro())) {
			entity.setCorte_Suministro(dto.getCorte_Suministro());
		}
		
		// These two copies are unguarded, as in setAtributosDTO. A DTO from a form path that never
		// sets them writes null into the entity here.
		entity.setCorteSuministroAvisoPrevio(dto.getCorteSuministroAvisoPrevio());
		entity.setCorteSuministroFacturasCorrientePago(dto.getCorteSuministroFacturasCorrientePago());
		
		if (Objects.nonNull(dto.getB5_Chk_Avisaron())) {
			entity.setB5_Chk_Avisaron(dto.getB5_Chk_Avisaron());
		}
		
		if (Objects.nonNull(dto.getInterrupcion_Hay_Chk())) {
			entity.setInterrupcion_Hay_Chk(dto.getInterrupcion_Hay_Chk());
		}
		
		if (Objects.nonNull(dto.getB5_Chk_Afectado())) {
			entity.setB5_Chk_Afectado(dto.getB5_Chk_Afectado());
		}
		
		if (Objects.nonNull(dto.getCorte_Terceros())) {
			entity.setCorte_Terceros(dto.getCorte_Terceros());
		}
		
		if (Objects.nonNull(dto.getCorte_Tiempo())) {
			entity.setCorte_Tiempo(dto.getCorte_Tiempo());
		}
		
		if (Objects.nonNull(dto.getCorte_Interrup())) {
			entity.setCorte_Interrup(dto.getCorte_Interrup());
		}
		
		if (Objects.nonNull(dto.getCorte_Ini())) {
			entity.setCorte_Ini(dto.getCorte_Ini());
		}
		
		if (Objects.nonNull(dto.getCorte_Fin())) {
			entity.setCorte_Fin(dto.getCorte_Fin());
		}
		
		if (Objects.nonNull(dto.getBaja_Calidad_Chk())) {
			entity.setBaja_Calidad_Chk(dto.getBaja_Calidad_Chk());
		}
		
		if (Objects.nonNull(dto.getBaja_Calidad())) {
			entity.setBaja_Calidad(dto.getBaja_Calidad());
		}
		
		if (Objects.nonNull(dto.getCali_Sum_Ini())) {
			entity.setCali_Sum_Ini(dto.getCali_Sum_Ini());
		}
		
		if (Objects.nonNull(dto.getCali_Sum_Fin())) {
			entity.setCali_Sum_Fin(dto.getCali_Sum_Fin());
		}
		
		if (Objects.nonNull(dto.getProblemas_Contrato_Chk())) {
			entity.setProblemas_Contrato_Chk(dto.getProblemas_Contrato_Chk());
		}
		
		if (Objects.nonNull(dto.getProblemas_Contrato())) {
			entity.setProblemas_Contrato(dto.getProblemas_Contrato());
		}
		
		// The contract flags are written unconditionally. The claims path fills them only when
		// PROBLEMAS_CONTRATO_CHK is present, and the other two form paths never touch them.
		entity.setCambioComercializadoraNoFirmaContrato(dto.getCambioComercializadoraNoFirmaContrato());
		entity.setCambioTarifaNoFirmaContrato(dto.getCambioTarifaNoFirmaContrato());
		entity.setCambioPotenciaInstalada(dto.getCambioPotenciaInstalada());
		entity.setInformacionInsuficienteSuministro(dto.getInformacionInsuficienteSuministro());
		entity.setDiscrepanciasRefacturacionContrato(dto.getDiscrepanciasRefacturacionContrato());
		
		if (Objects.nonNull(dto.getCalidad_Chk())) {
			entity.setCalidad_Chk(dto.getCalidad_Chk());
		}
		
		if (Objects.nonNull(dto.getCali_Aten_Respuesta())) {
			entity.setCali_Aten_Respuesta(dto.getCali_Aten_Respuesta());
		}
		
		if (Objects.nonNull(dto.getCali_Aten_Resp_Ini())) {
			entity.setCali_Aten_Resp_Ini(dto.getCali_Aten_Resp_Ini());
		}
		
		if (Objects.nonNull(dto.getCali_Aten_Resp_Fin())) {
			entity.setCali_Aten_Resp_Fin(dto.getCali_Aten_Resp_Fin());
		}
		
		if (Objects.nonNull(dto.getCali_Aten_Enganche())) {
			entity.setCali_Aten_Enganche(dto.getCali_Aten_Enganche());
		}
		
		if (Objects.nonNull(dto.getCali_Aten_Enganche_Ini())) {
			entity.setCali_Aten_Enganche_Ini(dto.getCali_Aten_Enganche_Ini());
		}
		
		if (Objects.nonNull(dto.getCali_Aten_Enganche_Fin())) {
			entity.setCali_Aten_Enganche_Fin(dto.getCali_Aten_Enganche_Fin());
		}
		
		if (Objects.nonNull(dto.getOtras_Chk())) {
			entity.setOtras_Chk(dto.getOtras_Chk());
		}
		
		if (Objects.nonNull(dto.getDetalle_Reclamacion())) {
			entity.setDetalle_Reclamacion(dto.getDetalle_Reclamacion());
		}
		
		// A null version leaves the entity's version as it was, so DTOs from the B5_* and
		// new-supply paths keep any stored version. Otherwise the enum's code is stored; for
		// example, a DTO from the claims path stores the code of Version.V1.
		if (Objects.nonNull(dto.getVersion())) {
			entity.setVersion(dto.getVersion().getCode());
		}
		
		LOG.trace("FIN");
	}
	
	/**
	 * Establecer campos VEA reclamaciones.
	 * 
	 * @param dto DatosReclamacionSuministroDTO
	 * @param formularioDTO DatosFormularioDTO
	 */
	private void setDatosEntregaVeaReclamaciones(final DatosReclamacionSuministroDTO dto, final DatosFormularioDTO formularioDTO) {
		
		// The claims form is read section by section. Each section's sub-fields are read only when
		// its checkbox value is non-null. Because the test is Objects.nonNull and not isTrue, a
		// checkbox present as false still causes its sub-fields to be read and stored. Setters run
		// only for values found, so absent keys leave the DTO's defaults. The method always
		// finishes by setting Version.V1.
		LOG.trace("INICIO");
		
		//Campos sección discrepancias en facturas.
        final Boolean discrep_Factur_Chk = formularioDTO.getValueBoolean("DISCREP_FACTUR_CHK");
        
        // This is the gate for the invoice-discrepancy section. A null means the form did not send
        // the checkbox, and then none of the refacturation, other-discrepancy or estimated-count
        // fields are read.
        if (Objects.nonNull(discrep_Factur_Chk)) {
        	dto.setDiscrep_Factur_Chk(discrep_Factur_Chk);
        	
        	//Refacturaciones
        	final Boolean discrep_Refact_Chk = formularioDTO.getValueBoolean("DISCREP_REFACT_CHK");
        	
        	if (Objects.nonNull(discrep_Refact_Chk)) {
        		dto.setDiscrep_Refact_Chk(discrep_Refact_Chk);
        	}
        	
        	final String discrep_Refact = formularioDTO.getValue("DISCREP_REFACT");
        	
        	// The radio answer is a letter that radiosMotivosLongConverter turns into its position
        	// number. For example, "B" stores 2, "-1" stores 0, and an empty or null value skips
        	// the setter entirely.
        	if (StringUtils.isNotEmpty(discrep_Refact)) {
        		dto.setDiscrep_Refact(radiosMotivosLongConverter(discrep_Refact));
        	}
        	
        	//Otras discrepancias.
        	final Boolean otras_Discrep_Chk = formularioDTO.getValueBoolean("OTRAS_DISCREP_CHK");
        	
        	if (Objects.nonNull(otras_Discrep_Chk)) {
        		dto.setOtras_Discrep_Chk(otras_Discrep_Chk);
        	}
        	
        	final String otras_Discrep = formularioDTO.getValue("OTRAS_DISCREP");
        	
        	// This uses the same letter-to-number rule as the refacturation radio above. An answer
        	// of "A" stores 1.
        	if (StringUtils.isNotEmpty(otras_Discrep)) {
        		dto.setOtras_Discrep(radiosMotivosLongConverter(otras_Discrep));
        	}
        		        	
        	//Número de facturas estimadas.
        	final Long discrep_Num_Estim = formularioDTO.getValueLong("DISCREP_NUM_ESTIM");
        	
        	// The estimated invoice count is copied as the Long the form yields, with no range
        	// check. It is set only when the form sends a value.
        	if (Objects.nonNull(discrep_Num_Estim)) {
        		dto.setDiscrep_Num_Estim(discrep_Num_Estim);
        	}     
        }

        //Campos sección problemas contador.
        final Boolean problemas_Contador_Chk = formularioDTO.getValueBoolean("PROBLEMAS_CONTADOR_CHK");
        
        // This is the gate for the meter-problems section. Its single radio answer goes through
        // the same letter-to-number conversion.
        if (Objects.nonNull(problemas_Contador_Chk)) {
        	dto.setProblemas_Contador_Chk(problemas_Contador_Chk);
        	
        	final String problemas_Contador = formularioDTO.getValue("PROBLEMAS_CONTADOR");
        	
        	if (StringUtils.isNotEmpty(problemas_Contador)) {
        		dto.setProblemas_Contador(radiosMotivosLongConverter(problemas_Contador));
        	}
        }
        
        //Campos B sección Interrupciones de suministro.
        final Boolean interrupciones_Suministro_Chk = formularioDTO.getValueBoolean("INTERRUPCIONES_SUMINISTRO_CHK");
        
        // This is the gate for the supply-interruption section. Everything down to the end date is
        // read only inside it, including the two numeric choices that default to 0.
        if (Objects.nonNull(interrupciones_Suministro_Chk)) {
        	dto.setInterrupciones_Suministro_Chk(interrupciones_Suministro_Chk);
        	
        	//Corte de suministro.        	
        	final Boolean corte_Suministro_Chk = formularioDTO.getValueBoolean("CORTE_SUMINISTRO_CHK");
        	
        	if (Objects.nonNull(corte_Suministro_Chk)) {
        		dto.setCorte_Suministro_Chk(corte_Suministro_Chk);
        	}
        	
        	// The form's advance-notice and bills-paid checkboxes are stored in the camel-case DTO
        	// fields that the entity copies without guards.
        	final Boolean avisaron_Previamente = formularioDTO.getValueBoolean("CHECK_AVISARON_PREVIAMENTE");
        	
        	if (Objects.nonNull(avisaron_Previamente)) {
        		dto.setCorteSuministroAvisoPrevio(avisaron_Previamente);
        	}
        	
        	final Boolean facturas_Corriente_Pago = formularioDTO.getValueBoolean("CHECK_FACTURAS_CORRIENTE");
        	
        	if (Objects.nonNull(facturas_Corriente_Pago)) {
        		dto.setCorteSuministroFacturasCorrientePago(facturas_Corriente_Pago);
        	}
        	
        	final Long b5_Chk_Avisaron = formularioDTO.getValueLong("B5_CHK_AVISARON");
        	
        	// Integer.parseInt(NEGATIVE_VALUE) yields -1, and the Long is narrowed to int before
        	// the comparison. For example, 2 stores 2, while -1 or a missing value stores 0. Once
        	// this section is entered, the field is always set.
        	if (Objects.nonNull(b5_Chk_Avisaron) && b5_Chk_Avisaron.intValue() != Integer.parseInt(NEGATIVE_VALUE)) {
        		dto.setB5_Chk_Avisaron(b5_Chk_Avisaron);
        	}
        	else {
        		dto.setB5_Chk_Avisaron(0L);
        	}
        	
        	//Afectado por interrupción.
            final Boolean interrupcion_Hay_Chk = formularioDTO.getValueBoolean("INTERRUPCION_HAY_CHK");
            
            if (Objects.nonNull(interrupcion_Hay_Chk)) {
            	dto.setInterrupcion_Hay_Chk(interrupcion_Hay_Chk);
            }
            
            final Long b5_Chk_Afectado = formularioDTO.getValueLong("B5_CHK_AFECTADO");
            
            // The rule is the same as for B5_CHK_AVISARON: null or -1 becomes 0L, and any other
            // value is kept as sent.
            if (Objects.nonNull(b5_Chk_Afectado) && b5_Chk_Afectado.intValue() != Integer.parseInt(NEGATIVE_VALUE)) {
            	dto.setB5_Chk_Afectado(b5_Chk_Afectado);
            }
            else {
            	dto.setB5_Chk_Afectado(0L);
            }
            
            //Corte por otros motivos.
        	final String corte_Terceros = formularioDTO.getValue("CORTE_TERCEROS");
        	
        	if (StringUtils.isNotEmpty(corte_Terceros)) {
        		// The cut-off reason radio is converted from a letter to its position. "C" stores
        		// 3, and "-1" or a letter outside the table stores 0.
        		dto.setCorte_Terceros(radiosMotivosLongConverter(corte_Terceros));
        	}
        	
        	//Tiempo de interrupción.
        	final Double corte_Tiempo = formularioDTO.getValueDouble("CORTE_TIEMPO");
        	
        	if (Objects.nonNull(corte_Tiempo)) {
        		// longValue truncates the form's Double toward zero. For example, 2.9 hours stores
        		// 2 and 0.4 stores 0, so fractional durations are lost.
        		dto.setCorte_Tiempo(corte_Tiempo.longValue());		
        	}
        	
        	//Número de interrupciones.
        	final Long corte_Interrup = formularioDTO.getValueLong("CORTE_INTERRUP");
        	
        	if (Objects.nonNull(corte_Interrup)) {
        		dto.setCorte_Interrup(corte_Interrup);
        	}
        	
        	//Fecha inicio.
        	final LocalDate corte_Ini = formularioDTO.getValueLocalDate("CORTE_INI");
        	
        	// Dates arrive already parsed through getValueLocalDate. A null means the date was
        	// missing or not parsed by the form DTO, and the DTO field is left unset.
        	if (Objects.nonNull(corte_Ini)) {
        		dto.setCorte_Ini(corte_Ini);
        	}
        	
        	//Fecha fin.
        	final LocalDate corte_Fin = formularioDTO.getValueLocalDate("CORTE_FIN");
        	
        	if (Objects.nonNull(corte_Fin)) {
        		dto.setCorte_Fin(corte_Fin);
        	}
        }
      
        //Campos sección C Deficiente calidad del suministro.
        final Boolean baja_Calidad_Chk = formularioDTO.getValueBoolean("BAJA_CALIDAD_CHK");
        
        // This is the gate for the poor-supply-quality section. It reads one radio answer and a
        // start and end date, with no check that the start comes before the end.
        if (Objects.nonNull(baja_Calidad_Chk)) {
        	dto.setBaja_Calidad_Chk(baja_Calidad_Chk);
        	
        	final String baja_Calidad = formularioDTO.getValue("BAJA_CALIDAD");
        	
        	if (StringUtils.isNotEmpty(baja_Calidad)) {
        		dto.setBaja_Calidad(radiosMotivosLongConverter(baja_Calidad));
        	}
        	
        	//Fecha inicio.
        	final LocalDate cali_Sum_Ini = formularioDTO.getValueLocalDate("CALI_SUM_INI");
        	
        	if (Objects.nonNull(cali_Sum_Ini)) {
        		dto.setCali_Sum_Ini(cali_Sum_Ini);
        	}
        	
        	//Fecha fin.
        	final LocalDate cali_Sum_Fin = formularioDTO.getValueLocalDate("CALI_SUM_FIN");
        	
        	if (Objects.nonNull(cali_Sum_Fin)) {
        		dto.setCali_Sum_Fin(cali_Sum_Fin);
        	}
        }
        
        //Campos sección cláusulas contractuales (Problemas_Contrato_Chk).
        final Boolean problemas_Contrato_Chk = formularioDTO.getValueBoolean("PROBLEMAS_CONTRATO_CHK");
        
        // This is the gate for the contract-clause section. The five CHECK5E* boxes map one to one
        // onto the contract flags that setAtributosEntity copies unconditionally.
        if (Objects.nonNull(problemas_Contrato_Chk)) {
        	dto.setProblemas_Contrato_Chk(problemas_Contrato_Chk);
        	
        	//Cambio de comercializadora sin firmar nuevo contrato.
        	final Boolean cambio_Comerc_No_Nuevo_Contrato = formularioDTO.getValueBoolean("CHECK5E1");
        	
        	if (Objects.nonNull(cambio_Comerc_No_Nuevo_Contrato)) {
        		dto.setCambioComercializadoraNoFirmaContrato(cambio_Comerc_No_Nuevo_Contrato);
        	}
        	
        	//Cambio de tarifa sin firmar nuevo contrato.
        	final Boolean cambio_Tarifa_No_Nuevo_Contrato = formularioDTO.getValueBoolean("CHECK5E2");
        	
        	if (Objects.nonNull(cambio_Tarifa_No_Nuevo_Contrato)) {
        		dto.setCambioTarifaNoFirmaContrato(cambio_Tarifa_No_Nuevo_Contrato);
        	}
        	
        	//Cambio en la potencia contratada.
        	final Boolean cambio_Potencia_Contratada = formularioDTO.getValueBoolean("CHECK5E3");
        	
        	if (Objects.nonNull(cambio_Potencia_Contratada)) {
        		dto.setCambioPotenciaInstalada(cambio_Potencia_Contratada);
        	}
        	
        	//Información deficiente o insuficiente sobre condiciones del suministro.
        	final Boolean asesoramiento_Deficiente = formularioDTO.getValueBoolean("CHECK5E4");
        	
        	if (Objects.nonNull(asesoramiento_Deficiente)) {
        		dto.setInformacionInsuficienteSuministro(asesoramiento_Deficiente);
        	}
        	
        	//Refacturaciones o discrepancias por resolución de contrato.
        	final Boolean discrepancias_Refacturacion = formularioDTO.getValueBoolean("CHECK5E5");
        	
        	if (Objects.nonNull(discrepancias_Refacturacion)) {
        		dto.setDiscrepanciasRefacturacionContrato(discrepancias_Refacturacion);
        	}
        }
     
        // The customer-service checkbox is read before its section comment. It gates the response
        // and reconnection flags and their date ranges under the same non-null rule.
        final Boolean calidad_Chk = formularioDTO.getValueBoolean("CALIDAD_CHK");
       
        //Campos sección calidad de atención al cliente.
        if (Objects.nonNull(calidad_Chk)) {
        	dto.setCalidad_Chk(calidad_Chk);
        	
        	//Respuesta.
        	final Boolean cali_Aten_Respuesta = formularioDTO.getValueBoolean("CALI_ATEN_RESPUESTA");
        	
        	if (Objects.nonNull(cali_Aten_Respuesta)) {
        		dto.setCali_Aten_Respuesta(cali_Aten_Respuesta);
        	}
        	
        	//Fecha inicio.
        	final LocalDate cali_Aten_Resp_Ini = formularioDTO.getValueLocalDate("CALI_ATEN_RESP_INI");
        	
        	if (Objects.nonNull(cali_Aten_Resp_Ini)) {
        		dto.setCali_Aten_Resp_Ini(cali_Aten_Resp_Ini);
        	}
        	
        	//Fecha fin.
        	final LocalDate cali_Aten_Resp_Fin = formularioDTO.getValueLocalDate("CALI_ATEN_RESP_FIN");
        	
        	if (Objects.nonNull(cali_Aten_Resp_Fin)) {
        		dto.setCali_Aten_Resp_Fin(cali_Aten_Resp_Fin);
        	}
        	
        	//Enganche.
        	final Boolean cali_Aten_Enganche = formularioDTO.getValueBoolean("CALI_ATEN_ENGANCHE");
        	
        	if (Objects.nonNull(cali_Aten_Enganche)) {
        		dto.setCali_Aten_Enganche(cali_Aten_Enganche);
        	}
        	
        	//Fecha inicio.
        	final LocalDate cali_Aten_Enganche_Ini = formularioDTO.getValueLocalDate("CALI_ATEN_ENGANCHE_INI");
        	
        	if (Objects.nonNull(cali_Aten_Enganche_Ini)) {
        		dto.setCali_Aten_Enganche_Ini(cali_Aten_Enganche_Ini);
        	}
        	
        	//Fecha fin.
        	final LocalDate cali_Aten_Enganche_Fin = formularioDTO.getValueLocalDate("CALI_ATEN_ENGANCHE_FIN");
        	
        	if (Objects.nonNull(cali_Aten_Enganche_Fin)) {
        		dto.setCali_Aten_Enganche_Fin(cali_Aten_Enganche_Fin);
        	}
        }
      
        //Campos sección Otras reclamaciones.
        final Boolean otras_Chk = formularioDTO.getValueBoolean("OTRAS_CHK");
        
        // This is the gate for the other-claims section. The new-supply layout fills the same
        // Otras_Chk and Detalle_Reclamacion DTO fields from different form keys.
        if (Objects.nonNull(otras_Chk)) {
        	dto.setOtras_Chk(otras_Chk);
        	
        	final String detalle_Reclamacion = formularioDTO.getValue("DETALLE_RECLAMACION");
        	
        	// This check is Objects.nonNull rather than isNotEmpty, so an empty detail string is
        	// stored as is. The radio fields, by contrast, skip empty strings.
        	if (Objects.nonNull(detalle_Reclamacion)) {
        		dto.setDetalle_Reclamacion(detalle_Reclamacion);
        	}
        }
        
        //Se establece la versión del VEA de reclamaciones.
        dto.setVersion(Version.V1);
        
        LOG.trace("FIN");
	}
	
	/**
	 * Establecer campos VEA Reclamaciones Nuevo Suministro.
	 * 
	 * @param dto DatosReclamacionSuministroDTO
	 * @param formularioDTO DatosFormularioDTO
	 */
	private void setDatosEntregaVeaReclamacionesNuevoSuministro(final DatosReclamacionSuministroDTO dto, final DatosFormularioDTO formularioDTO) {
		
		// In the new-supply layout, each section is entered only when BooleanUtils.isTrue holds,
		// so null and false both skip it. The claims layout differs here. Sub-flags are likewise
		// stored only when true, so a false answer leaves the DTO's default. No version is set
		// here.
		LOG.trace("INICIO");
		
		// Sección A
		final Boolean seccionA = formularioDTO.getValueBoolean("A_DISCREPANCIA");
		
		if (BooleanUtils.isTrue(seccionA)) {
			
			// seccionA is known to be true at this point, so the section mark always stores true.
			dto.setR2aSeccionMarcada(seccionA);
			String tipoSuministroA1 = formularioDTO.getValue("TIPO_SUMINISTRO_A1");
			
			if(StringUtils.isNotEmpty(tipoSuministroA1)) {
				// radiosMotivosStringConverter keeps only the first character of the answer. For
				// example, "AB" stores "A". The isNotEmpty check guarantees a character to take.
				dto.setR2aOpcionTipoSuministro(radiosMotivosStringConverter(tipoSuministroA1));
			}
			
			String baseReclamacionA2 = formularioDTO.getValue("BASE_RECLAMACION_A2");
			
			if(StringUtils.isNotEmpty(baseReclamacionA2)) {
				// The coded basis of the claim becomes a number: "DISC_PLIEGO" stores 1 and
				// "DISC_PRESU" stores 2. Both results land in R2aDisconformidadPliego. The
				// comparison is case-sensitive, and any other non-empty value writes nothing.
				if(StringUtils.equals(baseReclamacionA2, "DISC_PLIEGO")){
					dto.setR2aDisconformidadPliego(1L);
				}
				
				if(StringUtils.equals(baseReclamacionA2, "DISC_PRESU")){
					dto.setR2aDisconformidadPliego(2L);
				}
			}
		}
		
		// Sección B
		final Boolean seccionB = formularioDTO.getValueBoolean("B_PLAZO");
		
		if (BooleanUtils.isTrue(seccionB)) {
			dto.setR2bSeccionMarcada(seccionB);
			
			final Boolean suministroBajaB = formularioDTO.getValueBoolean("SUMI_BAJA_B");
				
			// Only a true answer is written. False or null leaves R2bOpcTipBajaTension at the
			// DTO's default, and the high-voltage flag below follows the same rule.
			if(BooleanUtils.isTrue(suministroBajaB)) {
				dto.setR2bOpcTipBajaTension(suministroBajaB);
			}
			
			final Boolean suministroAltaB = formularioDTO.getValueBoolean("SUMI_ALTA_B");
				
			if(BooleanUtils.isTrue(suministroAltaB)) {
				dto.setR2bOpcTipAltaTension(suministroAltaB);
			}
				
			String opcionAltaTensionB = formularioDTO.getValue("SUMI_BAJA_B_SUB");
				
			if(StringUtils.isNotEmpty(opcionAltaTensionB)) {
				// The value read from SUMI_BAJA_B_SUB sets the high-voltage option: "TENSION"
				// stores 1 and "OTROS" stores 2. Other values, including different casing, store
				// nothing.
				if (StringUtils.equals(opcionAltaTensionB, "TENSION")) {
					dto.setR2bOpcionAltaTension(1L);
				}
				
				if (StringUtils.equals(opcionAltaTensionB, "OTROS")) {
					dto.setR2bOpcionAltaTension(2L);
				}
			}
				
			LocalDate fechaSolicitudB = formularioDTO.getValueLocalDate("FECHA_SOLI_B");
				
			// The request and delivery dates for section B are copied only when the form parsed
			// them to a LocalDate.
			if(Objects.nonNull(fechaSolicitudB)) {
				dto.setR2bFechaSolPresupuesto(fechaSolicitudB);
			}
				
			LocalDate fechaEntregaB = formularioDTO.getValueLocalDate("FECHA_ENTREGA");
				
			if(Objects.nonNull(fechaEntregaB)) {
				dto.setR2bFechaEntregaPresupuesto(fechaEntregaB);
			}
		}
		
		// Sección C
		final Boolean seccionC = formularioDTO.getValueBoolean("C_PLAZO");
		
		if (BooleanUtils.isTrue(seccionC)) {
			// As in sections A and B, the mark is written only inside the true branch, so it is
			// never false from this path.
			dto.setR2cSeccionMarcada(seccionC);
			
			final Boolean suministroBajaC = formularioDTO.getValueBoolean("SUMI_BAJA_C");
			
			if(BooleanUtils.isTrue(suministroBajaC)) {
				dto.setR2cOpcTipBajaTension(suministroBajaC);
			}
			
			final Boolean suministroAltaC = formularioDTO.getValueBoolean("SUMI_ALTA_C");
			
			if(BooleanUtils.isTrue(suministroAltaC)) {
				dto.setR2cOpcTipAltaTension(suministroAltaC);
			}
			
			String opcionAltaTensionC = formularioDTO.getValue("SUMI_ALTA_C_SUB");
			
			if(StringUtils.isNotEmpty(opcionAltaTensionC)) {
				// Section C keeps the option as a one-character string. Section B's option is
				// stored as a Long of 1 or 2.
				dto.setR2cOpcionAltaTension(radiosMotivosStringConverter(opcionAltaTensionC));
			}
			
			LocalDate fechaSatisfaccionC = formularioDTO.getValueLocalDate("FECHA_SATISFACCION_C");
			
			if(Objects.nonNull(fechaSatisfaccionC)) {
				dto.setR2cFechaSatDerechos(fechaSatisfaccionC);
			}
			
			LocalDate fechaPuestaC = formularioDTO.getValueLocalDate("FECHA_PUESTA_C");
			
			if(Objects.nonNull(fechaPuestaC)) {
				dto.setR2cFechaPuestaServicio(fechaPuestaC);
			}
		}
		
		// Sección D
		final Boolean seccionD = formularioDTO.getValueBoolean("D_PLAZO_EXCEDIDO");
		
		if (BooleanUtils.isTrue(seccionD)) {
			dto.setR2dSeccionMarcada(seccionD);
			String suministroD = formularioDTO.getValue("SUMINISTRO_D");
			
			if(StringUtils.isNotEmpty(suministroD)) {
				// The section D supply type uses the same first-character rule. A one-letter
				// answer is stored unchanged.
				dto.setR2dOpcionTipoSuministro(radiosMotivosStringConverter(suministroD));
			}
			
			LocalDate fechaSuscripcionD = formularioDTO.getValueLocalDate("FECHA_SUSCRIPCION_D");
			
			if(Objects.nonNull(fechaSuscripcionD)) {
				dto.setR2dFechaSuscripcionContrato(fechaSuscripcionD);
			}
			
			LocalDate fechaConexionContadorD = formularioDTO.getValueLocalDate("FECHA_CONEXION_D");
			
			if(Objects.nonNull(fechaConexionContadorD)) {
				dto.setR2dFechaEngancheMedida(fechaConexionContadorD);
			}
		}
		
		// Sección E.
		final Boolean seccionE = formularioDTO.getValueBoolean("OTRAS_RECLAMACIONES_E");
		
		if (BooleanUtils.isTrue(seccionE)) {
			// Section E fills the same other-claims fields as the claims layout, but it reads its
			// own checkbox key. DETALLE_RECLAMACION is stored only when non-empty, unlike in the
			// claims layout.
			dto.setOtras_Chk(seccionE);
			String detalleReclamacionE = formularioDTO.getValue("DETALLE_RECLAMACION");
			
			if(StringUtils.isNotEmpty(detalleReclamacionE)) {
				dto.setDetalle_Reclamacion(detalleReclamacionE);
			}
		}
	}

	/**
	 * Rellena los campos del DTO a partir del formulario de VEA.
	 * @param datosReclamacionSuministroDTO - DatosReclamacionSuministroDTO
	 * @param formularioDTO - DatosFormularioDTO
	 */
	private void setDatosEntregaVea(DatosReclamacionSuministroDTO datosReclamacionSuministroDTO, DatosFormularioDTO formularioDTO) {
		// Every setter runs with no null or empty check, so the DTO mirrors whatever the form
		// returns for each key. Dates here arrive as raw strings parsed by
		// DateUtil.setFechaDocumento, while the other two layouts use getValueLocalDate.
		LOG.trace("INICIO");
		datosReclamacionSuministroDTO.setR1aManipulacion(formularioDTO.getValueBoolean("B5_CHK_DISCREP1"));
		datosReclamacionSuministroDTO.setR1aDerivacion(formularioDTO.getValueBoolean("B5_CHK_DISCREP2"));
		datosReclamacionSuministroDTO.setR1aTrasVerificacion(formularioDTO.getValueBoolean("B5_CHK_DISCREP3"));
		datosReclamacionSuministroDTO.setR1aTerminosFactura(formularioDTO.getValueBoolean("B5_CHK_OTRADISCREP1"));
		datosReclamacionSuministroDTO.setR1aPreciosFactura(formularioDTO.getValueBoolean("B5_CHK_OTRADISCREP2"));
		datosReclamacionSuministroDTO.setR1aLecturasEstimadas(formularioDTO.getValueBoolean("B5_CHK_OTRADISCREP3"));
		datosReclamacionSuministroDTO.setR1aNFacturasIncorrec(formularioDTO.getValueLong("B5_CHK_OTRADISCREPFAC"));
		datosReclamacionSuministroDTO.setR1aGastosIndebidosDesconexionReconexion(formularioDTO.getValueBoolean("B5_CHK_OTRADISCREP4"));
		datosReclamacionSuministroDTO.setR1aGastosIndebidosAumentoPotenciaContratada(formularioDTO.getValueBoolean("B5_CHK_OTRADISCREP5"));
		datosReclamacionSuministroDTO.setR1bCorteSuministro(formularioDTO.getValueBoolean("B5_CHK_CORTE1"));
		datosReclamacionSuministroDTO.setR1bConclusionAfectaVecinos(formularioDTO.getValueLong("B5_CHK_CORTEOTROS"));
		datosReclamacionSuministroDTO.setR1bCorrientePago(formularioDTO.getValueBoolean("B5_CHK_CORTE2"));
		datosReclamacionSuministroDTO.setR1bNoAviso(formularioDTO.getValueBoolean("B5_CHK_CORTE3"));
		datosReclamacionSuministroDTO.setR1bNoRefacturacion(formularioDTO.getValueBoolean("B5_CHK_CORTE4"));
		datosReclamacionSuministroDTO.setR1bEsBloqueViviendas(formularioDTO.getValueBoolean("B5_CHK_CORTE5"));
		datosReclamacionSuministroDTO.setR1bTiempoInterrupcion(formularioDTO.getValueLong("B5_CORTE_TIEMPOINTER"));
		datosReclamacionSuministroDTO.setR1bNumInterrupciones(formularioDTO.getValueLong("B5_CORTE_NUMINTER"));
		// The cut-off start and end dates go into R1bFechaInicio and R1bFechaFin. The quality
		// section below writes its own R1c date pair.
		datosReclamacionSuministroDTO.setR1bFechaInicio(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_CORTE_FECINI")));
		datosReclamacionSuministroDTO.setR1bFechaFin(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_CORTE_FECFIN")));
		datosReclamacionSuministroDTO.setR1cTension(formularioDTO.getValueBoolean("B5_CHK_BAJA1"));
		datosReclamacionSuministroDTO.setR1cMicrocortes(formularioDTO.getValueBoolean("B5_CHK_BAJA2"));
		datosReclamacionSuministroDTO.setR1cFechaInicio(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_BAJA_FECINI")));
		datosReclamacionSuministroDTO.setR1cFechaFin(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_BAJA_FECFIN")));
		datosReclamacionSuministroDTO.setR1dCambioComercializadora(formularioDTO.getValueBoolean("B5_CHK_PROBLCONTR1"));
		datosReclamacionSuministroDTO.setR1dCambioTarifa(formularioDTO.getValueBoolean("B5_CHK_PROBLCONTR2"));
		datosReclamacionSuministroDTO.setR1dCambioPotencia(formularioDTO.getValueBoolean("B5_CHK_PROBLCONTR3"));
		datosReclamacionSuministroDTO.setR1dInformacionAsesoramiento(formularioDTO.getValueBoolean("B5_CHK_PROBLCONTR4"));
		datosReclamacionSuministroDTO.setR1dResolucionContrato(formularioDTO.getValueBoolean("B5_CHK_PROBLCONTR5"));
		datosReclamacionSuministroDTO.setR1eMedicionErroneaContador(formularioDTO.getValueBoolean("B5_CHK_PROBLCONTA1"));
		datosReclamacionSuministroDTO.setR1eMedicionICPErroneo(formularioDTO.getValueBoolean("B5_CHK_PROBLCONTA2"));
		datosReclamacionSuministroDTO.setR1eOtrasCausasMalFuncionamiento(formularioDTO.getValueBoolean("B5_CHK_PROBLCONTA3"));
		datosReclamacionSuministroDTO.setR1fFechaReclamacion(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_CALIDAD_FECPRE1")));
		datosReclamacionSuministroDTO.setR1fFechaAtencion(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_CALIDAD_FECATE1")));
		datosReclamacionSuministroDTO.setR1fFechaPago(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_CALIDAD_FECPRE2")));
		datosReclamacionSuministroDTO.setR1fFechaReenganche(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_CALIDAD_FECATE2")));
		datosReclamacionSuministroDTO.setR1fSuperPlzResp(formularioDTO.getValueBoolean("B5_CHK_CALIDAD1"));
		datosReclamacionSuministroDTO.setR1fSuperPlzEnganche(formularioDTO.getValueBoolean("B5_CHK_CALIDAD2"));
		datosReclamacionSuministroDTO.setR2aDisconformidadPliego(formularioDTO.getValueLong("B5_CHK_NVOSUM_RECL"));
		datosReclamacionSuministroDTO.setR2aDisconformidadPresupuesto(formularioDTO.getValueBoolean("B5_CHK_NVOSUM_RECL"));
		datosReclamacionSuministroDTO.setR2aOpcionTipoSuministro(formularioDTO.getValue("B5_CHK_TIPOSUMI"));
		// The value written just above is replaced here. "-1" becomes null, and any other value is
		// stored as the raw string. The call assumes the form returns a non-null value for
		// B5_CHK_TIPOSUMI.
		if (formularioDTO.getValue("B5_CHK_TIPOSUMI").equalsIgnoreCase(NEGATIVE_VALUE)) {
			datosReclamacionSuministroDTO.setR2aOpcionTipoSuministro(null);
		}else {
			datosReclamacionSuministroDTO.setR2aOpcionTipoSuministro(formularioDTO.getValue("B5_CHK_TIPOSUMI"));
		}
		datosReclamacionSuministroDTO.setR2bOpcTipBajaTension(formularioDTO.getValueBoolean("B5_CHK8"));
		datosReclamacionSuministroDTO.setR2bOpcTipAltaTension(formularioDTO.getValueBoolean("B5_CHK_AT"));
		datosReclamacionSuministroDTO.setR2bOpcionAltaTension(formularioDTO.getValueLong("B5_CHK_SUMIAT"));
		datosReclamacionSuministroDTO.setR2bFechaSolPresupuesto(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_FECSOLI")));
		datosReclamacionSuministroDTO.setR2cOpcTipBajaTension(formularioDTO.getValueBoolean("B5_CHK10"));
		datosReclamacionSuministroDTO.setR2cOpcTipAltaTension(formularioDTO.getValueBoolean("B5_CHK11"));
		// This follows the same "-1" to null rule. This layout keeps the whole string, whereas the
		// new-supply layout keeps only its first character. As above, the form must return a value
		// for the key.
		if (formularioDTO.getValue("B5_CHK_CSUMIAT").equalsIgnoreCase(NEGATIVE_VALUE)) {
			datosReclamacionSuministroDTO.setR2cOpcionAltaTension(null);
		}else {
			datosReclamacionSuministroDTO.setR2cOpcionAltaTension(formularioDTO.getValue("B5_CHK_CSUMIAT"));
		}
		datosReclamacionSuministroDTO.setR2cFechaSatDerechos(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_FECSATISF")));
		datosReclamacionSuministroDTO.setR2cFechaPuestaServicio(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_FECENTRE2")));
		// The section D supply type follows the same rule: "-1" becomes null, and any other answer
		// is stored unchanged.
		if (formularioDTO.getValue("B5_CHK_ELECSUMI").equalsIgnoreCase(NEGATIVE_VALUE)) {
			datosReclamacionSuministroDTO.setR2dOpcionTipoSuministro(null);
		}else {
			datosReclamacionSuministroDTO.setR2dOpcionTipoSuministro(formularioDTO.getValue("B5_CHK_ELECSUMI"));
		}
		datosReclamacionSuministroDTO.setR2dFechaSuscripcionContrato(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_FECSUSCRIB")));
		datosReclamacionSuministroDTO.setR2dFechaEngancheMedida(DateUtil.setFechaDocumento(formularioDTO.getValue("B5_FECENGAN")));
		//Marcas de las secciones marcadas por el usuario.
		datosReclamacionSuministroDTO.setR2aSeccionMarcada(formularioDTO.getValueBoolean("B5_CHK4"));
		datosReclamacionSuministroDTO.setR2bSeccionMarcada(formularioDTO.getValueBoolean("B5_CHK7"));
		datosReclamacionSuministroDTO.setR2cSeccionMarcada(formularioDTO.getValueBoolean("B5_CHK9"));
		datosReclamacionSuministroDTO.setR2dSeccionMarcada(formularioDTO.getValueBoolean("B5_CHK12"));
		LOG.trace("FIN");
	}
	
	/**
	 * Conversión de valor de motivos al modelo de DatosReclamacionSuministroDTO (Long).
	 * @param value El valor a convertir.
	 * @return El valor en tipo Long.
	 */
	private Long radiosMotivosLongConverter(final String value) {
		// A one-letter answer maps to its 1-based position in this string: "A" gives 1 and "C"
		// gives 3. The whole value must equal a single character, case included, so "a" or "AB"
		// gives 0. "-1" gives 0 without scanning.
		final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVXYZ";
		
		if (!StringUtils.equals(value, NEGATIVE_VALUE)) {
			// The index starts at 1 and reads charAt(i - 1), so the loop counter is the code
			// returned and needs no adjustment.
			for (int i = 1; i <= alphabet.length(); i++) {
				if (StringUtils.equals(value, Character.toString(alphabet.charAt(i - 1)))) {
					return Long.valueOf(i);
				}
			}
		}
		
		// 0 is the shared result for "-1", an unmatched value, or null. StringUtils.equals with a
		// null value matches neither "-1" nor any letter, so null falls through to here.
		return 0L;
	}
	
	/**
	 * Conversión de valor de motivos al modelo de DatosReclamacionSuministroDTO (String).
	 * @param value El valor a convertir.
	 * @return El valor en tipo String.
	 */
	private String radiosMotivosStringConverter(final String value) {
		// Only the first character is kept: "BX" gives "B", and null gives null. An empty string
		// has no first character, but every caller checks isNotEmpty before calling.
		if (value != null) {         
            return value.substring(0, 1);        
        } else {         
            return null;
        }
	}

}
