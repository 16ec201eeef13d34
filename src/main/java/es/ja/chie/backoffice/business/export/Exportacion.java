/*
 * Flattens an object graph into one list by reflection, in a depth-first walk over each object's
 * declared fields. Fields of simple types are handed to the abstract tratamientoEspecifico, where
 * a subclass appends either a column name or a value. Other fields are read through their getter
 * and walked in turn, and List fields have each element walked. The list passed down is the only
 * shared state, so entries land in walk order.
 */
package es.ja.chie.backoffice.business.export;

import es.ja.chie.backoffice.dto.annotations.NotValueExport;
import es.ja.chie.backoffice.dto.enums.Huso;
import es.ja.chie.backoffice.dto.enums.PeriodoLegalizacion;
import es.ja.chie.backoffice.dto.enums.Sexo;
import es.ja.chie.backoffice.dto.enums.TipoSolicitud;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Exportacion {

    private static final Log LOG = LogFactory.getLog(Exportacion.class);

    /**
     * Appends entries for the leaf fields of dto and of everything reachable from it. A null dto
     * adds nothing, which is where the walk stops at a null nested object. A reflection error on
     * one field is logged inside the loop, and the walk goes on with the next field.
     */
    public void obtenerDatosExcel(final Object dto, final List<Object> campos)
            throws IllegalAccessException, IllegalArgumentException, 
            InvocationTargetException, NoSuchMethodException,
            SecurityException {

    	LOG.trace("INICIO");
        
        if (dto == null) {
            LOG.info("El objeto es nulo. Salimos de obtenerDatosExcel");
            return;
        }

        Method method;

        // Only fields declared by the runtime class itself are visited; inherited fields are not.
        for (final Field atributo : dto.getClass().getDeclaredFields()) {
            if (atributo.getName().equals("serialVersionUID")) {
                continue;
            }
            try {
            	// Fields carrying NotValueExport enter this branch but match neither inner case,
            	// so they and anything beneath them are skipped, whatever their type.
            	if(esObjeto(atributo)
            			|| atributo.isAnnotationPresent(NotValueExport.class)) {

            		if(atributo.getType().equals(List.class)
            				&& !atributo.isAnnotationPresent(NotValueExport.class)) {

        				meterValoresListExcel(dto, atributo, campos);
        				
        			}else {
        				if(!atributo.isAnnotationPresent(NotValueExport.class)) {

	            			// The getter is found by name: a field direccion gives getDireccion. A
	            			// field without such a public method throws here, and the field is
	            			// logged and skipped.
	            			method = dto.getClass().getMethod("get" 
	            				+ StringUtils.capitalize(atributo.getName()));
	            			
	            			obtenerDatosExcel(method.invoke(dto), campos);
        				}
        			}
            		
            	} else {
            		tratamientoEspecifico(dto, campos, atributo);
                		
            	}

            } catch (final NoSuchMethodException | SecurityException | 
            		IllegalAccessException | IllegalArgumentException 
            		| InvocationTargetException e) {
                LOG.error("Error al recorrer el objeto: " + e.getMessage());
            }
        }
        
        LOG.trace("FIN");
    }

    /**
     * Primitives, their wrappers, String, the three date types and the four listed enums count as
     * leaves. Any other type, such as a List or another enum, is treated as a nested object.
     */
    private boolean esObjeto(final Field atributo) {
    	LOG.trace("INICIO");
        if (ClassUtils.isPrimitiveOrWrapper(atributo.getType())
                || atributo.getType().equals(String.class)
                || atributo.getType().equals(Date.class)
                || atributo.getType().equals(LocalDate.class)
                || atributo.getType().equals(LocalDateTime.class)
                || atributo.getType().equals(Sexo.class)
                || atributo.getType().equals(TipoSolicitud.class)
                || atributo.getType().equals(PeriodoLegalizacion.class)
                || atributo.getType().equals(Huso.class)){
            LOG.trace("FIN");
        	return false;
        }

        LOG.trace("FIN");
        return true;
    }

    /**
     * Walks each element of a List field in index order, appending each element's entries after
     * the previous element's. For example, two DTOs with three leaf fields each add six entries.
     */
    @SuppressWarnings("unchecked")
	private void meterValoresListExcel(final Object dto, final Field atributo,
            final List<Object> valores) {

    	LOG.trace("INICIO");
    	
        Method method;
        
        try {
            method = dto.getClass().getMethod("get" 
                + StringUtils.capitalize(atributo.getName()));

            // A null list adds no entries, like a null nested object.
            final List<?> elementos = (List<?>) method.invoke(dto);
            final Integer numeroElementos = elementos == null ? 0 : elementos.size();

            for (int i = 0; i < numeroElementos; i++) {
                obtenerDatosExcel(elementos.get(i), valores);
            }

        } catch (NoSuchMethodException 
        		| SecurityException 
        		| IllegalAccessException 
        		| IllegalArgumentException 
        		| InvocationTargetException e) {
            LOG.error(e.getMessage());
        }

    	LOG.trace("FIN");
    }
    
    /**
     * Called once for every leaf field the walk reaches, together with the object that owns it. An
     * implementation appends that field's contribution to campos. Any exception it throws is
     * caught and logged by obtenerDatosExcel.
     */
    protected abstract void tratamientoEspecifico(final Object dto, 
    		final List<Object> campos, final Field atributo)
    		throws IllegalAccessException, IllegalArgumentException, 
    		InvocationTargetException, NoSuchMethodException, SecurityException;

}
