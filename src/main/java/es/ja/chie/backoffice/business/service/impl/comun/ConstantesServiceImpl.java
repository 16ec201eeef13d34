/*
 * Serves configuration values as objects, strings, integers or booleans from a static Properties
 * map shared by all instances. The map is filled by init from the resource bundle named
 * "application-" followed by the active profile, and reload clears it and calls init again.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import es.ja.chie.backoffice.api.service.comun.ConstantesService;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.annotation.PostConstruct;

import lombok.Data;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
@Data
public class ConstantesServiceImpl implements ConstantesService {
	
	private static final Log LOG = LogFactory.getLog(ConstantesServiceImpl.class);
	
	/**
	 * Read once when the class loads, from the spring.profiles.active key of the application
	 * bundle; a missing bundle or key makes class initialization fail.
	 */
	private static final String PERFIL = ResourceBundle.getBundle("application").getString("spring.profiles.active");
	
	private static Properties propiedades;

	@Override
	public synchronized Object getConstante(String constante) {
		LOG.trace("INICIO");
		LOG.trace("FIN");

		return propiedades.getProperty(constante);
	}

	@Override
	public synchronized String getConstanteStr(String constante) {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return propiedades.getProperty(constante);
	}

	@Override
	public synchronized Integer getConstanteInt(String constante) {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		// A missing key gives null, and Integer.valueOf then throws NumberFormatException, as it
		// does for any text that is not a whole number.
		return Integer.valueOf(propiedades.getProperty(constante));
	}

	@Override
	public synchronized Boolean getConstanteBoolean(String constante) {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		// A missing key, or any text other than "true" ignoring case, yields false.
		return Boolean.valueOf(propiedades.getProperty(constante));
	}

	@Override
	public synchronized void reload() {
		LOG.trace("INICIO");
		// Cleared first because init only loads while the map is null.
		propiedades = null;
		init();
		LOG.trace("FIN");
	}
	
	@PostConstruct
	private static void init() {
		LOG.trace("INICIO");
		if (propiedades == null) {
			propiedades = new Properties();
			ResourceBundle rb = ResourceBundle.getBundle("application-" + PERFIL);
			Enumeration<String> e = rb.getKeys();
			while (e.hasMoreElements()) {
				String key = e.nextElement();
				String value = rb.getString(key);
				propiedades.put(key, value);
			}
		}
		LOG.trace("FIN");
	}

	
}
