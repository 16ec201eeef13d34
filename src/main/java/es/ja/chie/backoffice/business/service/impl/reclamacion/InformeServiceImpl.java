/*
 * Keeps report records for a claim in step with the documents of a Trewa file. Reports are read by
 * claim id and converted to DTOs. getSolicitudInformesVigentes then deletes any report whose
 * request document is no longer in the file. volcarInformacionDocumentosTrewa fills missing
 * request and incorporation dates from the file's document list, writing each date to both the
 * stored entity and the DTO. Other methods clear a report's links, format an interested party's
 * name, build paged-search filters and sort order, and validate a DTO.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.reclamacion.InformeService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.reclamacion.InformeConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.business.specifications.SearchCriteria;
import es.ja.chie.backoffice.business.specifications.SearchOperation;
import es.ja.chie.backoffice.dto.comun.DocumentacionDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.enums.Destinatario;
import es.ja.chie.backoffice.dto.reclamacion.informes.InformeDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Informe;
import es.ja.chie.backoffice.model.repository.reclamacion.InformeRepository;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.xml.bind.ValidationException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import trewa.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import trewa.bd.trapi.trapiui.tpo.TrInteresadoSimple;

@Service
public class InformeServiceImpl extends BaseServiceImpl<Informe, InformeDTO> implements InformeService {

	private static final long serialVersionUID = -7623375330126565183L;
	
	@Autowired
	InformeRepository informeRepository;
	
	@Autowired
	InformeConverter informeConverter;
	
	@Autowired
	TrewaService trewaService;
	
	@Override
	public BaseConverter<Informe, InformeDTO> getConverter() {
		return informeConverter;
	}

	/**
	 * InformeRepository serves as both the plain JPA repository and the specification executor, so
	 * this getter and the next return the same bean.
	 */
	@Override
	public JpaRepository<Informe, Long> getRepository() {
		return informeRepository;
	}

	@Override
	public JpaSpecificationExecutor<Informe> getRepositorySpecification() {
		return informeRepository;
	}
	
	@Transactional(readOnly = true)
	public List<InformeDTO> findInformesByIdReclamacion(Long idReclamacion) {
		List<Informe> informes = informeRepository.findInformesByIdReclamacion(idReclamacion);
		List<InformeDTO> informesDTO = informeConverter.convertListDTO(informes, new ContextConverter());
		if(Objects.isNull(informesDTO)) {
			informesDTO = new ArrayList<>();
		}
		return informesDTO;
	}

	@Override
	protected List<InformeDTO> tratamientoListaResultados(List<InformeDTO> listaDto) {
		return listaDto;
	}
	
	@Transactional
	public List<InformeDTO> getSolicitudInformesVigentes(Long idExpedienteTrewa, Long idReclamacion) {
		List<InformeDTO> informes = findInformesByIdReclamacion(idReclamacion);
		List<InformeDTO> informesVigentes = new ArrayList<>(informes);
		Long idSolicitudTrewa = null;
		TrDocumentoExpediente documentoTrewa = null;
		for(InformeDTO informe : informes) {
			idSolicitudTrewa = informe.getIdSolicitudTrewa();
			// Si no existe solicitud de Informe continuamos con la siguiente solicitud
			if(Objects.isNull(idSolicitudTrewa)) {
				continue;
			}
			// Comprobamos si la solicitud existe en EXP
			documentoTrewa = trewaService.obtenerDocumentoExpedienteByIdExpedienteAndIdDocumento(
					idExpedienteTrewa, idSolicitudTrewa);
			// En caso de que no exista en EXP, la eliminamos de la BD
			if(Objects.isNull(documentoTrewa)) {
				// A report whose request document no longer exists in the Trewa file is deleted from
				// the database as well as left out of the returned list.
				informeRepository.deleteById(informe.getId());
				// remove(Object) drops the first element equal to informe under InformeDTO's
				// equals.
				informesVigentes.remove(informe);
			}
		}
		return informesVigentes;
	}

	public void deleteInformeById(Long idInforme) {
		informeRepository.deleteById(idInforme);
	}
	
	/**
	 * Clears the request date and the request document id together, so the report no longer shows
	 * a request. An unknown id changes nothing.
	 */
	public void desasociarSolicitudInforme(Long idInforme) {
		Optional<Informe> informeOptional = informeRepository.findById(idInforme);
		Informe informe = null;
		if(informeOptional.isPresent()) {
			informe = informeOptional.get();
			informe.setFechaSolicitud(null);
			informe.setIdSolicitudTrewa(null);
			informeRepository.save(informe);
		}
	}
	
	/**
	 * Mirrors desasociarSolicitudInforme for the incorporation date and report document id; an
	 * unknown id changes nothing.
	 */
	public void desasociarInforme(Long idInforme) {
		Optional<Informe> informeOptional = informeRepository.findById(idInforme);
		Informe informe = null;
		if(informeOptional.isPresent()) {
			informe = informeOptional.get();
			informe.setFechaIncorporacion(null);
			informe.setIdInformeTrewa(null);
			informeRepository.save(informe);
		}
	}

	public String obtenerNombreYApellidosInteresado(Long idInteresadoTrewa) {
		return formatearNombreYApellidosInteresado(trewaService.obtenerInteresado(idInteresadoTrewa));
	}
	
	/**
	 * Produces the form "NOMBRE APELLIDO1 APELLIDO2 (NUMIDENT)", with single spaces between parts.
	 */
	private String formatearNombreYApellidosInteresado(TrInteresadoSimple interesado) {
		return interesado.getNOMBRE() + " " + interesado.getAPELLIDO1() + " " + interesado.getAPELLIDO2() + " (" + interesado.getNUMIDENT() + ")";
	}
	
	/**
	 * Fetches the file's document list once, then compares every document with each report that
	 * still lacks a date and has at least one document id. The same list is updated in place and
	 * returned.
	 */
	public List<InformeDTO> volcarInformacionDocumentosTrewa(Long idExpediente, List<InformeDTO> informes) {

		
		List<DocumentacionDTO> documentosTrewa = getDocumentosTrewaByIdExpediente(idExpediente);
		boolean solicitudContieneTodosLosDatos;
		boolean solicitudNoContieneDocumentosAsociados;
		Long idSolicitudTrewa;
		Long idInformeTrewa;
		LocalDateTime fechaSolicitud;
		LocalDateTime fechaIncorporacion;
		for(InformeDTO informe: informes) {
			// Only reports with both dates set are skipped. If just one is missing, a matching
			// request document can also rewrite a request date already present; an incorporation
			// date already present is kept.
			solicitudContieneTodosLosDatos = Objects.nonNull(informe.getFechaSolicitud()) && Objects.nonNull(informe.getFechaIncorporacion());
			// Continuamos con la siguiente solicitud, ya que esta contiene todos los datos
			if(solicitudContieneTodosLosDatos) {
				continue;
			}
			idSolicitudTrewa = informe.getIdSolicitudTrewa();
			idInformeTrewa = informe.getIdInformeTrewa();
			solicitudNoContieneDocumentosAsociados = Objects.isNull(idSolicitudTrewa) && Objects.isNull(idInformeTrewa);
			// Continuamos con la siguiente solicitud, ya que esta no contiene documentos asociados
			if(solicitudNoContieneDocumentosAsociados) {
				continue;
			}
			for(DocumentacionDTO documentoTrewa : documentosTrewa) {
				// The request date is the signature date of the matching document's file
				// information; a null conversion leaves both entity and DTO untouched.
				if(Objects.nonNull(idSolicitudTrewa) && documentoTrewa.getId().equals(idSolicitudTrewa)) {
					fechaSolicitud = DateUtil.convertLocalDateTime(documentoTrewa.getInformacionFicheros().getFechaFirma());
					if(Objects.nonNull(fechaSolicitud)) {
						asociarFechaSolicitudInforme(informe, fechaSolicitud);
						informe.setFechaSolicitud(fechaSolicitud);
					}
				}
				if(Objects.nonNull(idInformeTrewa) && Objects.isNull(informe.getFechaIncorporacion())
						&& documentoTrewa.getId().equals(idInformeTrewa)) {
					// Incorporation is stamped with the current time when the report document is
					// first found, not with a date taken from the document.
					fechaIncorporacion = DateUtil.convertLocalDateTime(DateUtil.horaDiaActual());
					if(Objects.nonNull(fechaIncorporacion)) {
						asociarFechaIncorporacionInforme(informe, fechaIncorporacion);
						informe.setFechaIncorporacion(fechaIncorporacion);
					}
				}
			}
		}
		return informes;
	}
	
	/**
	 * Any exception from Trewa, including the one a null idExpediente raises in toString, is
	 * printed and swallowed. The result is then an empty list, and
	 * volcarInformacionDocumentosTrewa changes nothing.
	 */
	private List<DocumentacionDTO> getDocumentosTrewaByIdExpediente(Long idExpediente) {
		List<DocumentacionDTO> documentosTrewa = new ArrayList<>();
		try {
			documentosTrewa = trewaService.obtenerDocumentosByIdExpediente(idExpediente.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return documentosTrewa;
	}
	
	private void asociarFechaSolicitudInforme(InformeDTO informeDTO, LocalDateTime fechaSolicitud) {
		// Reloads the entity by the DTO's id before saving; if none exists, nothing is stored, yet
		// the caller still sets the date on the DTO.
		Optional<Informe> informeOptional = informeRepository.findById(informeDTO.getId());
		Informe informe = null;
		if(informeOptional.isPresent()) {
			informe = informeOptional.get();
			informe.setFechaSolicitud(fechaSolicitud);
			informeRepository.save(informe);
		}
	}
	
	private void asociarFechaIncorporacionInforme(InformeDTO informeDTO, LocalDateTime fechaIncorporacion) {
		// Same reload-and-save as asociarFechaSolicitudInforme, for the incorporation date.
		Optional<Informe> informeOptional = informeRepository.findById(informeDTO.getId());
		Informe informe = null;
		if(informeOptional.isPresent()) {
			informe = informeOptional.get();
			informe.setFechaIncorporacion(fechaIncorporacion);
			informeRepository.save(informe);
		}
	}
	
	/**
	 * Se establece el filtrado por columnas utilizados por BaseServiceImp.
	 */
	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		// Only the exact strings "ASCENDING" and "DESCENDING" produce a request. Any other
		// sortOrder, null included, returns null rather than an unsorted page.
		PageRequest filtroColumnas = null;
        String sortParameter = sortField;
        if ("ASCENDING".equals(sortOrder)) {
            filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).ascending());
        } else if ("DESCENDING".equals(sortOrder)) {
            filtroColumnas = PageRequest.of(page, pageSize, Sort.by(sortParameter).descending());
        }
        return filtroColumnas;
	}
	
	/**
	 * Implementación para filtrado de búsqueda de Informes en Informes.
	 */
	@Override
	protected BaseSpecification<Informe> buscadorEntityPaginado(Map<String, Object> filtros) {
		// Each filter present adds one criterion, and an empty map adds none. Values are cast
		// directly, so each key must hold the type its cast expects.
		BaseSpecification<Informe> specification = new BaseSpecification<>();
		
		// Numero expediente.
		String numeroExpediente = (String) filtros.get("numeroExpediente");
		if (StringUtils.isNotBlank(numeroExpediente)) {
			// Como el numero expediente se encuentra en el objeto tramitable asociado a la reclamacion, debemos llegar hasta
			// el mediante informe, reclamacion, expedientes (many to many) a traves de numero expediente.
			specification.add(new SearchCriteria("reclamacion.objetoTramitable.expedientes.numExpediente", 
					numeroExpediente.trim(), SearchOperation.MULTIPLE_JOIN_WITH_LIKE_CONDITION));
		}
		
		// Interesado
		Long idInteresadoTrewa = (Long) filtros.get("idInteresadoTrewa");
        if (Objects.nonNull(idInteresadoTrewa)) {
            specification.add(new SearchCriteria("idInteresadoTrewa",
                    idInteresadoTrewa, SearchOperation.EQUAL));
        }
        
		
		// Organización.
		String destinatarioOrganismo = (String) filtros.get("destinatarioOrganismo");
		if (StringUtils.isNotBlank(destinatarioOrganismo)) {
			// The organisation text is trimmed and matched with LIKE against the destinatario
			// column.
			specification.add(new SearchCriteria("destinatario", destinatarioOrganismo.trim(), SearchOperation.LIKE));
		}
		
		
		// Informes pendientes: fecha incorporacion del informe.
		Boolean soloInformesPendientes = (Boolean) filtros.get("informesPendientes");
		// Boolean.TRUE.equals treats a missing key and false alike, so the filter is applied only
		// for an explicit true.
		if(Boolean.TRUE.equals(soloInformesPendientes)) {
			// A pending report is one whose incorporation date is still null.
			specification.add(new SearchCriteria("fechaIncorporacion", null, SearchOperation.IS_NULL));
		}
		
		return specification;
	}
	
	@Override
	public List<MensajeValidacionDTO> validate(final InformeDTO informeDTO) throws ValidationException {
		List<MensajeValidacionDTO> errores = new ArrayList<>();
		
		// Descripcion del informe
		if (StringUtils.isBlank(informeDTO.getDescripcion())) {
			errores.add(new MensajeValidacionDTO("Descripción", "Campo Requerido"));
		}
		
		// Destinatario del informe (si es interesado o organizacion)
		Destinatario tipoDestinatario = informeDTO.getTipoDestinatario();
		if(Objects.isNull(tipoDestinatario)) {
			errores.add(new MensajeValidacionDTO("Opción destinatario", "Campo Requerido"));
			// Returns early because both checks below depend on the recipient type.
			return errores;
		}
		// Si no existe interesado y el destinatario es de tipo interesado
		if(Objects.isNull(informeDTO.getIdInteresadoTrewa()) && tipoDestinatario.equals(Destinatario.INTERESADO)) {
				errores.add(new MensajeValidacionDTO("Interesado", "Campo Requerido"));
		}
		// Si no existe organizacion y el destinatario es de tipo organizacion
		if(StringUtils.isBlank(informeDTO.getDestinatario()) && tipoDestinatario.equals(Destinatario.ORGANIZACION)) {
			errores.add(new MensajeValidacionDTO("Organización", "Campo Requerido"));
		}
		return errores;
	}

}
