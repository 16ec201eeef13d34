/*
 * Supplies the header side of the walk: each leaf field appends its NameValueExport name if
 * annotated, else its field name, with the first letter capitalised.
 */
package es.ja.chie.backoffice.business.export;

import es.ja.chie.backoffice.dto.annotations.NameValueExport;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NombreCampoExportacion extends Exportacion {

    private static final Log LOG = LogFactory.getLog(NombreCampoExportacion.class);

    @Override
    protected void tratamientoEspecifico(final Object dto, 
    		final List<Object> campos, final Field atributo) {

    	LOG.trace("INICIO");
        // For example, a field nif without the annotation adds Nif.
        if (atributo.isAnnotationPresent(NameValueExport.class)) {
			campos.add(StringUtils
					.capitalize(atributo.getAnnotation(NameValueExport.class).name()));
		} else {
			campos.add(StringUtils.capitalize(atributo.getName()));
		}
    	LOG.trace("FIN");
    }

}
