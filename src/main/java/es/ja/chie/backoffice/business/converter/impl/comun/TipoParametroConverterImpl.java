/*
 * Maps between the TipoParametro entity and TipoParametroDTO through the generic
 * BaseConverterImpl, and supplies only new empty instances of each type. Both attribute hooks have
 * empty bodies, so this class itself copies no field in either direction.
 */
package es.ja.chie.backoffice.business.converter.impl.comun;

import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.comun.TipoParametroConverter;
import es.ja.chie.backoffice.dto.comun.TipoParametroDTO;
import es.ja.chie.backoffice.model.entity.impl.TipoParametro;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so it can be injected wherever a TipoParametroConverter is needed.
 */
@Configuration
@Component
public class TipoParametroConverterImpl extends BaseConverterImpl<TipoParametro, TipoParametroDTO>
		implements TipoParametroConverter {
	private static final Log LOG = LogFactory.getLog(TipoParametroConverterImpl.class);

	/**
	 * Fixed id for Java serialization; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 3072738337526994626L;

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl#
	 * crearInstanciaDTO()
	 */
	@Override
	public TipoParametroDTO crearInstanciaDTO() {
		// Entry and exit are logged back to back and appear only when trace logging is enabled for
		// this class.
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new TipoParametroDTO();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl#
	 * crearInstanciaEntity()
	 */
	@Override
	public TipoParametro crearInstanciaEntity() {

		LOG.trace("INICIO");
		LOG.trace("FIN");
		// A fresh object is made on each call, so no two conversions share an entity instance.
		return new TipoParametro();

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl#
	 * setAtributosDTO(es.ja.chie.backoffice.model.entity.BaseEntity,
	 * es.ja.chie.backoffice.dto.comun.BaseDTO,
	 * es.ja.chie.backoffice.business.converter.comun.ContextConverter)
	 */
	@Override
	public void setAtributosDTO(TipoParametro entity, TipoParametroDTO tipoParametroDTO, ContextConverter context) {

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl#
	 * setAtributosEntity(es.ja.chie.backoffice.dto.comun.BaseDTO,
	 * es.ja.chie.backoffice.model.entity.BaseEntity,
	 * es.ja.chie.backoffice.business.converter.comun.ContextConverter)
	 */
	@Override
	public void setAtributosEntity(TipoParametroDTO tipoParametroDTO, TipoParametro entity, ContextConverter context) {

	}

}
