package es.ja.chie.backoffice.dto.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import es.ja.chie.backoffice.api.constants.ConstantesAccionesControlPermisos;

/**
 * Marca un método cuya llamada se guarda en la auditoría.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Audit {

	/**
	 * Acción auditada.
	 */
	ConstantesAccionesControlPermisos accion();

	/**
	 * Éxito que se guarda cuando el método termina sin excepción.
	 */
	boolean exito() default true;
}
