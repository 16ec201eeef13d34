// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.ext;

/** Base de las clases de condiciones que el motor instancia por su nombre. */
public class TrAccesoUI {
}
