/*
 * Converts between the Contador entity and ContadorDTO in both directions. The inherited
 * ObjetoTramitableConverterImpl logic maps the shared fields first. This class then adds the
 * address through DireccionConverter and the administrative document list through
 * DocumentoAdmConverter. Both converters are injected by Spring, and each conversion passes the
 * caller's ContextConverter on to them.
 */
package es.ja.chie.backoffice.business.converter.impl.modelado;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.modelado.ContadorConverter;
import es.ja.chie.backoffice.business.converter.modelado.DireccionConverter;
import es.ja.chie.backoffice.business.converter.modelado.DocumentoAdmConverter;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Contador;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class ContadorConverterImpl extends ObjetoTramitableConverterImpl<Contador, ContadorDTO>
		implements ContadorConverter {

	/**
	 * Converts the administrative document list, element by element, in both directions.
	 */
	@Autowired
	private DocumentoAdmConverter documentoAdmConverter;

	@Autowired
	private DireccionConverter direccionConverter;

	private static final long serialVersionUID = -5865243675032019704L;

	/**
	 * Constante logger.
	 */
	private static final Log LOG = LogFactory.getLog(ContadorConverterImpl.class);

	/**
	 * Returns a new, empty DTO each call; no attributes are copied here.
	 */
	@Override
	public ContadorDTO crearInstanciaDTO() {
		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Reclamación Converter)");

		LOG.trace("FIN");
		return new ContadorDTO();

	}

	/**
	 * Returns a new, empty entity each call; no attributes are copied here.
	 */
	@Override
	public Contador crearInstanciaEntity() {
		LOG.trace("INICIO - Iniciar establecimiento de atributos Entity (Reclamación Converter)");

		LOG.trace("FIN");
		return new Contador();
	}

	@Override
	public void setAtributosDTO(Contador entity, ContadorDTO dto, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos DTO (Reclamación Converter)");
		// The superclass fills the inherited fields before the address and documents are added, so
		// the two parts stay separate.
		super.setAtributosDTO(entity, dto, context);
		dto.setDireccion(direccionConverter.convert(entity.getDireccion(), context));
		dto.setDocumentosAdm(documentoAdmConverter.convertListDTO(entity.getDocumentosAdm(), context));
		LOG.trace("FIN");
	}

	@Override
	public void setAtributosEntity(ContadorDTO dto, Contador entity, ContextConverter context) {
		LOG.trace("INICIO - Iniciar establecimiento de atributos Entity (Reclamación Converter)");

		super.setAtributosEntity(dto, entity, context);
		entity.setDireccion(direccionConverter.convert(dto.getDireccion(), context));
		// This mirrors setAtributosDTO: convertListEntity is used here and convertListDTO in the
		// other direction.
		entity.setDocumentosAdm(documentoAdmConverter.convertListEntity(dto.getDocumentosAdm(), context));
		LOG.trace("FIN");
	}

	/**
	 * Because the method is final, subclasses cannot change it; it adds the same two fields that
	 * setAtributosDTO adds.
	 */
	@Override
	public final ContadorDTO convertDatosBasicos(Contador entity, ContextConverter context) {
		LOG.trace("INICIO");
		
		ContadorDTO dto = super.convertDatosBasicos(entity, context);
		dto.setDireccion(direccionConverter.convert(entity.getDireccion(), context));
		dto.setDocumentosAdm(documentoAdmConverter.convertListDTO(entity.getDocumentosAdm(), context));
		
		LOG.trace("FIN");
		
		return dto;
	}

}
