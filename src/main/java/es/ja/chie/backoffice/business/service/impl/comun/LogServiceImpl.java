/*
 * Passes messages straight to a commons-logging Log named after this class, one method per level;
 * what is written depends on the level configured for that category.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import es.ja.chie.backoffice.api.service.comun.LogService;

import lombok.Data;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
@Data
public class LogServiceImpl implements LogService {
	
	private static final Log LOG = LogFactory.getLog(LogServiceImpl.class);

	/**
	 * The methods are final, so subclasses cannot change the delegation.
	 */
	@Override
	public final void debug(final String msg) {
		LOG.debug(msg);
	}

	@Override
	public final void error(final String msg) {
		LOG.error(msg);
	}

	@Override
	public final void info(final String msg) {
		LOG.info(msg);
	}

	@Override
	public final void warn(final String msg) {
		LOG.warn(msg);
	}

	@Override
	public final void trace(final String msg) {
		LOG.trace(msg);
	}
}
