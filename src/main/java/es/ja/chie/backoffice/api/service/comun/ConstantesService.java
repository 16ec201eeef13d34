package es.ja.chie.backoffice.api.service.comun;

/**
 * Constantes del perfil activo de la aplicación.
 */
public interface ConstantesService {

	Object getConstante(String constante);

	String getConstanteStr(String constante);

	Integer getConstanteInt(String constante);

	Boolean getConstanteBoolean(String constante);

	/**
	 * Vuelve a cargar las constantes.
	 */
	void reload();
}
