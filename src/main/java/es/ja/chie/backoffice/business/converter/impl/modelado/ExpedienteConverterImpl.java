/*
 * Converts expedientes between the Expediente entity, ExpedienteDTO and trewa TrExpediente
 * records. Entity conversion fans out to converters for objetos tramitables, persons, addresses,
 * entrega VEA, conclusions and signature, and to ParametroGeneralService for the ambito. Objetos
 * tramitables are dispatched by runtime type to the Contador, Reclamacion or Autoconsumo
 * converter. When building an entity, each converted child is pointed back at the new Expediente
 * once it has been assigned, so setAtributosEntity yields a linked graph.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.business.converter.autoconsumo.AutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.formularios.FirmaConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.ContadorConverter;
import es.ja.chie.backoffice.business.converter.modelado.DireccionExpedienteConverter;
import es.ja.chie.backoffice.business.converter.modelado.EntregaVeaConverter;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaExpedienteConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.ReclamacionConverter;
import es.ja.chie.backoffice.business.converter.trws.ConclusionesConverter;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.modelado.ObjetoTramitableDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.modelado.Contador;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.entity.impl.modelado.ObjetoTramitable;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

import trewa.bd.trapi.trapiui.tpo.TrExpediente;
import trewa.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresado;

@Configuration
@Component
public class ExpedienteConverterImpl extends BaseConverterImpl<Expediente, ExpedienteDTO> implements ExpedienteConverter {

	private static final long serialVersionUID = -1261125032148070549L;

	private static final Log LOG = LogFactory.getLog(ExpedienteConverterImpl.class);

	/**
	 * The three objetoTramitable converters are picked by runtime type in both
	 * obtenerObjetoTramitable methods, so a new subtype needs a branch in each.
	 */
	@Autowired
	private ContadorConverter objetoTramitableContConverter;

	@Autowired
	private ReclamacionConverter objetoTramitableReclConverter;
  
  @Autowired
  private AutoconsumoConverter objetoTramitableAutConverter;

  @Autowired
  private PersonaExpedienteConverter personaExpedienteConverter;
  
  @Autowired
  private DireccionExpedienteConverter direccionExpedienteConverter;
  
  @Autowired
  private EntregaVeaConverter entregaVeaConverter;
  
  @Autowired
  private ConclusionesConverter conclusionConverter;
  
  /**
   * Turns the stored ambito code into the DTO's ambito object in setAtributosDTO.
   */
  @Autowired
  private ParametroGeneralService parametrosGeneralesService;
  
  @Autowired
  private FirmaConverter firmaConverter;
	
	@Override
	public ExpedienteDTO crearInstanciaDTO() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new ExpedienteDTO();
	}

	@Override
	public Expediente crearInstanciaEntity() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new Expediente();
	}

	
	@Override
	public TrInteresado convertInteresadoSolicitante(@Valid ExpedienteDTO dto) {
		return null;
	}

	@Override
	public TrInteresado convertInteresadoRepresentante(@Valid ExpedienteDTO dto) {
		return null;
	}

	/**
	 * REFEXP must be present, as its key is unwrapped to a long without a null check. DEFPROC and
	 * the phase may be null, and then their fields stay unset.
	 */
	@Override
	public ExpedienteDTO convertTrExpedienteYTrFaseActualExpedienteToExpedienteDTO(TrExpediente expediente,TrFaseActualExpediente trFaseActualExpediente) {
		LOG.trace("INICIO");
		ExpedienteDTO expedienteDTO = new ExpedienteDTO();
		expedienteDTO.setIdExpedienteTrewa(expediente.getREFEXP().getPkVal().longValue() );
		expedienteDTO.setNumExpediente(expediente.getNUMEXP());
		if(expediente.getDEFPROC()!=null) {
			expedienteDTO.setTipoExpediente(expediente.getDEFPROC().getABREVIATURA());
		}
		if(trFaseActualExpediente!=null) {
			// The phase description fills both faseExpediente and faseExpedienteDescripcion, so
			// for trewa-sourced DTOs the two hold the same text.
			expedienteDTO.setFaseExpediente(trFaseActualExpediente.getFASE().getDESCRIPCION());
			expedienteDTO.setFaseExpedienteDescripcion(trFaseActualExpediente.getFASE().getDESCRIPCION());
			expedienteDTO.setFechaFaseExpediente(DateUtil.convertLocalDateTime(trFaseActualExpediente.getFECHAENTRADA()));
		}
		expedienteDTO.setFechaAltaExpediente(expediente.getFECHAALTA());
		LOG.trace("FIN");
		return expedienteDTO;
	}
	
	/**
	 * Objetos tramitables get the basic conversion of their type. Persons, addresses, entrega VEA,
	 * conclusion and signature go through their converters' convert methods. The address and
	 * entrega converters map their own expediente with convertDatosBasicos.
	 */
	@Override
	public void setAtributosDTO(Expediente entity, ExpedienteDTO dto, ContextConverter context) {
		LOG.trace("INICIO");
		dto.setObjetosTramitables(convertObjetosTramitablesToDTO(entity, context));
		dto.setPersonasExpedientes(personaExpedienteConverter.convertListDTO(entity.getPersonasExpedientes(), context));
		dto.setEntregaVea(entregaVeaConverter.convert(entity.getEntregaVea(), context));
		dto.setFaseExpediente(entity.getFaseExpediente());
        dto.setDireccionExpedientes(direccionExpedienteConverter.convertListDTO(entity.getDireccionExpedientes(), context));
        // A null ambito skips the service lookup, leaving the DTO ambito as created.
        if (entity.getAmbito() != null) {  
        	dto.setAmbito(parametrosGeneralesService.findByCodProvincia(entity.getAmbito()));
        }
        dto.setConclusion(conclusionConverter.convert(entity.getConclusion(), context));
        dto.setFirma(firmaConverter.convert(entity.getFirma(), context));
        LOG.trace("FIN");
	}

	/**
	 * Each relation is converted first and then linked back to this entity. Every back-link
	 * iterates or reads what the entity now holds, so it must run after the matching setter. If a
	 * converter returns null, its linking step is skipped.
	 */
	@Override
	public void setAtributosEntity(ExpedienteDTO dto, Expediente entity, ContextConverter context) {
		LOG.trace("INICIO");
		entity.setObjetosTramitables(convertObjetosTramitablesToEntity(dto, context));
		entity.setPersonasExpedientes(personaExpedienteConverter.convertListEntity(dto.getPersonasExpedientes(), context));
		if (entity.getPersonasExpedientes() != null) {
			entity.getPersonasExpedientes().forEach(personaExpediente -> personaExpediente.setExpediente(entity));
		}
		entity.setFaseExpediente(dto.getFaseExpediente());
		entity.setDireccionExpedientes(direccionExpedienteConverter.convertListEntity(dto.getDireccionExpedientes(), context));
		if (entity.getDireccionExpedientes() != null) {
			entity.getDireccionExpedientes().forEach(direccionExpediente -> direccionExpediente.setExpediente(entity));
		}
		entity.setConclusion(conclusionConverter.convert(dto.getConclusion(), context));
		if(entity.getConclusion() != null) {
			LOG.info("El expediente posee conclusiones aplicadas.");
			entity.getConclusion().setExpediente(entity);
		}
  		// The entrega is copied shallowly with convertDatosBasicosEntregaVea rather than converted
  		// in full, then linked here. With no entrega on the DTO, the entity keeps its current
  		// value.
  		if(dto.getEntregaVea() != null){
  			LOG.info("El expediente posee una entrega VEA asociada.");
  			entity.setEntregaVea(entregaVeaConverter.convertDatosBasicosEntregaVea(dto.getEntregaVea()));
  			if(entity.getEntregaVea() != null) {
  				entity.getEntregaVea().setExpediente(entity);
  			}
  		}
  		// The ambito is stored as the provincia's id, e.g. "41". Without an id the entity keeps its
  		// previous value.
  		if(dto != null && dto.getAmbito() != null && dto.getAmbito().getId()!=null) {
  			entity.setAmbito(dto.getAmbito().getId());
  		}
  		entity.setFirma(firmaConverter.convert(dto.getFirma(), context));
  		LOG.trace("FIN");
	}
    
	/**
	 * The DTO's list must be non-null, since stream() is called on it directly. An empty list
	 * gives an empty list, and element order is preserved.
	 */
	private List<ObjetoTramitable> convertObjetosTramitablesToEntity(ExpedienteDTO expedienteDTO, ContextConverter context) {
		LOG.trace("INICIO");
		List<ObjetoTramitable> objetosTramitables = expedienteDTO.getObjetosTramitables().stream()
				.map(objetoTramitable -> obtenerObjetoTramitableEntity(objetoTramitable, context)).collect(Collectors.toList());
		LOG.trace("FIN");
		return objetosTramitables;
	}
	
	/**
	 * Same contract on the entity side: the list must be non-null and each element maps by
	 * position.
	 */
	private List<ObjetoTramitableDTO> convertObjetosTramitablesToDTO(Expediente expediente, ContextConverter context) {
		LOG.trace("INICIO");
		List<ObjetoTramitableDTO> objetosTramitables = expediente.getObjetosTramitables().stream()
				.map(objetoTramitable -> obtenerObjetoTramitableDTO(objetoTramitable, context)).collect(Collectors.toList());
		LOG.trace("FIN");
		return objetosTramitables;
	}

	/**
	 * The first matching instanceof wins. Any other DTO type, or a null element, yields null,
	 * which is then stored in the result list.
	 */
	private ObjetoTramitable obtenerObjetoTramitableEntity(ObjetoTramitableDTO objetoTramitable, ContextConverter context) {
		LOG.trace("INICIO");
		if (objetoTramitable instanceof ContadorDTO) {
			LOG.trace("Objeto tramitable es instancia de Contador");
			return objetoTramitableContConverter.convert((ContadorDTO) objetoTramitable, context);
		} else if (objetoTramitable instanceof ReclamacionDTO) {
			LOG.trace("Objeto tramitable es instancia de Reclamación");
			return objetoTramitableReclConverter.convert((ReclamacionDTO) objetoTramitable, context);
		} else if (objetoTramitable instanceof AutoconsumoDTO) {
      LOG.trace("Objeto tramitable es instancia de Autoconsumo");
      return objetoTramitableAutConverter.convert((AutoconsumoDTO) objetoTramitable, context);
    }
		LOG.trace("FIN");

		return null;
	}
  
	/**
	 * Mirrors the entity dispatch but uses convertDatosBasicos for each type. Unmatched or null
	 * elements likewise become null entries.
	 */
	private ObjetoTramitableDTO obtenerObjetoTramitableDTO(ObjetoTramitable objetoTramitable, ContextConverter context) {
		LOG.trace("INICIO");
		if (objetoTramitable instanceof Contador) {
			LOG.trace("Objeto tramitable es instancia de Contador");
			return objetoTramitableContConverter.convertDatosBasicos((Contador) objetoTramitable, context);
		} else if (objetoTramitable instanceof Reclamacion) {
			LOG.trace("Objeto tramitable es instancia de Reclamación");
			return objetoTramitableReclConverter.convertDatosBasicos((Reclamacion) objetoTramitable, context);
		} else if (objetoTramitable instanceof Autoconsumo) {
      LOG.trace("Objeto tramitable es instancia de Autoconsumo");
      return objetoTramitableAutConverter.convertDatosBasicos((Autoconsumo) objetoTramitable, context);
    }
		LOG.trace("FIN");

		return null;
	}
}
