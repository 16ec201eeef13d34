// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.trapi.trapiui.tpo;

/** Dato de un componente (el proyecto solo nombra el tipo). */
public class TrDatoComponente {
}
