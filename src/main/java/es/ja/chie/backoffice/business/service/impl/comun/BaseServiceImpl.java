package es.ja.chie.backoffice.business.service.impl.comun;

import es.ja.chie.backoffice.api.utils.Utils;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.comun.ResultadoDTO;
import es.ja.chie.backoffice.model.entity.BaseEntity;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.bind.ValidationException;

import lombok.Data;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Data
public abstract class BaseServiceImpl<Entity extends BaseEntity<Long>, DTO extends BaseDTO> implements Serializable {

	private static final Log LOG = LogFactory.getLog(BaseServiceImpl.class);

	private static final long serialVersionUID = 1L;

	protected abstract PageRequest getFiltroColumnas(final String sortOrder, final String sortField, final int page,
			final int pageSize);

	protected abstract BaseSpecification<Entity> buscadorEntityPaginado(final Map<String, Object> filtros);

	protected abstract List<DTO> tratamientoListaResultados(List<DTO> lista);

	public abstract BaseConverter<Entity, DTO> getConverter();

	public abstract JpaRepository<Entity, Long> getRepository();

	public abstract JpaSpecificationExecutor<Entity> getRepositorySpecification();

	/**
	 * FindAll de BD data jpa
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public List<DTO> findAll() {
		LOG.trace("INICIO");
		List<Entity> data = getRepository().findAll();
		LOG.trace("FIN");
		return getConverter().convertListDTO(data, new ContextConverter());
	}

	/**
	 * FindByID de BD data jpa
	 *
	 * @param id
	 * @return DTO
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public DTO findById(final Long id) {
		LOG.trace("INICIO");

		// Returns null when no row has this id.
		Optional<Entity> entityOptional = getRepository().findById(id);
		if (entityOptional.isPresent()) {
			return getConverter().convert(entityOptional.get(), new ContextConverter());
		}

		LOG.trace("FIN");
		return null;
	}

	/**
	 * Metodo que guarda en BD
	 *
	 * @param dto
	 * @return true si OK
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	public boolean save(final DTO dto) {
		LOG.trace("INICIO");

		Entity entity = getConverter().convert(dto, new ContextConverter());
		// saveAndFlush sends the SQL inside this transaction, so constraint errors are raised here
		// and not at commit.
		entity = getRepository().saveAndFlush(entity);
		// Copies the generated id back so the caller's DTO refers to the stored row. The method
		// always returns true; failures surface as exceptions.
		dto.setBaseId(entity.getId());

		LOG.trace("FIN");
		return true;
	}

	/**
	 * Valida los campos del DTO a insertar y si correcto lo salva en BD
	 *
	 * @param dto a insertar
	 * @return los posibles errores
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	public ResultadoDTO validateAndSave(final DTO dto) throws ValidationException {
		LOG.trace("INICIO");
		ResultadoDTO resultado = new ResultadoDTO();
		// validate returns null in this class, so real checks exist only in subclasses that
		// override it.
		resultado.setErroresDetectados(validate(dto));
		// Nothing is converted or stored unless the result reports no errors.
		if (resultado.esCorrecto()) {
			Entity entity = getConverter().convert(dto, new ContextConverter());
			entity = getRepository().saveAndFlush(entity);
			dto.setBaseId(entity.getId());
		}
		LOG.trace("FIN");
		return resultado;
	}

	/**
	 * Borra en bd data jpa
	 *
	 * @param id
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	public void delete(final Long id) {
		LOG.trace("INICIO");
		getRepository().deleteById(id);
		// Flushes so the delete, and any constraint failure, happens within this call.
		getRepository().flush();
		LOG.trace("FIN");
	}

	/**
	 * Modifica registro en BD de data jpa
	 *
	 * @param dto
	 */
	@Transactional
	public void modify(final DTO dto) {
		LOG.trace("INICIO");
		Entity entity = getConverter().convert(dto, new ContextConverter());
		getRepository().saveAndFlush(entity);
		LOG.trace("FIN");
	}

	/**
	 * Funcion para sacar los no eliminados
	 * 
	 * @param lista
	 * @return
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public List<DTO> listaNoEliminadas(final List<DTO> lista) {
		LOG.trace("INICIO");
		List<DTO> dtos = new ArrayList<>();
		if (lista != null) {
			for (DTO dto : lista) {
				// Records in state "EL" are dropped, and so are records with a null state.
				if (dto.getEstado() != null && !dto.getEstado().equals("EL")) {
					dtos.add(dto);
				}
			}
		}
		LOG.trace("FIN");
		return dtos;
	}

	/**
	 * Generico para obtener el objeto por su id de una colección de DTO
	 * 
	 * @param lista
	 * @param id
	 * @return
	 */
	public DTO obtenerElementoPorID(final List<DTO> lista, final Long id) {
		LOG.trace("INICIO");
		DTO resultado = null;
		if (lista != null) {
			for (DTO dto : lista) {
				// If several elements share the id, the last one in the list is returned.
				if (dto.getBaseId().equals(id)) {
					resultado = dto;
				}
			}
		}
		LOG.trace("FIN");
		return resultado;
	}

	/**
	 * Para validar en cada tabla, no existe validacion general
	 * 
	 * @param elemento
	 * @throws ValidationException
	 */
	public List<MensajeValidacionDTO> validate(final DTO elemento) throws ValidationException {
		// Per-table hook for subclasses that need validation.
		return null;
	}

	/**
	 * validaciones fechas genericas
	 * 
	 * @param nuevaRegistroDTO
	 * @param listadoDTO
	 * @param mensajeEspecifico
	 * @param realizarValidacionesEspeciales
	 * @return
	 * @throws ValidationException
	 */
	public List<MensajeValidacionDTO> validateFechasYRangos(final DTO nuevaRegistroDTO, List<DTO> listadoDTO,
			String mensajeEspecifico, boolean realizarValidacionesEspeciales) throws ValidationException {
		LOG.trace("INICIO");
		List<MensajeValidacionDTO> mensajes = new ArrayList<>();

		// --------------------------------------
		// Validaciones generales, obligatorios...
		// --------------------------------------
		// Fechas
		Utils.validaObligatorioDTO("Fecha de alta", nuevaRegistroDTO.getFechaAlta(), mensajes);
		Utils.validaFecha("Fecha de baja", nuevaRegistroDTO.getFechaBaja(), mensajes);
		Utils.validaFecha("Fecha de alta", nuevaRegistroDTO.getFechaAlta(), mensajes);
		if (Utils.validaAposteriorFechaB(nuevaRegistroDTO.getFechaAlta(), nuevaRegistroDTO.getFechaBaja())) {
			mensajes.add(new MensajeValidacionDTO("Fecha de alta", "No puede ser posterior a la fecha de baja"));
		}

		// Overlap checks run only when requested, when the basic date checks passed and when a
		// list is given. The loop stops at the first message, so at most one overlap is reported.
		if (realizarValidacionesEspeciales && CollectionUtils.isEmpty(mensajes)
				&& listadoDTO != null) {
			for (final Iterator<DTO> it = listadoDTO.iterator(); it.hasNext()
					&& CollectionUtils.isEmpty(mensajes);) {
				try {
					comprobacionRangoFechas(nuevaRegistroDTO, it.next(), mensajes, mensajeEspecifico);
				} catch (ParseException e) {
					// Date parse failures reach the caller as ValidationException.
					throw new ValidationException(e);
				}
			}
		}

		LOG.trace("FIN");
		return mensajes;
	}

	/**
	 * Validacion generica de rango entre fechas en DTO genericos
	 * 
	 * @param nuevaRegistroDTO
	 * @param registroExistente
	 * @param mensajes
	 * @param mensajeEspecifico
	 * @throws ParseException
	 */
	private void comprobacionRangoFechas(final DTO nuevaRegistroDTO, DTO registroExistente, List<MensajeValidacionDTO> mensajes,
			String mensajeEspecifico) throws ParseException {
		LOG.trace("INICIO");

		// Existing records in state "EL" never conflict.
		if (!registroExistente.getEstado().equals("EL")) {
			// Four cases, depending on whether the existing record and the new one each have a
			// fecha de baja. Open-ended records are compared by fecha de alta only. Closed ones
			// are compared with validarFechaEnRangoAB against the existing range, and the existing
			// fecha de alta against the new range.
			if (registroExistente.getFechaBaja() == null) {
				if (nuevaRegistroDTO.getFechaBaja() == null) {
					if (Utils.validaAposteriorFechaB(nuevaRegistroDTO.getFechaAlta(), registroExistente.getFechaAlta())) {
						mensajes.add(new MensajeValidacionDTO(null, mensajeEspecifico));
					} else {
						if (Utils.validaAposteriorFechaB(registroExistente.getFechaAlta(), nuevaRegistroDTO.getFechaAlta())) {
							mensajes.add(new MensajeValidacionDTO(null,
									"Es necesario una fecha de baja para el registro"));
						}
					}
				} else {

					if (Utils.validaAposteriorFechaB(nuevaRegistroDTO.getFechaBaja(), registroExistente.getFechaAlta())
							|| Utils.validaAposteriorFechaB(nuevaRegistroDTO.getFechaAlta(), registroExistente.getFechaAlta())) {
						mensajes.add(new MensajeValidacionDTO(null, mensajeEspecifico));
					}
				}
			} else {
				if (nuevaRegistroDTO.getFechaBaja() == null) {
					if (Utils.validarFechaEnRangoAB(nuevaRegistroDTO.getFechaAlta(), registroExistente.getFechaAlta(),
							registroExistente.getFechaBaja())) {
						mensajes.add(new MensajeValidacionDTO(null, mensajeEspecifico));
					} else {
						if (Utils.validaAposteriorFechaB(registroExistente.getFechaAlta(), nuevaRegistroDTO.getFechaAlta())) {
							mensajes.add(new MensajeValidacionDTO(null,
									"Es necesario una fecha de baja para el registro"));
						}
					}

				} else {
					if (Utils.validarFechaEnRangoAB(nuevaRegistroDTO.getFechaAlta(), registroExistente.getFechaAlta(),
							registroExistente.getFechaBaja())
							|| Utils.validarFechaEnRangoAB(nuevaRegistroDTO.getFechaBaja(), registroExistente.getFechaAlta(),
									registroExistente.getFechaBaja())
							|| Utils.validarFechaEnRangoAB(registroExistente.getFechaAlta(), nuevaRegistroDTO.getFechaAlta(),
									nuevaRegistroDTO.getFechaBaja())) {
						mensajes.add(new MensajeValidacionDTO(null, mensajeEspecifico));
					}
				}
			}
		}
		LOG.trace("FIN");
	}

	/**
	 * Metodo genérico para buscar elementos paginados
	 * 
	 * @param filtros
	 * @param first
	 * @param pageSize
	 * @param sortField
	 * @param sortOrder
	 * @return
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public List<?> buscarElementosPaginados(Map<String, Object> filtros, int first, int pageSize, String sortField,
			String sortOrder) {
		LOG.trace("INICIO");
		List<Entity> lista = new ArrayList<>();
		BaseSpecification<Entity> specification = new BaseSpecification<>();

		// Converts a row offset to a page index by integer division. For example, first=45 and
		// pageSize=20 give page 2. A pageSize of 0 throws ArithmeticException before the try
		// block.
		int page = first / pageSize;
		if (filtros != null) {
			specification = buscadorEntityPaginado(filtros);
		}

		try {
			if (StringUtils.isBlank(sortField)) {
				Page<Entity> entityPage = getRepositorySpecification().findAll(specification,
						PageRequest.of(page, pageSize));
				lista = entityPage.getContent();
			} else {
				PageRequest filtroColumnas = this.getFiltroColumnas(sortOrder, sortField, page, pageSize);
				// Sin orden reconocido el servicio devuelve null: la página va sin ordenar.
				Page<Entity> entityPage = getRepositorySpecification().findAll(specification,
						filtroColumnas != null ? filtroColumnas : PageRequest.of(page, pageSize));
				lista = entityPage.getContent();
			}
		} catch (Exception e) {
			LOG.debug(e.getMessage());
			throw e;
		}

		List<DTO> listaDto = getConverter().convertListDTO(lista, new ContextConverter());

		LOG.trace("FIN");
		return this.tratamientoListaResultados(listaDto);
	}

	/**
	 * Método que devuelve el número de elementos paginados
	 * 
	 * @param filtros
	 * @return
	 */
	public Long numeroElementos(Map<String, Object> filtros) {
		LOG.trace("INICIO");
		BaseSpecification<Entity> specification = new BaseSpecification<>();
		if (filtros != null) {
			specification = buscadorEntityPaginado(filtros);
		}

		LOG.trace("FIN");
		// Uses the same specification as buscarElementosPaginados, so the count matches the paged
		// search.
		return getRepositorySpecification().count(specification);
	}
}
