/*
 * Runs the procedure-specific step for contador deliveries. procesamientoEspecifico turns an
 * EntregaVeaDTO into a FormularioContadorDTO and converts that into a ContadorDTO. It then fills
 * the delivery's existing expediente with that object, the signature, the ámbito and the persons,
 * and saves the delivery marked as processed. obtenerTipoOperacionyAmbitoEntrega works separately:
 * it builds a fresh ExpedienteDTO holding only the procedure type read from general parameters and
 * the province matched from the form.
 */
package es.ja.chie.backoffice.business.trws.procesamientoespecifico.impl;

import java.util.List;

import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.EntregaVeaService;
import es.ja.chie.backoffice.api.service.modelado.RolService;
import es.ja.chie.backoffice.api.trws.procesamientoespecifico.GestionProcedimientoService;
import es.ja.chie.backoffice.business.converter.comun.EntregaVeaConFormularioConverter;
import es.ja.chie.backoffice.business.converter.formularios.FormularioContadorConverter;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.formulario.FormularioContadorDTO;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Servicio con las acciones específicas al procedimiento de contadores de Consumo.
 */
@Service
public class GestionProcedimientoContadorService implements GestionProcedimientoService<FormularioContadorDTO>{


	@Autowired
	private EntregaVeaConFormularioConverter entregaVeaConFormularioConverter;
	@Autowired
	private FormularioContadorConverter formularioContadorConverter;
	@Autowired
	private EntregaVeaService entregaVeaService;

	@Autowired
	private ParametroGeneralService parametroGeneralService;

	@Autowired
	private RolService rolService;


	private static final Log LOG = LogFactory.getLog(GestionProcedimientoContadorService.class);

	/**
	 * The delivery must already carry an expediente, since every step writes into
	 * getExpedienteDTO() and none creates one.
	 */
	@Override
	public void procesamientoEspecifico(final EntregaVeaDTO entregaDTO) {

		LOG.info("INICIO - Procesamiento especifico Contador");

		// The form is converted once, and this single DTO supplies the objeto tramitable,
		// signature, ámbito and persons below.
		FormularioContadorDTO formularioContadorDTO = obtenerFormularioProcesado(entregaDTO);
		ContadorDTO contadorDTO = formularioContadorConverter.convert(formularioContadorDTO);


		// CONTADOR
		entregaDTO.getExpedienteDTO().addObjetoTramitable(contadorDTO);
		// The signature has to be stored before the next line, because getFirma() there reads this
		// value to link firma and expediente in both directions.
		entregaDTO.getExpedienteDTO().setFirma(formularioContadorDTO.getFirma());
		entregaDTO.getExpedienteDTO().getFirma().setExpediente(entregaDTO.getExpedienteDTO());

		// The ámbito is the province the signed form is addressed to, read from the same firma
		// just attached.
		entregaDTO.getExpedienteDTO().setAmbito(formularioContadorDTO.getFirma().getProvinciaDirigida());
		// PersonaExpediente solicitante
		if (formularioContadorDTO.getSolicitante() != null) {
			// Only persons present in the form are added; the solicitante goes first, so when both
			// exist the representante follows it in the list.
			entregaDTO.getExpedienteDTO().addPersonaExpediente(formularioContadorDTO.getSolicitante(), rolService.getRolSolicitante());
		}
		// PersonaExpediente representante
		if (formularioContadorDTO.getRepresentante() != null) {
			// The representante is also given the capacity in which it acts, as declared in the
			// form.
			entregaDTO.getExpedienteDTO().addPersonaExpediente(formularioContadorDTO.getRepresentante(), rolService.getRolRepresentante(), formularioContadorDTO.getActuaCalidadRepresentante());
		}

		// The flag is set before saving so that the persisted delivery records that specific
		// processing ran.
		entregaDTO.setProcesada(true);
		entregaVeaService.save(entregaDTO);

		LOG.info("FIN - Procesamiento especifico Contador");
	}

	@Override
	public FormularioContadorDTO obtenerFormularioProcesado(final EntregaVeaDTO entregaVeaDTO) {
		return this.entregaVeaConFormularioConverter.convertToContadorDTO(entregaVeaDTO);
	}

	@Override
	public ExpedienteDTO obtenerTipoOperacionyAmbitoEntrega(final EntregaVeaDTO entrega) {
		// The result is a new ExpedienteDTO, not the delivery's own, carrying only the type and,
		// if found, the ámbito.
		ExpedienteDTO expedienteResultado = new ExpedienteDTO();

		// Asignación de tipo de operación
		ParametroGeneralDTO abrev = this.parametroGeneralService.findByClaveAndTipoParametroNombre("NOMBRE_PROCEDIMIENTO", "CONTADOR");
		// The type is the value of the NOMBRE_PROCEDIMIENTO parameter named CONTADOR, the same
		// value the factory compares against to choose this service.
		expedienteResultado.setTipoExpediente(abrev.getValor());

		// Asignación del ámbito
		LOG.info("El formulario posee el id de lugar de firma: " + entrega.getFormulario().getValue("DIRIGIDOA_CODPROV"));
		List<ProvinciaDTO> provinciasANdaluzas = parametroGeneralService.obtenerProvinciasAndaluzas();
		// The loop does not stop at a match, so the last province whose id equals
		// DIRIGIDOA_CODPROV wins; with no match the ámbito is never set.
		for(ProvinciaDTO prov : provinciasANdaluzas) {
			if (prov.getId().equals(entrega.getFormulario().getValue("DIRIGIDOA_CODPROV"))){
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
