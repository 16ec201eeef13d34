package es.ja.chie.backoffice.api.service.comun;

/**
 * Escritura en el log de la aplicación.
 */
public interface LogService {

	void debug(String msg);

	void error(String msg);

	void info(String msg);

	void warn(String msg);

	void trace(String msg);
}
