package es.ja.chie.backoffice.business.utils;

import com.github.miachm.sods.Color;
import com.github.miachm.sods.Range;
import com.github.miachm.sods.Sheet;
import com.github.miachm.sods.SpreadSheet;
import com.github.miachm.sods.Style;

import es.ja.chie.backoffice.dto.comun.Celda;
import es.ja.chie.backoffice.dto.comun.Fila;
import es.ja.chie.backoffice.dto.export.ExportacionDTO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * Clase que desarrolla la parte de exportacion e importacion de plantillas a partir de ods.
 */
@Service
public class ExportacionActions {

    /**
     * spread sheet, one per thread so that concurrent requests do not share the loaded document.
     */
    private final ThreadLocal<SpreadSheet> spreadSheet = new ThreadLocal<>();

    private static final int COLUMNA_INICIO = 0;

    private static final int FILA_INICIO = 0;

    private static final Log LOG = LogFactory.getLog(ExportacionActions.class);

    /**
     * Mensaje de log de inicio.
     */
    private static final String LOGINFOINICIO = "INICIO";

    /**
     * Mensaje de log de fin.
     */
    private static final String LOGINFOFIN = "FIN";

    /**
     * Método utilizado para añadir los datos a una hoja del ods.
     *
     * @param hoja
     *            numero de la hoja.
     * @param filaInicio
     *            la fila por la que se empieza a escribir.
     * @param celdaFin
     *            el valor de la celda final.
     * @param filas
     *            las filas.
     * @return spreadsheet.
     */
    public SpreadSheet annadirDatos(final int hoja, final int filaInicio, final int celdaFin, final List<Fila> filas) {
        LOG.info(LOGINFOINICIO);
        // setSpreadSheet must have been called first in this thread, because this works on the
        // loaded spreadsheet.
        final Sheet sheet = this.spreadSheet.get().getSheet(hoja);
        final int numeroFilas = filas.size();
        // Rows left in the sheet from filaInicio onward. For example, with 10 max rows and
        // filaInicio 4 there are 6; adding 9 filas appends 3 rows.
        final int numeroFilasHojaCalculo = sheet.getMaxRows() - filaInicio;

        // Si el número de filas máximo en la hoja de cálculo es menor número de filas que se quieren añadir por el mapa,
        // es necesario añadir las filas que faltan
        if (numeroFilasHojaCalculo < numeroFilas) {

            sheet.appendRows(numeroFilas - numeroFilasHojaCalculo);
        }

        // Turns the 1-based row number into the 0-based index used by sods.
        final int filaInicioInterna = filaInicio - 1;

        this.insertarDatosARango(sheet.getRange(filaInicioInterna, COLUMNA_INICIO, numeroFilas, celdaFin), filas);
        LOG.info(LOGINFOFIN);
        return this.spreadSheet.get();
    }

    /**
     * Insertar datos a rango.
     * 
     * @param globalRange
     *            rango con todas las celdas del excel
     * @param filas
     *            filas
     */
    private void insertarDatosARango(final Range globalRange, final List<Fila> filas) {
        LOG.info(LOGINFOINICIO);
        final Sheet sheet = globalRange.getSheet();
        final Style style = new Style();
        style.setTextAligment(Style.TEXT_ALIGMENT.Center);
        style.setWrap(true);

        // Y estilo para la cabecera
        final Style styleCabecera = new Style();
        styleCabecera.setTextAligment(Style.TEXT_ALIGMENT.Center);
        styleCabecera.setWrap(true);
        styleCabecera.setFontSize(14);
        styleCabecera.setBackgroundColor(new Color(99, 161, 102));
        styleCabecera.setBold(true);

        // Row i of the range is filled from filas.get(i), and row 0 gets the header style. Each row
        // is widened from column 0 to lastColumn. A missing Fila or cell throws inside the try and
        // is only logged, so that cell stays empty and the loop goes on.
        for (int i = 0; i < globalRange.getNumRows(); i++) {
            final Range range = sheet.getRange(globalRange.getRow() + i, 0, 1, globalRange.getLastColumn() + 1);
            for (int j = 0; j < range.getNumColumns(); j++) {
                try {
                    final Range rangeCell = range.getCell(0, j);
                    rangeCell.setValue(filas.get(i).getValorCelda(j));
                    if (i == 0) {
                        // Damos un estilo a la cabecera
                        LOG.info("Damos el estilo a la cabecera");
                        rangeCell.setStyle(styleCabecera);
                    } else {
                        LOG.info("Damos el estilo a los datos de los expedientes");
                        rangeCell.setStyle(style);
                    }

                } catch (Exception e) {
                    LOG.error("Error al obtener el elemento " + j + " de la fila " + i + ". " + e);
                }
            }

        }
        LOG.info(LOGINFOFIN);
    }

    /**
     * Método usado para convertir fila de rango con hoja excel a lista de Fila.
     *
     * @param globalRange
     *            el global range.
     * @return la lista de fila.
     */
    private List<Fila> convertirRangoAFila(final Range globalRange) {
        LOG.info(LOGINFOINICIO);
        final List<Fila> filas = new ArrayList<>();
        final Sheet sheet = globalRange.getSheet();
        for (int i = 0; i < globalRange.getNumRows(); i++) {
            final Range range = sheet.getRange(globalRange.getRow() + i, 0, 1, globalRange.getLastColumn() + 1);
            final List<Celda> celdas = new ArrayList<>();
            // Row and column numbers stored in Celda and Fila are 1-based. For example, sheet row
            // 0, column 2 becomes row 1, column 3.
            final int numeroFila = range.getRow() + 1;
            for (int j = 0; j < range.getNumColumns(); j++) {
                final Range cell = range.getCell(0, j);
                Object valorCelda = cell.getValue();
                // Se eliminan los espacios sobrantes de los valores de texto
                if (valorCelda instanceof String) {
                    // Only String values are trimmed; numbers, dates and nulls are kept as read.
                    valorCelda = valorCelda.toString().trim();
                }

                final Celda celda = new Celda(numeroFila, j + 1, valorCelda);
                celdas.add(celda);
            }

            final Fila fila = new Fila(numeroFila, celdas);

            // Se detiene la lectura en la primera fila vacía
            if (fila.estaVacia()) {
                // Reading stops at the first empty row, so rows after a gap are never returned.
                break;
            }

            filas.add(fila);
        }
        LOG.info(LOGINFOFIN);
        return filas;
    }

    /**
     * Método utilizado para añadir el inputstream al spreadsheet.
     *
     * @param inputStream
     *            inputstream.
     * @throws IOException
     *             Excepcion al añadir el inputstream.
     */
    public void setSpreadSheet(final InputStream inputStream) throws IOException {
        // Reads the whole ODS document from the stream; later annadirDatos(int, ...) calls of this
        // thread work on it.
        this.spreadSheet.set(new SpreadSheet(inputStream));
    }

    /**
     * Añadir datos.
     * 
     * @param exportacionDTO
     *            Objeto de negocio con la información para exportar
     * @return Hoja de cálculo generada
     */
    public SpreadSheet annadirDatos(final ExportacionDTO exportacionDTO) {

        LOG.info("Preparando la hoja del Excel");

        final Sheet sheet = new Sheet("", exportacionDTO.getNumeroFilas(), exportacionDTO.getNumeroColumnas());
        sheet.setColumnWidths(0, exportacionDTO.getNumeroColumnas(), 100.0);
        sheet.setRowHeights(0, exportacionDTO.getNumeroFilas(), 7.0);

        final List<Fila> filas = new ArrayList<>();

        LOG.info("Añadimos las columnas o cabecera del Excel");
        // The header goes first so that it lands on row 0 and gets the header style.
        filas.add(exportacionDTO.getCabecera());

        LOG.info("Añadimos los datos de los Expedientes");
        filas.addAll(exportacionDTO.getDatos());

        final SpreadSheet spread = new SpreadSheet();

        LOG.info("Marcamos el rango para los estilos");
        // A one-column range on the last column, covering numeroFilas rows. insertarDatosARango
        // widens each row to start at column 0. For example, 5 columns gives column 4, widened to
        // columns 0 to 4. numeroFilas must count the header row too.
        final Range range = sheet.getRange(0, exportacionDTO.getNumeroColumnas() - 1, exportacionDTO.getNumeroFilas());
        this.insertarDatosARango(range, filas);
        spread.appendSheet(sheet);
        return spread;
    }
}
