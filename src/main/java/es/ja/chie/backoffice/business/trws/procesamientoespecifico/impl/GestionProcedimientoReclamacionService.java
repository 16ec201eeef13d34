package es.ja.chie.backoffice.business.trws.procesamientoespecifico.impl;

import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.EntregaVeaService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
import es.ja.chie.backoffice.api.service.modelado.RolService;
import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.trws.procesamientoespecifico.GestionProcedimientoService;
import es.ja.chie.backoffice.business.converter.comun.EntregaVeaConFormularioConverter;
import es.ja.chie.backoffice.business.converter.formularios.FormularioReclamacionConverter;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.converter.modelado.DireccionExpedienteConverter;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.FormularioReclamacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implementación de servicio que procesa de forma concreta la entrega de la solicitud de reclamación.
 */
@Service
public class GestionProcedimientoReclamacionService extends GestionProcedimientoBase implements GestionProcedimientoService<FormularioReclamacionDTO> {

	@Autowired
	private EntregaVeaConFormularioConverter entregaVeaConFormularioConverter;

	@Autowired
	private FormularioReclamacionConverter formularioReclamacionConverter;

	@Autowired
	private DireccionConverter direccionConverter;

	@Autowired
	private DireccionExpedienteConverter direccionExpedienteConverter;

	@Autowired
	private RolService rolService;

	@Autowired
	private EntregaVeaService entregaVeaService;

	@Autowired
	private ParametroGeneralService parametroGeneralService;

	@Autowired
	private ExpedienteService expedienteService;

	@Autowired
	private EntidadElectricaService entidadElectricaService;

	private static final String VEAJA = "VEAJA";

	private static final Log LOG = LogFactory.getLog(GestionProcedimientoReclamacionService.class);

	@Override
	public void procesamientoEspecifico(EntregaVeaDTO entregaDTO) {
		LOG.info("INICIO - Procesamiento especifico Reclamacion");
		// Obtenemos el formulario de reclamación a partir de la entrega
		FormularioReclamacionDTO formularioReclamacionDTO = this.obtenerFormularioProcesado(entregaDTO);
		ReclamacionDTO reclamacionDTO = this.formularioReclamacionConverter.convert(formularioReclamacionDTO);
		// Every expediente processed here gets the procedencia VEAJA.
		entregaDTO.getExpedienteDTO().setProcedencia(VEAJA);
		// The reclamación becomes the objeto tramitable, and anadirInteresadosVariosProcesamiento
		// later reads it back with a cast to ReclamacionDTO.
		entregaDTO.getExpedienteDTO().addObjetoTramitable(reclamacionDTO);
		// The ámbito comes from the firma's provincia dirigida, so the firma must not be null
		// here.
		entregaDTO.getExpedienteDTO().setAmbito(formularioReclamacionDTO.getFirma().getProvinciaDirigida());

		entregaDTO.getExpedienteDTO().setFirma(formularioReclamacionDTO.getFirma());
		// Sets the back-reference from the firma to the expediente that now holds it.
		entregaDTO.getExpedienteDTO().getFirma().setExpediente(entregaDTO.getExpedienteDTO());

		// Vamos a añadir las direcciones de notificacion
		if (entregaDTO.getFormulario().getValueBoolean("MEDIO_NOTIF_ORDINARIA")) {
			entregaDTO.getExpedienteDTO().getDireccionExpedientes().add(
					this.direccionExpedienteConverter.convertDireccionExpedienteReclamaciones("NOT_", entregaDTO, "PAPEL"));
		}
		if (entregaDTO.getFormulario().getValueBoolean("MEDIO_NOTIF_TELEMATICA")) {
			entregaDTO.getExpedienteDTO().getDireccionExpedientes().add(this.direccionExpedienteConverter
					.convertDireccionExpedienteReclamaciones("NOT_", "_NE", entregaDTO, "ELECTRONICA"));
		}
		// This NEO address is added on every call, whether or not either notification flag is set.
		entregaDTO.getExpedienteDTO().getDireccionExpedientes().add(this.direccionExpedienteConverter
				.convertDireccionExpedienteReclamaciones("NOT_", "_NEO", entregaDTO, "ELECTRONICA OBLIGATORIA"));

		// Metemos el solicitante o peticionario a la persona expediente
		if (formularioReclamacionDTO.getSolicitante() != null) {
			entregaDTO.getExpedienteDTO().addPersonaExpediente(formularioReclamacionDTO.getSolicitante(),
					rolService.getRolSolicitante());
		}

		// Añadimos el representante con el rol de representante y actuando en calidad de
		// lo indicado en el formulario
		if (formularioReclamacionDTO.getRepresentante() != null) {
			// The lookup below takes the last person, the representative just added, with or without
			// an applicant before it. Its actúa en calidad de is then overwritten with the form's
			// REPR1_ACTUA value.
			entregaDTO.getExpedienteDTO().addPersonaExpediente(
					formularioReclamacionDTO.getRepresentante(),
					rolService.getRolRepresentante(),
					formularioReclamacionDTO.getActuaCalidadRepresentante());
			// Por otro lado queremos que el actua en calidad de sea el del 1 representante
			entregaDTO.getExpedienteDTO().getPersonasExpedientes().get(entregaDTO.getExpedienteDTO().getPersonasExpedientes().size() - 1)
					.setActuaCalidadDe(entregaDTO.getFormulario().getValue("REPR1_ACTUA"));
		}

		// Activamos como procesada una entrega
		entregaDTO.setProcesada(true);

		// finalmente guardamos los campos preparados en la entrega.
		entregaVeaService.save(entregaDTO);

		// Hacemos la llamada al servicio que gestiona las entidades eléctricas para la
		// reclamación seleccionadas.
		anadirInteresadosVariosProcesamiento(entregaDTO);

		LOG.info("FIN - Procesamiento especifico Reclamacion");
	}

	@Override
	public FormularioReclamacionDTO obtenerFormularioProcesado(EntregaVeaDTO entregaVeaDTO) {
		return this.entregaVeaConFormularioConverter.convertToReclamacionDTO(entregaVeaDTO);

	}

	/**
	 * Builds a new expediente that carries only the tipo and the ámbito; the entrega's own
	 * expediente is not modified.
	 */
	@Override
	public ExpedienteDTO obtenerTipoOperacionyAmbitoEntrega(EntregaVeaDTO entrega) {
		// Hacemos una búsqueda por las provincias para comprobar si existe el valor del
		// código (0, 1, 2 ...)
		// Si fuese así se asigna en el ambito de expediente la provincia encontrada
		// con este código.

		ExpedienteDTO expedienteResultado = new ExpedienteDTO();
		// Como el procedimiento ya nos llega calculado, sólo hacemos una búsqueda para
		// saber el ambito del expe.
		expedienteResultado.setTipoExpediente(entrega.getProcedimiento());

		LOG.info("El formulario posee el id de lugar de firma: "
				+ entrega.getFormulario().getValue("DIRIGIDOA_CODPROV"));
		// Each provincia id is compared with the DIRIGIDOA_CODPROV form value. With no match the
		// ámbito stays unset; the loop does not break, so if several match, the last one wins.
		for (ProvinciaDTO prov : this.parametroGeneralService.obtenerProvinciasAndaluzas()) {
			if (prov.getId().equals(entrega.getFormulario().getValue("DIRIGIDOA_CODPROV"))) {
				LOG.info("Se asigna el ambito para el expediente: " + prov.getNombreProvincia());
				expedienteResultado.setAmbito(prov);
			}
		}

		return expedienteResultado;
	}

	/**
	 * Looks up the electrical entities of the entrega's reclamación and registers them as extra
	 * interested parties on the expediente with that Trew@ id. The objeto tramitable must be a
	 * ReclamacionDTO, or the cast throws ClassCastException.
	 */
	public void anadirInteresadosVariosProcesamiento(EntregaVeaDTO entregaDTO) {

		LOG.info("Se procesan los interesados asociados del expediente de reclamación. Id trew@: "
				+ entregaDTO.getNumExpedienteEni());
		ReclamacionDTO reclamacionDTO = (ReclamacionDTO) entregaDTO.getExpedienteDTO().getObjetoTramitable();

		List<EntidadElectricaDTO> entidades = this.entidadElectricaService
				.obtenerEntidadesElectricasReclamacion(reclamacionDTO);

		LOG.info(
				"Se añaden como interesados las siguientes entidades eléctricas registradas en la entrega en expediente con id: "
						+ entregaDTO.getExpedienteDTO().getNumExpediente());
		// This loop only logs; the full list is passed on below.
		for (EntidadElectricaDTO entidad : entidades) {
			LOG.info("- " + entidad.getPersona().getNombre() + ", de tipo " + entidad.getTipoElectrica());
		}

		this.expedienteService.registrarInteresadosAdicionalesReclamacion(entidades,
				entregaDTO.getExpedienteDTO().getIdExpedienteTrewa());

	}

}
