// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.sql;

/** Sentido de ordenación de una {@link ClausulaOrderBy}. */
public enum OperadorOrderBy {
	ASCENDENTE
}
