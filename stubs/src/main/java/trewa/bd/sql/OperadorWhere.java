// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.sql;

/** Operadores de comparación de una {@link ClausulaWhere}. */
public enum OperadorWhere {
	/** Igualdad de la forma textual del campo. */
	OP_IGUAL,
	/** LIKE de SQL sin distinguir mayúsculas ("%" y "_" son comodines). */
	OP_LIKE_IGNORE_CASE
}
