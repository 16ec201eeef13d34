/*
 * Maps between the RegistroPues entity and RegistroPuesDTO as a Spring component built on the
 * shared base converter. Only the two instance factories have bodies: each writes an INICIO and a
 * FIN trace line and returns a fresh object, while the two attribute-copy overrides write no
 * fields on their targets.
 */
package es.ja.chie.backoffice.business.converter.impl.registropues;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.registropues.RegistroPuesConverter;
import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.model.entity.impl.RegistroPues;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

/**
 * Converter del modelo RegistroPues.
 *
 */
@Component
public class RegistroPuesConverterImpl extends BaseConverterImpl<RegistroPues, RegistroPuesDTO>
		implements RegistroPuesConverter {

	/**
	 * Class-scoped commons-logging logger, used here only for the INICIO/FIN trace pairs in the
	 * factory methods.
	 */
	private static final Log LOG = LogFactory.getLog(RegistroPuesConverterImpl.class);

	@Override
	public RegistroPuesDTO crearInstanciaDTO() {
		// Both markers are logged before the object is created, so the trace pair marks entry to
		// the factory rather than bracketing any work.
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new RegistroPuesDTO();
	}

	@Override
	public RegistroPues crearInstanciaEntity() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new RegistroPues();
	}

	@Override
	public void setAtributosDTO(RegistroPues entity, RegistroPuesDTO dto, ContextConverter context) {
	}

	@Override
	public void setAtributosEntity(RegistroPuesDTO dto, RegistroPues entity, ContextConverter context) {
	}

}
