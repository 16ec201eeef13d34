/*
 * Brings VEAJA deliveries into the backoffice and runs the procedure-specific handling for each
 * one. The batch path starts at sincronizaEntregasVEAJAconBackoffice. It fetches expedientes for a
 * procedure from TrewaService and parses each one's XML with TratamientoXMLService. It stores any
 * delivery whose VEA id is not yet saved, marked unprocessed. It then reloads the unprocessed
 * deliveries and hands each to the handler the factory picks for its procedure. procesarEntrega
 * runs the same save-then-handle steps on a single XML, and obtenerEntrega only asks the handler
 * for the operation type and scope.
 */
package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import es.ja.chie.backoffice.api.service.administracionelectronica.ProcesamientoEspecificoVEAJAService;
import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.comun.TratamientoXMLService;
import es.ja.chie.backoffice.api.service.modelado.EntregaVeaService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
import es.ja.chie.backoffice.api.trws.procesamientoespecifico.GestionProcedimientoService;
import es.ja.chie.backoffice.business.trws.procesamientoespecifico.GestionProcedimientoFactoryService;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.ResultadoSincronizacionExpedientesDTO;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * Procesa las solicitudes VEAJA.
 *
 */

@Service()
public class ProcesamientoEspecificoVEAJAServiceImpl implements ProcesamientoEspecificoVEAJAService {

	private static final Logger log = LoggerFactory.getLogger(ProcesamientoEspecificoVEAJAServiceImpl.class);

	private static final long serialVersionUID = 1L;

	/**
	 * LOG de la clase.
	 */
	private static final Log LOG = LogFactory.getLog(ProcesamientoEspecificoVEAJAServiceImpl.class);

	/**
	 * Tratamiento XML Service.
	 */
	@Autowired
	private TratamientoXMLService tratamientoXMLService;
	
	/**
	 * Source of the expedientes started from VEAJA and of each expediente's delivery XML.
	 */
	@Autowired
	private TrewaService trewaService;

	/**
	 * Read in procesarEntrega for the RPS_PROCEDIMIENTO value of type AUTOCONSUMO, which decides
	 * how expediente data is parsed.
	 */
	@Autowired
	protected ParametroGeneralService parametrosGeneralesService;

	/**
	 * Maps a procedure code to its GestionProcedimientoService. A null result means that procedure
	 * gets no specific handling.
	 */
	@Autowired
	private GestionProcedimientoFactoryService gestionProcedimientoFactory;

	/**
	 * Persists deliveries and finds them by VEA id, by id, or as unprocessed for a procedure.
	 */
	@Autowired
	private EntregaVeaService entregaVeaService;
	
	@Autowired
	private ExpedienteService expedienteService;

	/**
	 * The two stages must run in this order, so that deliveries saved as unprocessed in stage one
	 * are found by findByProcedimientoNoProcesada in stage two of the same run. Any exception
	 * outside the per-delivery loop is only logged. The caller then gets an empty result if the
	 * failure came before synchronization started.
	 */
	public ResultadoSincronizacionExpedientesDTO sincronizaEntregasVEAJAconBackoffice(String procedimiento) {
		LOG.trace("INICIO");
		LOG.info("Se comienza con la sincronizacion de expedientes entre Backoffice y VEAJA");

		ResultadoSincronizacionExpedientesDTO resultado = new ResultadoSincronizacionExpedientesDTO();
		try {
			LOG.info("Buscamos los expedientes iniciados desde VEAJA con el procedimiento: " + procedimiento);
			List<ExpedienteDTO> expedientesIniciadosVEAJA = this.trewaService.obtenerExpedientesPorProcedimientoDesdeVEAJA(procedimiento);
		
			if (CollectionUtils.isEmpty(expedientesIniciadosVEAJA)) {
				LOG.info("No hay expedientes a procesar");
				// Returning here also skips unprocessed deliveries left by earlier runs whenever
				// Trewa reports no expedientes.
				return resultado;
			}
			
			LOG.info("Número de expedientes encontrados: " + expedientesIniciadosVEAJA.size());
			List<ExpedienteDTO> historicosGuardados = guardarExpedientesNoExistentesEnHistorico(expedientesIniciadosVEAJA);
			LOG.info("Número de historicos nuevos guardados: " + historicosGuardados.size());
			
			List<EntregaVeaDTO> entregasVeaNoProcesadas = entregaVeaService.findByProcedimientoNoProcesada(procedimiento);
			
			if(CollectionUtils.isNotEmpty(entregasVeaNoProcesadas)) {
				resultado = sincronizarHistoricoExpedientesConBackoffice(entregasVeaNoProcesadas);
			}
			else { 
				LOG.info("No hay expedientes para sincronizar.");
			}
						
			
		} catch (Exception e) {
			LOG.error("Error al realizar el procesamiento específico de inicio. " + e.getMessage(), e);
		}
		LOG.trace("FIN");
		return resultado;
	}
	
	/**
	 * Saves only deliveries whose VEA id is not already stored, so rerunning over the same
	 * expedientes adds nothing twice. The expediente is added once per new delivery. For example,
	 * one expediente whose XML yields two unsaved deliveries appears twice, and the logged count
	 * is really the number of new deliveries.
	 */
	private List<ExpedienteDTO> guardarExpedientesNoExistentesEnHistorico(List<ExpedienteDTO> expedientesDTO){
		LOG.trace("INICIO");
		List<ExpedienteDTO> historicosGuardados = new ArrayList<>();
	
		for(ExpedienteDTO expedienteDTO: expedientesDTO) {
			long idExpedienteTrewa = expedienteDTO.getIdExpedienteTrewa();
			
			String xmlEntrega = trewaService.obtenerOtrosDatosExpediente(idExpedienteTrewa);
			List<EntregaVeaDTO> entregas = tratamientoXMLService.procesarEntrega(xmlEntrega);
			if(CollectionUtils.isNotEmpty(entregas)) {
				for (EntregaVeaDTO entrega : entregas) {

					EntregaVeaDTO entregaGuardada =  entregaVeaService.findByIdVea(entrega.getIdVea());
					
					if (entregaGuardada == null) {
						LOG.info("El expediente con id trewa " + idExpedienteTrewa + " no existe en las entregas. Procedemos a guardarla");
						// Flagging the delivery as unprocessed is what makes the later
						// findByProcedimientoNoProcesada lookup pick it up.
						entrega.setProcesada(false);
						entregaVeaService.save(entrega);
						historicosGuardados.add(expedienteDTO);
					}
				}
			}
			
			LOG.info("Registro de expediente guardado correctamente.");
		}
		
		
		LOG.trace("FIN");
		return historicosGuardados;
	}
	
	
	/**
	 * totalExpedientes is the number of stored deliveries. A delivery counts as synchronized
	 * whenever no exception escapes, even if no parsed entry matches its VEA id or no handler
	 * exists. Failures are counted and the loop moves on. For example, three deliveries where the
	 * second throws give total 3, synchronized 2, failed 1.
	 */
	private ResultadoSincronizacionExpedientesDTO sincronizarHistoricoExpedientesConBackoffice(List<EntregaVeaDTO> entregasVea) {
		LOG.trace("INICIO");
		ResultadoSincronizacionExpedientesDTO resultado = new ResultadoSincronizacionExpedientesDTO();
		LOG.info("Se comienza con la sincronizacion de expedientes entre Backoffice y VEAJA");

		resultado.setTotalExpedientes(entregasVea.size());
		entregasVea.forEach(entregaVea -> {
			
			try {
				LOG.info("Se procesa la entrega con id: "+ entregaVea.getId());
				String xmlEntrega = entregaVea.getXml();
				List<EntregaVeaDTO> entregas = tratamientoXMLService.procesarEntrega(xmlEntrega);
				if(CollectionUtils.isNotEmpty(entregas)) {
					// The stored XML may hold several deliveries; only the one with this entregaVea's
					// VEA id is processed on it.
					for (EntregaVeaDTO entrega : entregas) {
						if (StringUtils.equals(entrega.getIdVea(), entregaVea.getIdVea())) {
							entregaVea.setFormularios(entrega.getFormularios());
							// The expediente data is parsed from the whole stored XML, not from
							// the matching entry alone.
							ExpedienteDTO expedienteDTO = tratamientoXMLService.getDatosExpediente(xmlEntrega);
							entregaVea.setExpedienteDTO(expedienteDTO);
							this.realizarProcesamientoEspecifico(entregaVea);
						}
					}
				}
				resultado.incrementarExpedientesSincronizados();
				
			} catch (Exception e) {
				LOG.error("Error al realizar el procesamiento especifico." + e.getMessage(), e);
				resultado.incrementarExpedientesFallidos();
			}
		});
		

		LOG.trace("FIN");
		return resultado;
	}


	/**
	 * Null or empty XML does nothing. Each parsed delivery is saved as unprocessed, then reloaded
	 * by the id its DTO holds after the save. The parsed forms and the expediente data are
	 * attached to the reloaded copy before it is handled.
	 */
	public void procesarEntrega(String xmlEntrega) {
		LOG.trace("INICIO");
		LOG.info("Se comienza a procesar la entrega");
		if (StringUtils.isNotEmpty(xmlEntrega)) {
			List<EntregaVeaDTO> entregas = this.tratamientoXMLService.procesarEntrega(xmlEntrega);

			if (CollectionUtils.isNotEmpty(entregas)) {
				for (EntregaVeaDTO entrega : entregas) {
					entrega.setProcesada(false);
					entregaVeaService.save(entrega);
					LOG.info("Entrega guardada correctamente");
					EntregaVeaDTO entregaVeaRecuperada = entregaVeaService.findById(entrega.getId());

					entregaVeaRecuperada.setFormularios(entrega.getFormularios());
					ExpedienteDTO expedienteDTO = new ExpedienteDTO();
					// The parameter is looked up again for every delivery in the loop.
					ParametroGeneralDTO param = parametrosGeneralesService.findByClaveAndTipoParametroNombre("RPS_PROCEDIMIENTO", "AUTOCONSUMO");
					// The ENI expediente number must have at least five underscore-separated
					// fields, or valores[4] throws ArrayIndexOutOfBoundsException. The trimmed
					// fifth field is compared with the parameter value. For example, "a_b_c_d_ X"
					// gives "X".
					String[] valores = entrega.getNumExpedienteEni().split("_");

					if (StringUtils.equals(valores[4].trim(), param.getValor())) {
						LOG.info("Procesamiento de expediente de autoconsumo adaptado");
						expedienteDTO = this.tratamientoXMLService.getDatosExpedienteAutoconsumo(xmlEntrega);
					} else {
						LOG.info("Procesamiento de expediente");
						expedienteDTO = this.tratamientoXMLService.getDatosExpediente(xmlEntrega);
					}
					entregaVeaRecuperada.setExpedienteDTO(expedienteDTO);
					this.realizarProcesamientoEspecifico(entregaVeaRecuperada);
				}
			}
		}
		LOG.trace("FIN");
	}

	/**
	 * Buscar la clase de gestion Concreta de un tipo de procedimiento
	 * 
	 * @param entrega
	 */
	private void realizarProcesamientoEspecifico(EntregaVeaDTO entrega) {
		// When the factory returns null, the delivery is skipped without any log entry.
		GestionProcedimientoService gestionProcedimientoService = this.gestionProcedimientoFactory
				.obtenerClaseGestionProcedimiento(entrega.getProcedimiento());
		if (gestionProcedimientoService != null) {
			LOG.info("Se comienza a realizar el procesamiento específico");
			gestionProcedimientoService.procesamientoEspecifico(entrega);
		}
	}

	/**
	 * Each parsed delivery overwrites the result, so the returned DTO comes from the last delivery
	 * that has a handler. With no XML, no entries or no handler, the caller gets a new empty
	 * ExpedienteDTO.
	 */
	@Override
	public ExpedienteDTO obtenerEntrega(String xmlEntrega) {
		LOG.info("[obtenerTipoOperacionyAmbitoEntrega] Se procesa la siguiente Entrega " + xmlEntrega);
		ExpedienteDTO resultado = new ExpedienteDTO();
		if (StringUtils.isNotEmpty(xmlEntrega)) {
			List<EntregaVeaDTO> entregas = this.tratamientoXMLService.procesarEntrega(xmlEntrega);

			if (CollectionUtils.isNotEmpty(entregas)) {
				for (EntregaVeaDTO entrega : entregas) {

					GestionProcedimientoService gestionProcedimiento = gestionProcedimientoFactory
							.obtenerClaseGestionProcedimiento(entrega.getProcedimiento());

					if (gestionProcedimiento != null) {
						resultado = gestionProcedimiento.obtenerTipoOperacionyAmbitoEntrega(entrega);
					}

				}

			}
		}
		return resultado;
	}
	
	/**
	 * Returns true when there is no expediente or it has no id yet. It returns false only for an
	 * expediente that already carries an id.
	 */
	private boolean esNuevaEntregaAProcesar(EntregaVeaDTO entrega, ExpedienteDTO exp) {
		boolean resultado = false;
		if(exp == null) {
			resultado = true;
		}
		else if (exp != null && exp.getId() == null) {
			// El expediente no esta guardado, se lanza el proceso.
			resultado = true;
		}

		return resultado;
	}
}
