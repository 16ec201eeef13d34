/*
 * Declares an empty interface with no methods in this package.
 */
package es.ja.chie.backoffice.business.trws.procesamientoespecifico;

public interface GestionProcedimientoService {
}
