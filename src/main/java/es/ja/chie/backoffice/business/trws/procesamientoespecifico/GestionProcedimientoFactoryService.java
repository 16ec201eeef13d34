package es.ja.chie.backoffice.business.trws.procesamientoespecifico;

/**
 * The implementation returns null for a type with no specific processing, so callers must check
 * for it.
 */
public interface GestionProcedimientoFactoryService {

	/**
	 * Obtiene el servicio de gestión de procedimiento correspondiente al tipo de procedimiento solicitado
	 *
	 * @param tipoProcedimiento tipo de procedimiento
	 *
	 * @return Clase de implementación
	 */
	es.ja.chie.backoffice.api.trws.procesamientoespecifico.GestionProcedimientoService obtenerClaseGestionProcedimiento(String tipoProcedimiento);

}
