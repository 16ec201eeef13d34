/*
 * Turns an electrical-claim form delivery into a FormularioReclamacionDTO. convertFromEntregaVea
 * lets the parent converter build the base form. It then fills notification choices, supply points
 * and electrical entities from the delivered DatosFormularioDTO. Next it branches on the procedure
 * code: RCL01 fills claim data for existing supplies and RCL02 for new ones, each also setting the
 * matching claim type. Facts, requests and version V1 follow in every case, and the remaining
 * overrides are factory hooks supplying empty objects and the tramitable object type.
 */
package es.ja.chie.backoffice.business.converter.impl.formularios;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.api.service.reclamacion.TipoReclamacionService;
import es.ja.chie.backoffice.business.converter.formularios.FormularioReclamacionConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.DatosReclamacionSuministroConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.EntidadElectricaConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.PuntoSuministroConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.enums.Version;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.TipoObjetoTramitableDTO;
import es.ja.chie.backoffice.dto.reclamacion.FormularioReclamacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormularioReclamacionConverterImpl extends FormularioConverterImpl<FormularioReclamacionDTO, ReclamacionDTO> implements FormularioReclamacionConverter {

	private static final Log LOG = LogFactory.getLog(FormularioReclamacionConverterImpl.class);
	
	@Autowired private PuntoSuministroConverter puntoSuministroConverter;
	@Autowired private DatosReclamacionSuministroConverter datosReclamacionSuministroConverter;
	@Autowired private TipoReclamacionService tipoReclamacionService;
	@Autowired private EntidadElectricaConverter entidadElectricaConverter;
	
	/**
	 * The delivery must carry an expediente and a form, since both are dereferenced for logging
	 * and reading before any conversion; a procedure other than RCL01 or RCL02 skips both
	 * branches, so this method sets neither claim data nor claim type.
	 */
	@Override
	public FormularioReclamacionDTO convertFromEntregaVea(EntregaVeaDTO entregaVeaConFormularioDTO) {
		
		LOG.trace("INICIO");
		
		LOG.info("Procesado inicial de formulario de reclamacion eléctrica. Id Expediente en Trew@: " + entregaVeaConFormularioDTO.getExpedienteDTO().getIdExpedienteTrewa());
		
		DatosFormularioDTO formularioDTO = entregaVeaConFormularioDTO.getFormulario();
		
		// Every later step writes into the object returned here, so the parent conversion has to
		// run first.
		FormularioReclamacionDTO formularioReclamacionDTO = super.convertFromEntregaVea(entregaVeaConFormularioDTO);
		setNotificacion(formularioReclamacionDTO, formularioDTO);
		setPuntosSuministros(formularioReclamacionDTO, formularioDTO);
		
		//convertir las entidades electricas siempre
		formularioReclamacionDTO.addEntidadesElectricas(entidadElectricaConverter.convertFromEntregaVeaReclamacion(formularioDTO));
		
		// The two checks compare against different codes, so at most one branch runs; if both
		// could match, the second would overwrite the claim data and type set by the first.
		if ( esReclamacionSuministrosExistentes(entregaVeaConFormularioDTO) ) {
			LOG.info("Procesando formulario de reclamacion eléctrica de suministro(s) existente(s). Id Expediente en Trew@: " + entregaVeaConFormularioDTO.getExpedienteDTO().getIdExpedienteTrewa());
			convertReclamacionSuministrosExistentes(formularioReclamacionDTO, formularioDTO);
			formularioReclamacionDTO.setTipoReclamacion(tipoReclamacionService.findByNombre("SOBRE SUMINISTRO EXISTENTE"));
		}
		
		if ( esReclamacionNuevosSuministros(entregaVeaConFormularioDTO) ) {
			LOG.info("Procesando formulario de reclamacion eléctrica de nuevo(s) suministro(s). Id Expediente en Trew@: " + entregaVeaConFormularioDTO.getExpedienteDTO().getIdExpedienteTrewa());
			convertReclamacionNuevosSuministros(formularioReclamacionDTO, formularioDTO);
			formularioReclamacionDTO.setTipoReclamacion(tipoReclamacionService.findByNombre("SOBRE NUEVO SUMINISTRO"));
		}
		
		setHechos(formularioReclamacionDTO, formularioDTO);
		setSolicita(formularioReclamacionDTO, formularioDTO);
		
		// Set after all fields are filled, for every procedure.
		formularioReclamacionDTO.setVersion(Version.V1);
		
		LOG.trace("FIN");

		return formularioReclamacionDTO;
	}

	/**
	 * Both this helper and the next write the same datosReclamacionSuministro field and differ
	 * only in which converter method reads the form.
	 */
	private void convertReclamacionSuministrosExistentes(FormularioReclamacionDTO formularioReclamacionDTO, final DatosFormularioDTO formularioDTO) {
		formularioReclamacionDTO.setDatosReclamacionSuministro(datosReclamacionSuministroConverter.convertFromEntregaVeaReclamaciones(formularioDTO));
	}
	
	private void convertReclamacionNuevosSuministros(FormularioReclamacionDTO formularioReclamacionDTO, final DatosFormularioDTO formularioDTO) {
		formularioReclamacionDTO.setDatosReclamacionSuministro(datosReclamacionSuministroConverter.convertFromEntregaVeaReclamacionesNuevoSuministro(formularioDTO));
	}
	
	/**
	 * The two notification flags are read independently; nothing here makes them exclusive.
	 */
	private void setNotificacion(final FormularioReclamacionDTO formularioReclamacionDTO, final DatosFormularioDTO formularioDTO) {
		formularioReclamacionDTO.setSoli1MedioNotifOrdinaria(formularioDTO.getValueBoolean("MEDIO_NOTIF_ORDINARIA"));
		formularioReclamacionDTO.setMedioNotifTelematica(formularioDTO.getValueBoolean("MEDIO_NOTIF_TELEMATICA"));
	}
	
	private void setPuntosSuministros(final FormularioReclamacionDTO formularioReclamacionDTO, final DatosFormularioDTO formularioDTO) {
		formularioReclamacionDTO.setNumPtosSuministros(formularioDTO.getValueLong("PS_NUM"));
		// PS_TIPO is shifted by one before storing, so a form value of 0 is stored as 1 and 1 as
		// 2, while PS_NUM is stored unchanged.
		formularioReclamacionDTO.setTipoSuministro(formularioDTO.getValueLong("PS_TIPO") + 1);
		formularioReclamacionDTO.setReclamacionPS(puntoSuministroConverter.convertFromEntregaVeaReclamacion(formularioDTO));
	}
	
	/**
	 * The date goes through DateUtil.setFechaDocumento, while place and explanation are copied as
	 * the form's raw strings.
	 */
	private void setHechos(final FormularioReclamacionDTO formularioReclamacionDTO, final DatosFormularioDTO formularioDTO) {
		formularioReclamacionDTO.setDescFechaHechos(DateUtil.setFechaDocumento(formularioDTO.getValue("HECHOS_FECHA")));
		formularioReclamacionDTO.setHechosLugar(formularioDTO.getValue("HECHOS_LUGAR"));
		formularioReclamacionDTO.setDescExplicacionHechos(formularioDTO.getValue("HECHOS_EXPLICACION"));
	}
	
	private void setSolicita(final FormularioReclamacionDTO formularioReclamacionDTO, final DatosFormularioDTO formularioDTO) {
		formularioReclamacionDTO.setSolSuspensionCortes(formularioDTO.getValueBoolean("SOLIC_SUSPEN"));
		formularioReclamacionDTO.setSolicDevolucion(formularioDTO.getValueBoolean("SOLIC_DEVOLUCION"));
		formularioReclamacionDTO.setSolVerificacion(formularioDTO.getValueBoolean("SOLIC_VERIFICACION"));
		formularioReclamacionDTO.setSolicOtras(formularioDTO.getValueBoolean("SOLIC_OTRAS"));
		// The free text is copied whether or not SOLIC_OTRAS is set.
		formularioReclamacionDTO.setSolOtras(formularioDTO.getValue("OTRAS_EXPLICACION"));
	}

	/**
	 * Returns a new empty form on each call; the trace lines only mark entry and exit.
	 */
	@Override
	public FormularioReclamacionDTO crearFormulario() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new FormularioReclamacionDTO();
	}

	@Override
	public ReclamacionDTO crearObjetoTramitable() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new ReclamacionDTO();
	}

	/**
	 * tipoObjetoTramitableService is not declared here, so it comes from FormularioConverterImpl.
	 */
	@Override
	public TipoObjetoTramitableDTO obtenerTipoObjetoTramitable() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return tipoObjetoTramitableService.getTipoObjetoReclamacion();
	}
	
	/**
	 * StringUtils.equals is null-safe, so a delivery without a procedure gives false here rather
	 * than an exception.
	 */
	private boolean esReclamacionSuministrosExistentes(EntregaVeaDTO entregaVeaConFormularioDTO) {
		return StringUtils.equals(entregaVeaConFormularioDTO.getProcedimiento(), "RCL01");
	}	
	
	private boolean esReclamacionNuevosSuministros(EntregaVeaDTO entregaVeaConFormularioDTO) {
		return StringUtils.equals(entregaVeaConFormularioDTO.getProcedimiento(), "RCL02");
	}
}
