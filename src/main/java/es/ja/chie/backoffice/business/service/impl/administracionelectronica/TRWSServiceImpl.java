/*
 * Loads and stores the conclusion an expediente has for a workflow task, and reads whether it
 * meets that task. Each task label is built from the task name and the expediente's type by
 * ConstantesTipoExpedientes.montarEtiquetaTipoOperacion. Every conclusion lookup goes through
 * buscarTareaExistenteParaTipoExpediente, which searches by expediente id and that composite
 * label. cargarCondicionesTarea fills a TareasTRWSDTO with either the stored conclusion or a blank
 * one holding one answer per condition. persistirDatosTarea saves that conclusion and writes the
 * generated ids back into the DTO.
 */
package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import es.ja.chie.backoffice.api.constants.ConstantesTipoExpedientes;
import es.ja.chie.backoffice.api.service.administracionelectronica.ConclusionesService;
import es.ja.chie.backoffice.api.service.administracionelectronica.TRWSService;
import es.ja.chie.backoffice.api.service.administracionelectronica.TareasService;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.trws.ConclusionesConverter;
import es.ja.chie.backoffice.business.converter.trws.CondicionesConverter;
import es.ja.chie.backoffice.business.converter.trws.TareasCondicionesConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.ConclusionesDTO;
import es.ja.chie.backoffice.dto.administracionelectronica.CondicionesDTO;
import es.ja.chie.backoffice.dto.administracionelectronica.RespuestasDTO;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasDTO;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasTRWSDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.trws.Conclusiones;
import es.ja.chie.backoffice.model.entity.impl.trws.Condiciones;
import es.ja.chie.backoffice.model.repository.modelado.ExpedienteRepository;
import es.ja.chie.backoffice.model.repository.trws.ConclusionesRepository;
import es.ja.chie.backoffice.model.repository.trws.CondicionesRepository;
import es.ja.chie.backoffice.model.repository.trws.TareasCondicionesRepository;
import es.ja.chie.backoffice.model.repository.trws.TareasRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.transaction.Transactional;

import lombok.Data;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implementación de los servicios para el modelo de trabajo
 * 
 */@Data
@Service
public class TRWSServiceImpl implements TRWSService {

	/** Logger de la clase. */
	private static final Logger log = LoggerFactory.getLogger(TRWSServiceImpl.class);
    private static final Log LOG = LogFactory.getLog(TRWSServiceImpl.class);
	
	@Autowired
	private TareasRepository tareasRepository;

	@Autowired
	private ConclusionesRepository conclusionesRepository;

	@Autowired
	private TareasCondicionesRepository tareasCondicionesRepository;

	@Autowired
	private CondicionesConverter condicionesConverter;

	@Autowired
	private CondicionesRepository condicionesRepository;

	@Autowired
	private ConclusionesConverter conclusionesConverter;

	@Autowired
	private ExpedienteRepository expedienteRepository;

	@Autowired
	private TareasCondicionesConverter tareasCondicionesConverter;

	@Autowired
	private TareasService tareasService;

	@Autowired
	private ConclusionesService conclusionesService;

	/**
	 * Runs in one transaction. If a conclusion already exists for the expediente id and composite
	 * label, it is reused and bound to the expediente argument. Otherwise the conditions linked to
	 * tasks with that label become a new conclusion with one empty RespuestasDTO each, bound to
	 * the expediente held in tareaTRWSDTO. If there are no conditions, this method sets neither a
	 * conclusion nor a label on tareaTRWSDTO.
	 */
	@Override
	@Transactional
	public TareasTRWSDTO cargarCondicionesTarea(final ExpedienteDTO expediente, final String tarea, final String idFaseTarea,
			final TareasTRWSDTO tareaTRWSDTO) throws Exception {

		LOG.trace("INICIO");
		// The same composite label keys the task lookup, the conclusion lookup and the condition
		// query, so all three must agree for a given tarea and tipoExpediente.
		final String etiquetaCompuesta = ConstantesTipoExpedientes.montarEtiquetaTipoOperacion(tarea, expediente.getTipoExpediente());
		final TareasDTO tareaRecuperada = tareasService.findByNombreTarea(etiquetaCompuesta);
		final ConclusionesDTO conclusionDTO = this.buscarTareaExistenteParaTipoExpediente(expediente, etiquetaCompuesta);
		
		if (conclusionDTO == null) {

			final ConclusionesDTO conclusion = new ConclusionesDTO();
			final List<Condiciones> tareaCondiciones = condicionesRepository
					.findByTareasCondicionesTareaNombre(etiquetaCompuesta);
			final List<CondicionesDTO> condicionesDTO = condicionesConverter.convertListDTO(tareaCondiciones, new ContextConverter());

			if (CollectionUtils.isNotEmpty(condicionesDTO)) {
				for (CondicionesDTO cond : condicionesDTO) {
					RespuestasDTO resp = new RespuestasDTO();
					resp.setCondicion(cond);
					conclusion.addRespuesta(resp);
					conclusion.setExpediente(tareaTRWSDTO.getExpediente());
				}
				tareaTRWSDTO.setConclusion(conclusion);
				// The label shown is the task's description, not the composite name used for the
				// lookups.
				tareaTRWSDTO.setEtiquetaTarea(tareaRecuperada.getDescripcion());
			}

		} else {
			LOG.info("FIN");
			conclusionDTO.setExpediente(expediente);
			tareaTRWSDTO.setConclusion(conclusionDTO);
			tareaTRWSDTO.setEtiquetaTarea(tareaRecuperada.getDescripcion());
		}

		LOG.trace("FIN");
		return tareaTRWSDTO;
	}

	/**
	 * Busca tarea existente para tipo expediente.
	 *
	 * @param expediente the expediente
	 * @param etiquetaCompuesta the etiqueta compuesta
	 * @return the conclusiones DTO
	 */
	private ConclusionesDTO buscarTareaExistenteParaTipoExpediente(
			final ExpedienteDTO expediente, final String etiquetaCompuesta) {
		// Returns null when no conclusion is stored, and both callers branch on that null.
		return conclusionesService.findByIdExpedienteAndNombreTarea(expediente.getId(),
				etiquetaCompuesta);
	}

	@Override
	public List<MensajeValidacionDTO> validacionesPreviasAdmisionConformidad(final ExpedienteDTO expediente) throws Exception {
		// A new empty list is returned on every call, so this check reports no validation
		// messages.
		return new ArrayList<>();
	}

	@Override
	public void persistirDatosTarea(final TareasTRWSDTO tareasTRWSDTO) throws Exception {

		LOG.trace("INICIO");
		// La conclusión solo necesita el expediente guardado de tareasTRWSDTO, tomado por su id.
		final Conclusiones entity = conclusionesConverter.convert(tareasTRWSDTO.getConclusion(), new ContextConverter());
		entity.setExpediente(expedienteRepository.getReferenceById(tareasTRWSDTO.getExpediente().getId()));
		// Los ids guardados de la conclusión y de sus respuestas vuelven al DTO, para que un nuevo
		// guardado actualice las mismas filas.
		final Conclusiones guardada = conclusionesRepository.saveAndFlush(entity);
		tareasTRWSDTO.getConclusion().setId(guardada.getId());
		// Ids are matched by position: the loop walks the saved answers and writes each id into
		// the DTO answer at the same index. This relies on the saved list keeping the DTO's order,
		// and the DTO must hold at least as many answers as were saved, or get(i) throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < guardada.getRespuestas().size(); i++) {
			tareasTRWSDTO.getConclusion().getRespuestas().get(i).setId(guardada.getRespuestas().get(i).getId());
		}
		LOG.trace("FIN");

	}
	
//El tipo RCL01 usa la etiqueta de tarea sin prefijo
	@Transactional
	public String expedienteCumpleTarea(ExpedienteDTO expediente) {
		
		String res = null;
		// Every type other than RCL01 gets 02_CONFORMIDAD_SOLICITUD, and either name is then
		// combined with the type. A null tipoExpediente makes equals throw NullPointerException.
		String etiqueta = (expediente.getTipoExpediente().equals("RCL01")) ? "CONFORMIDAD_SOLICITUD" : "02_CONFORMIDAD_SOLICITUD";
		String etiquetaCompuesta = ConstantesTipoExpedientes.montarEtiquetaTipoOperacion(etiqueta, expediente.getTipoExpediente());
		ConclusionesDTO conclusionDTO = this.buscarTareaExistenteParaTipoExpediente(expediente, etiquetaCompuesta);

			if(Objects.nonNull(conclusionDTO))
				res = conclusionDTO.getCumple();
			
		LOG.info("[expedienteCumpleTarea] Se comprueba si cumple la tarea para el expediente - id: "+expediente.getId()+" || Número Expediente: "+expediente.getNumExpediente()+" ||  La respuesta es: "+res);
		
		// Null is returned both when no conclusion exists and when the stored cumple is itself
		// null, so callers cannot tell these two cases apart.
		return res;
	}
	

}
