/*
 * Supplies the value side of the walk: each leaf field's value is read through its get getter and
 * appended, with Boolean wrapper values turned into text.
 */
package es.ja.chie.backoffice.business.export;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValoresCampoExportacion extends Exportacion {

    private static final Log LOG = LogFactory.getLog(ValoresCampoExportacion.class);

    @Override
    protected void tratamientoEspecifico(final Object dto, 
    		final List<Object> campos, final Field atributo) throws IllegalAccessException, IllegalArgumentException, 
    		InvocationTargetException, NoSuchMethodException, SecurityException {

    	LOG.trace("INICIO");
        // A missing getter or a failing call propagates to obtenerDatosExcel, which logs it, so
        // nothing is added for this field.
        final Method method = dto.getClass()
                .getMethod("get" + StringUtils.capitalize(atributo.getName()));

        Object result = method.invoke(dto);

        // Only the Boolean wrapper type is converted: true gives SÍ, false gives NO and null gives
        // an empty string. A primitive boolean field, and null values of other types, are appended
        // unchanged.
        if (atributo.getType().equals(Boolean.class)) {
            if (result == null) {
                result = "";
            } else if (result.equals(true)) {
                result = "S\u00cd";
            } else {
                result = "NO";
            }
        }
        campos.add(result);

    	LOG.trace("FIN");
    }
}
