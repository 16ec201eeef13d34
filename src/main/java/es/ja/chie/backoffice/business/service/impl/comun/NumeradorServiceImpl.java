/*
 * Builds case numbers of the form ambito-tipoInicio-NNNNN/ejercicio. The four-argument generator
 * looks up the last stored case for the ambito and year, reads its five-digit sequence and adds
 * one. It then keeps adding one while the Trewa service reports that the composed number already
 * exists. The delivery variant gets a case from a delivery XML, turns its ambito into a province
 * abbreviation and picks the reclamación, contador or autoconsumo ambito builder by comparing the
 * case type with general parameters. It then calls the four-argument generator with tipoInicio "1"
 * and no year.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import es.ja.chie.backoffice.api.constants.ConstantesUtil;
import es.ja.chie.backoffice.api.service.administracionelectronica.ProcesamientoEspecificoVEAJAService;
import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.autoconsumo.AutoconsumoService;
import es.ja.chie.backoffice.api.service.comun.NumeradorService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.ContadorService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
import es.ja.chie.backoffice.api.service.reclamacion.ReclamacionService;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.utils.Utils;

import java.util.Calendar;
import java.util.Formatter;

import lombok.Data;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Data
public class NumeradorServiceImpl implements NumeradorService {

    @Autowired
    private ProcesamientoEspecificoVEAJAService procesamientoEspecificoVEAJAService;

    @Autowired
    private TrewaService trewaService;

    @Autowired
    private ExpedienteService expedienteService;

    @Autowired
    private ReclamacionService reclamacionService;

    @Autowired
    private ContadorService contadorService;

    @Autowired
    private AutoconsumoService autoconsumoService;

    @Autowired
    private ParametroGeneralService parametroGeneralService;

    private static final Log LOG = LogFactory.getLog(NumeradorServiceImpl.class);

    /**
	 * Devuelve un número de expediente fijo ("0000"); el prefijo recibido no se utiliza.
	 *
	 * @return devuelve el número del expediente
	 */
	public String generarNumeroExpediente(final String prefijoExpediente) {
		// The same constant is returned for any prefix, including null.
		return "0000";
	}

    /**
	 * Comprobamos que la longitud del número del expediente correspondiente al ejercicio sea igual a 5 y si no lo es añadimos
	 * tantos 0 como sea necesario.
	 *
	 * @param numeroUltimoExp
	 *            número de expediente a formatear
	 * @return número de expediente formateado
	 */
	private String formateadorDigitosExp(final Integer numeroUltimoExp) {
		// Pads with leading zeros to at least five digits, so 42 becomes "00042"; larger values
		// keep all their digits.
		final Formatter formateoNumExp = new Formatter();
		final String numExpFormateado = formateoNumExp.format("%05d", numeroUltimoExp).toString();
		// The formatted text is already held in a String, so closing the formatter here loses
		// nothing.
		formateoNumExp.close();
		return numExpFormateado;
	}

    /**
	 * Realiza la composición del código del expediente mediante la concatenación de parámetros de entrada.
	 *
	 * @param ambito
	 *            ambito del expediente
	 * @param tipoInicio
	 *            tipo de inicio del expediente
	 * @param numExpFormateado
	 *            n.º del expediente formateado
	 * @param ejercicio
	 *            ejercicio del expediente
	 * @return código del expediente ambito-tipoInicio-numExpFormateado/ejercicio
	 */
	private String composicionCodExp(final String ambito, final String tipoInicio, final String numExpFormateado,
			final String ejercicio) {
		// For example ("SE01", "1", "00042", "24") gives "SE01-1-00042/24".
		return ambito + "-" + tipoInicio + "-" + numExpFormateado + "/" + ejercicio;
	}

    @Override
    public String generarNumeroExpediente(final String ambito, final String tipoInicio, String ejercicio, final String tipoExpediente)
            throws Exception {
        LOG.info("Se reciben los parámetros: ambito: " + ambito + " || tipoInicio: " + tipoInicio
                + " || ejercicio: " + ejercicio);
        String numeroExpGen = "";

        // A null or empty year falls back to the last two digits of the current calendar year.
        if (Utils.esVacia(ejercicio)) {
            ejercicio = Integer.toString(Calendar.getInstance().get(Calendar.YEAR))
                    .substring(2);
        }
        // Stays 1 when no earlier case is found, so the first number of a year ends in 00001.
        Integer numeroUltimoExp = 1;
        // Joins the ambito, a % and "/" plus the year, e.g. "SE01%/24", as the search pattern for
        // the last case.
        final String patronBusqExp = ambito.concat("%/" + ejercicio);

        final ExpedienteDTO expedienteRecibido = expedienteService.obtenerUltimoExpediente(patronBusqExp);
        // The sequence is read from fixed character positions 17 to 21, so only numbers of at
        // least 22 characters are used. The five characters there must be digits, or parseInt
        // throws NumberFormatException, which propagates to the caller.
        if (expedienteRecibido != null && expedienteRecibido.getNumExpediente().length() >= 22) {
            final String secuencialExp = expedienteRecibido.getNumExpediente().substring(17, 22);
            numeroUltimoExp = Integer.parseInt(secuencialExp) + 1;
        }

        /*
		 * Formateo del número del expediente correspondiente al ejercicio en caso de ser necesario
		 */
        String numExpFormateado = formateadorDigitosExp(numeroUltimoExp);

        numeroExpGen = composicionCodExp(ambito, tipoInicio, numExpFormateado, ejercicio);
        // Each pass asks Trewa whether the number is taken and moves on to the next sequence value
        // until a free one is found.
        while (trewaService.existeExpedienteTrewaNumExpe(numeroExpGen)) {
            numeroUltimoExp++;
            numExpFormateado = formateadorDigitosExp(numeroUltimoExp);
            numeroExpGen = composicionCodExp(ambito, tipoInicio, numExpFormateado, ejercicio);
        }
        LOG.info("Se ha generado nº de Expediente: " + numeroExpGen);
        return numeroExpGen;
    }

    /**
     * Returns a case number for the case carried in the delivery XML, or null when no case can be
     * obtained from it.
     */
    public String generarNumeroExpedienteEntrega(final String xmlInformacionEntrega) throws Exception {
        LOG.info("Información Entrega XML : " + xmlInformacionEntrega);

        final ExpedienteDTO expedienteAsociado = procesamientoEspecificoVEAJAService.obtenerEntrega(xmlInformacionEntrega);
        
        String ambito = "";
        String codProv = "";

        if (expedienteAsociado != null) {
            LOG.info("Existe expediente asociado. Se generará el número del expediente");
            if (expedienteAsociado.getAmbito() != null) {
                // Map.get yields null for an ambito id that is not a key, and that null is then
                // passed on as the province code.
                codProv = ConstantesUtil.mapProvinciasAndaluzasAbrev().get(expedienteAsociado.getAmbito().getId());
            } else {
                LOG.error("El formulario no tiene relleno el lugar de la firma. Se usuará un ambito genérico.");
                // With no ambito on the case, the province code "SC" is used instead.
                codProv = "SC";
            }
            final String tipoExpediente = expedienteAsociado.getTipoExpediente();
            final ParametroGeneralDTO procedimientoReclamacion = parametroGeneralService.getProcedimientoReclamacion();
            final ParametroGeneralDTO procedimientoContador = parametroGeneralService.getProcedimientoContador();
            final ParametroGeneralDTO procedimientoAutoconsumo = parametroGeneralService.getProcedimientoAutoconsumo();
            
            // The reclamación branch is taken only when the code returned for the reclamación
            // parameter equals the case type, ignoring case.
            final String rpsSelec = parametroGeneralService.obtCodRPS(procedimientoReclamacion.getValor(), tipoExpediente);
            
            if (rpsSelec != null && rpsSelec.equalsIgnoreCase(tipoExpediente)) {
                ambito = reclamacionService.generarAmbitoExpediente(codProv, tipoExpediente);
            } else if (procedimientoContador.getValor().equalsIgnoreCase(tipoExpediente)) {
                ambito = contadorService.generarAmbitoExpedienteVeaja(codProv);
            } else if (procedimientoAutoconsumo.getValor().equalsIgnoreCase(tipoExpediente)) {
                ambito = autoconsumoService.generarAmbitoExpedienteVeaja(codProv);
            } else {
                LOG.info("El tipo de expediente no coincide con las posibilidades registradas. Se almacenará como null");
                // An empty ambito makes the generated number begin with "-1-".
                ambito = "";
            }

            // Passing null as the year makes the generator use the current year.
            return generarNumeroExpediente(ambito, "1", null, expedienteAsociado.getTipoExpediente());            
        } else {
            LOG.info("No se ha podido obtener la entrega asociada a la entrega");
            return null;
        }
    }


}
