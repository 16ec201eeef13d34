/*
 * Flattens Contador records into spreadsheet rows of Celda values. convertContador turns the DTOs
 * into entities through ContadorConverter and passes each one to convertMapContador. That method
 * loads an attribute list from a JSON mapping file and reads each listed attribute by calling its
 * getter reflectively. Each attribute yields one cell, except nested objects such as Solicitante
 * or Firma, which yield a group of cells that convertMap builds from that object's own mapping
 * file. convertMap follows getters up to three levels deep, replaces CodProvincia and CodMunicipio
 * values with names obtained from TrewaService, and prints booleans as SI or NO. Any file or
 * reflection error is rethrown as EntityToFilaConvertException.
 */
package es.ja.chie.backoffice.business.converter.impl.comun;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.comun.FilaConverter;
import es.ja.chie.backoffice.business.converter.modelado.ContadorConverter;
import es.ja.chie.backoffice.business.utils.LectorFicheroValidacion;
import es.ja.chie.backoffice.dto.comun.Celda;
import es.ja.chie.backoffice.dto.comun.Fila;
import es.ja.chie.backoffice.dto.exceptions.EntityToFilaConvertException;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Contador;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class FilaConverterImpl implements FilaConverter {


    /**
     * Names of the JSON mapping files handed to LectorFicheroValidacion; which attributes are
     * read, and the order of their cells, come from these files.
     */
    private static final String NOMBRE_FICHERO_MAPA_FILA_AUTOCONSUMO_DTO = "map_fila_entity_autoconsumo.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_CONTADOR_DTO = "map_fila_entity_contador.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_PERSONA_DTO = "map_fila_entity_persona.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_VEA_DTO = "map_fila_entity_vea.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_INSTALACION_DTO = "map_fila_entity_instalacion.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_MODALIDAD_DTO = "map_fila_entity_modalidad.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_DIRECCION_DTO = "map_fila_entity_direccion.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_FIRMA_DTO = "map_fila_entity_firma.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_DOCUMENTACION_DTO = "map_fila_entity_documentacion.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_DATOSIDENTIFICACION_DTO = "map_fila_entity_datosIdentificacionEdificio.json";

    private static final String NOMBRE_FICHERO_MAPA_FILA_DECLARACION_DTO = "map_fila_entity_declaracion.json";

    /**
     * Turns the DTO list into Contador entities first, because the reflective getters are looked
     * up on the entity class.
     */
    @Autowired
    private ContadorConverter contadorConverter;

    /**
     * Resolves province and municipality codes to names inside convertMap.
     */
    @Autowired
    private TrewaService trewaService;

    private static final Log LOG = LogFactory.getLog(FilaConverterImpl.class);


    /**
     * Shares the caller's context with the entity conversion. The result is always a list, empty
     * when there are no contadores.
     */
    @Override
    public List<Fila> convertContador(List<ContadorDTO> contadoresDTO, ContextConverter context)
            throws EntityToFilaConvertException {
        LOG.trace("INICIO");

        List<Fila> filas = new ArrayList<>();
        List<Contador> contadores = contadorConverter.convertListEntity(contadoresDTO, context);
        // convertListEntity returns null for null or empty input, so that case is treated as an
        // empty list.
        for (Contador contador : contadores != null ? contadores : new ArrayList<Contador>()) {
            Fila fila = convertMapContador(contador);
            filas.add(fila);
        }
        LOG.trace("FIN");
        return filas;
    }

    /**
     * Each mapping key leads to one call of "get" plus the attribute name from the file, so the
     * file must use the getter's suffix exactly; for example, an attribute Firma invokes
     * getFirma(). getMethod finds only public methods. Attributes Solicitante, Representante,
     * EntregaVea, Documentacion, DatosIdentificacionEdificio, Declaracion and Firma expand into
     * several cells from their own files. Any other value becomes a single cell as returned, with
     * no Boolean or code translation.
     */
    @Override
    public Fila convertMapContador(Contador contador) throws EntityToFilaConvertException{
        LOG.trace("INICIO");

        LectorFicheroValidacion lectorFicheroValidacion = null;

        Fila fila = new Fila();
        List<Celda> celdas = new ArrayList<Celda>();

        try {
            // A new LectorFicheroValidacion is built for every Contador converted.
            lectorFicheroValidacion = new LectorFicheroValidacion(NOMBRE_FICHERO_MAPA_FILA_CONTADOR_DTO);

            // Cell order follows the iteration order of the key set returned by getMapAtributos.
            for (String key : lectorFicheroValidacion.getMapAtributos().keySet()) {
                String atributo = lectorFicheroValidacion.getNombreAtributo(key);

                Method method = contador.getClass().getMethod("get" + atributo);
                Object valor = method.invoke(contador);

                if (atributo.equals("Solicitante") || atributo.equals("Representante")) {
                     celdas.addAll(this.convertMap(valor, NOMBRE_FICHERO_MAPA_FILA_PERSONA_DTO));
                } else if (atributo.equals("EntregaVea")) {
                    celdas.addAll(this.convertMap(valor, NOMBRE_FICHERO_MAPA_FILA_VEA_DTO));
                } else if (atributo.equals("Documentacion")) {
                    celdas.addAll(this.convertMap(valor, NOMBRE_FICHERO_MAPA_FILA_DOCUMENTACION_DTO));
                } else if (atributo.equals("DatosIdentificacionEdificio")) {
                    celdas.addAll(this.convertMap(valor, NOMBRE_FICHERO_MAPA_FILA_DATOSIDENTIFICACION_DTO));
                } else if (atributo.equals("Declaracion")) {
                    celdas.addAll(this.convertMap(valor, NOMBRE_FICHERO_MAPA_FILA_DECLARACION_DTO));
                } else if (atributo.equals("Firma")) {
                    celdas.addAll(this.convertMap(valor, NOMBRE_FICHERO_MAPA_FILA_FIRMA_DTO));
                } else {
                    celdas.add(new Celda(valor));
                }
            }
            fila.setCeldas(celdas);
        } catch (IOException e) {
            // Only the cause's message is logged; the thrown exception carries a fixed text, here
            // and in the catches below.
            LOG.error("Error al cargar el fichero de validaciones: "+e.getMessage());
            throw new EntityToFilaConvertException("Error al cargar el fichero de validaciones");
        } catch(NoSuchMethodException e) {
            LOG.error("No existe el método de acceso a los datos: "+e.getMessage());
            throw new EntityToFilaConvertException("No existe el método de acceso a los datos");
        }catch (SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            LOG.error("Error al acceder al método de acceso a datos: "+e.getMessage());
            throw new EntityToFilaConvertException("Error al acceder al método de acceso a datos");
        }catch(Exception e) {
            // Any exception not matched above is rethrown with a generic message, so callers only
            // ever see EntityToFilaConvertException.
            LOG.error("Error al convertir la entidad a Fila: "+e.getMessage());
            throw new EntityToFilaConvertException("Error en la conversión de los expedientes.");
        }

        LOG.trace("FIN");
        return fila;
    }

    /**
     * Returns one cell per key of the mapping file at ruta, whatever the object holds, so nested
     * groups keep a fixed width and later columns stay aligned.
     */
    public List<Celda> convertMap(Object objeto, String ruta) throws EntityToFilaConvertException{
        LOG.trace("INICIO");

        LectorFicheroValidacion lectorFicheroValidacion = null;

        List<Celda> celdas = new ArrayList<Celda>();
        // Keeps the raw province code seen earlier in this call so that a later CodMunicipio can
        // be resolved. It starts as null on every call, so a municipality key that comes before
        // the province key, or appears with no province key, keeps its raw code.
        String codProvincia = null;

        try {
            lectorFicheroValidacion = new LectorFicheroValidacion(ruta);


            for (String key : lectorFicheroValidacion.getMapAtributos().keySet()) {

                if (objeto != null) {
                    String atributo = lectorFicheroValidacion.getNombreAtributo(key);
                    // A key can go up to three getters deep. For example, attribute A, level 2 B
                    // and level 3 C read getA().getB().getC(). Level 3 is read only when its name
                    // is non-empty, and level 2 likewise. A null first level leaves the cell null.
                    String atributoNivel2 = lectorFicheroValidacion.getNombreAtributo2(key);
                    String atributoNivel3 = lectorFicheroValidacion.getNombreAtributo3(key);


                    Method method = objeto.getClass().getMethod("get" + atributo);
                    Object valor = method.invoke(objeto);

                    // Level 3 is tested first because a three-level path also needs the level-2
                    // getter. Both level names from the file must be non-null, since equals is
                    // called on them.
                    if(valor != null && !atributoNivel3.equals("")) {
                        Method metodoNivel2 = valor.getClass().getMethod("get"+atributoNivel2);
                        valor = metodoNivel2.invoke(valor);
                        Method metodoNivel3 = valor.getClass().getMethod("get"+atributoNivel3);
                        valor = metodoNivel3.invoke(valor);
                    } else if(valor != null && !atributoNivel2.equals("")) {
                        Method metodoNivel2 = valor.getClass().getMethod("get"+atributoNivel2);
                        valor = metodoNivel2.invoke(valor);
                    }

                    // The raw code is saved in codProvincia before being replaced with the name
                    // from TrewaService.obtenerProvincia.
                    if(valor != null && (atributo.equals("CodProvincia") || atributoNivel2.equals("CodProvincia") || atributoNivel3.equals("CodProvincia"))) {
                        codProvincia =  valor.toString();
                        valor = trewaService.obtenerProvincia(valor.toString()).getNombreProvincia();

                    }
                    // The municipality lookup needs both codes. For example, if the province key
                    // produced 7 and this value is 12, the call is obtenerMunicipio("12", "7").
                    if(valor != null && (atributo.equals("CodMunicipio") || atributoNivel2.equals("CodMunicipio") || atributoNivel3.equals("CodMunicipio")) && codProvincia != null) {
                        valor = trewaService.obtenerMunicipio(valor.toString(), codProvincia).getNombreMunicipio();
                    }

                    // Booleans become text, so Boolean.FALSE gives NO; a null value stays null in
                    // the cell.
                    if (valor instanceof Boolean) {
                        if (Boolean.TRUE.equals(valor)) {
                            valor = "SI";
                        } else {
                            valor = "NO";
                        }
                    }

                    celdas.add(new Celda(valor));
                } else {
                    // A null parent still adds an empty-string cell for every key, keeping the
                    // group as wide as when the object is present.
                    celdas.add(new Celda(""));
                }
            }

        } catch (IOException e) {
            LOG.error("Error al cargar el fichero de validaciones: "+e.getMessage());
            throw new EntityToFilaConvertException("Error al cargar el fichero de validaciones");
        } catch(NoSuchMethodException e) {
            LOG.error("No existe el método de acceso a los datos: "+e.getMessage());
            throw new EntityToFilaConvertException("No existe el método de acceso a los datos");
        }catch (SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            LOG.error("Error al acceder al método de acceso a datos: "+e.getMessage());
            throw new EntityToFilaConvertException("Error al acceder al método de acceso a datos");
        }catch(Exception e) {
            LOG.error("Error al convertir la entidad a Fila: "+e.getMessage());
            throw new EntityToFilaConvertException("Error en la conversión de los expedientes.");
        }

        LOG.trace("FIN");
        return celdas;

    }

    /**
     * Every value, nulls included, becomes a cell unchanged and in list order; no province,
     * municipality or Boolean translation is applied here.
     */
    @Override
    public Fila convertToFilaExcel(List<Object> valoresColumnas) {
        LOG.trace("INICIO");

        Fila fila = new Fila();

        List<Celda> celdas = new ArrayList<Celda>();
        for (Object valorColumna : valoresColumnas){
            Celda celda = new Celda(valorColumna);
            celdas.add(celda);
        }

        fila.setCeldas(celdas);
        LOG.trace("FIN");
        return fila;

    }

}
