// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.sql;

/** Operador que une las expresiones de una {@link ClausulaWhere}. */
public enum OperadorLogico {
	AND, OR
}
