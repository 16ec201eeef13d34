// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

/** Componente de un procedimiento (el proyecto solo nombra el tipo). */
public class TrComponente {
}
