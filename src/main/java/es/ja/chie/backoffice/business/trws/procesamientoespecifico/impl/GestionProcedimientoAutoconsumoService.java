package es.ja.chie.backoffice.business.trws.procesamientoespecifico.impl;

import java.util.List;

import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.EntregaVeaService;
import es.ja.chie.backoffice.api.service.modelado.RolService;
import es.ja.chie.backoffice.api.trws.procesamientoespecifico.GestionProcedimientoService;
import es.ja.chie.backoffice.business.converter.comun.EntregaVeaConFormularioConverter;
import es.ja.chie.backoffice.business.converter.formularios.FormularioAutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.modelado.DireccionExpedienteConverter;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.FormularioAutoconsumoDTO;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio con las acciones específicas al procedimiento autoconsumo.
 */
@Service
public class GestionProcedimientoAutoconsumoService extends GestionProcedimientoBase implements GestionProcedimientoService<FormularioAutoconsumoDTO> {

	@Autowired
	private EntregaVeaConFormularioConverter entregaVeaConFormularioConverter;
	@Autowired
	private FormularioAutoconsumoConverter formularioAutoconsumoConverter;
	@Autowired
	private DireccionExpedienteConverter direccionExpedienteConverter;

	@Autowired
	private RolService rolService;

	@Autowired
	private EntregaVeaService entregaVeaService;

	@Autowired
	private ParametroGeneralService parametroGeneralService;

	private static final String VEAJA = "VEAJA";

	private static final Log LOG = LogFactory.getLog(GestionProcedimientoAutoconsumoService.class);

	@Override
	public void procesamientoEspecifico(final EntregaVeaDTO entregaDTO) {

		LOG.info("INICIO - Procesamiento especifico Autoconsumo");

		// Everything below reads from this converted form, so it must be obtained first.
		FormularioAutoconsumoDTO formularioAutoconsumoDTO = this.obtenerFormularioProcesado(entregaDTO);
		AutoconsumoDTO autoconsumoDTO = this.formularioAutoconsumoConverter.convert(formularioAutoconsumoDTO);

		/* Inicialización de campos del expediente para su guardado */
		if (StringUtils.isEmpty(entregaDTO.getExpedienteDTO().getNumExpediente())) {
			// An existing expediente number is kept; the ENI number fills it only when it is null
			// or empty.
			entregaDTO.getExpedienteDTO().setNumExpediente(entregaDTO.getNumExpedienteEni());
		}
		// The procedencia is always overwritten, whatever it held before.
		entregaDTO.getExpedienteDTO().setProcedencia(VEAJA);
		entregaDTO.getExpedienteDTO().addObjetoTramitable(autoconsumoDTO);

		// para los ambitos funcionales
		entregaDTO.getExpedienteDTO()
		.setAmbito(formularioAutoconsumoDTO.getFirma().getProvinciaDirigida());

		// The ambito above and this firma both come from the form's firma; a null firma fails
		// already at the ambito line.
		entregaDTO.getExpedienteDTO().setFirma(formularioAutoconsumoDTO.getFirma());
		// This links the firma back to its expediente, so each side points to the other.
		entregaDTO.getExpedienteDTO().getFirma().setExpediente(entregaDTO.getExpedienteDTO());

		// A null or false flag adds no address; when both flags are true, two addresses are added,
		// PAPEL first, then ELECTRONICA.
		if (BooleanUtils.isTrue(entregaDTO.getFormulario().getValueBoolean("MEDIO_NOTIF_ORDINARIA"))) {
			entregaDTO.getExpedienteDTO().getDireccionExpedientes().add(this.direccionExpedienteConverter.convertDireccionExpedienteAutoconsumo(entregaDTO, "PAPEL"));
		}
		if (BooleanUtils.isTrue(entregaDTO.getFormulario().getValueBoolean("MEDIO_NOTIF_TELEMATICA"))) {
			entregaDTO.getExpedienteDTO().getDireccionExpedientes().add(this.direccionExpedienteConverter.convertDireccionExpedienteAutoconsumo(entregaDTO, "ELECTRONICA"));
		}
		// PersonaExpediente solicitante
		if (formularioAutoconsumoDTO.getSolicitante() != null) {
			entregaDTO.getExpedienteDTO().addPersonaExpediente(formularioAutoconsumoDTO.getSolicitante(), this.rolService.getRolSolicitante());
			// The solicitante just added is the last of the list.
			entregaDTO.getExpedienteDTO().getPersonasExpedientes().get(entregaDTO.getExpedienteDTO().getPersonasExpedientes().size() - 1).setActuaCalidadDe("Solicitante");
		}
		// PersonaExpediente representante
		if (formularioAutoconsumoDTO.getRepresentante() != null) {
			entregaDTO.getExpedienteDTO().addPersonaExpediente(formularioAutoconsumoDTO.getRepresentante(), this.rolService.getRolRepresentante(),
					formularioAutoconsumoDTO.getActuaCalidadRepresentante());
			// The representante just added is the last of the list, with or without a solicitante.
			entregaDTO.getExpedienteDTO().getPersonasExpedientes().get(entregaDTO.getExpedienteDTO().getPersonasExpedientes().size() - 1).setActuaCalidadDe("Representante");
		}
		// The flag is set before the save so that the stored entrega carries it.
		entregaDTO.setProcesada(true);
		LOG.info("Se realiza el guardado de campos en BBDD");
		// The expediente built above is stored through this single save of the entrega.
		this.entregaVeaService.save(entregaDTO);

		LOG.info("FIN - Procesamiento especifico Autoconsumo");
	}

	@Override
	public FormularioAutoconsumoDTO obtenerFormularioProcesado(final EntregaVeaDTO entregaVeaDTO) {
		return this.entregaVeaConFormularioConverter.convertToAutoconsumoDTO(entregaVeaDTO);
	}

	/**
	 * Método que permite obtener el tipo de operación del expediente que deberá asignarse al expediente que se
	 * cree tras el procesamiento y almacenado de la entrada utilizando el módulo de Autoconsumo.
	 * Pasos a seguir:
	 *
	 * 1. Obtención de la abreviatura del nombre del procedimiento (para su posterior almacenado en base de datos).
	 * 2. Obtención del ámbito del expediente (que se fijará a partir de la provincia en la que se firma la solicitud).
	 *
	 * @param entrega Entrega de la que se rellena la información (el expediente)
	 * @return Expediente cumplimentado
	 */
	@Override
	public ExpedienteDTO obtenerTipoOperacionyAmbitoEntrega(final EntregaVeaDTO entrega) {

		// A new expediente is built here, and only its tipoExpediente and ambito are filled; the
		// entrega's own expediente is left as it is.
		ExpedienteDTO expedienteResultado = new ExpedienteDTO();

		// Asignación de tipo de operación
		ParametroGeneralDTO abrev = this.parametroGeneralService.findByClaveAndTipoParametroNombre("NOMBRE_PROCEDIMIENTO", "AUTOCONSUMO");
		// The parameter must exist; a null lookup result throws NullPointerException here.
		expedienteResultado.setTipoExpediente(abrev.getValor());

		// Asignación del ámbito
		LOG.info("El formulario posee el id de lugar de firma: " + entrega.getFormulario().getValue("ILMO_PROVINCIA"));
		List<ProvinciaDTO> provinciasANdaluzas = parametroGeneralService.obtenerProvinciasAndaluzas();
		// There is no break: if several provinces match, the last one wins, and with no match the
		// ambito stays unset.
		for(ProvinciaDTO prov : provinciasANdaluzas) {
			if (prov.getId().equals(entrega.getFormulario().getValue("ILMO_PROVINCIA"))){
				LOG.info("Se asigna el ambito para el expediente: " + prov.getNombreProvincia());
				expedienteResultado.setAmbito(prov);
			}

		}
		return expedienteResultado;
	}

	/**
	 * Método para añadir interesados específicos de la entrada, tales como interesado representado o notificaciones adicionales,
	 * además de los que el formulario considera como básicos.
	 *
	 * @param entregaDTO Entrada correspondiente al expediente
	 */
	public void anadirInteresadosVariosProcesamiento(final EntregaVeaDTO entregaDTO) {
		// Sin formularios detallados
	}

}
