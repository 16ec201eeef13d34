package es.ja.chie.backoffice.business.trws.procesamientoespecifico.impl;

import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GestionProcedimientoBase  {

	private static final Log LOG = LogFactory.getLog(GestionProcedimientoBase.class);

	/**
	 * No state is set here.
	 */
	public GestionProcedimientoBase() {
	}

	public String holaMundoSinParametro() {
		LOG.info("Prueba sin parámetros");
		return "VARIABLE DE PRUEBA HOLA MUNDO SIN PARÁMETROS.";
	}

	/**
	 * String concatenation turns a null num into the text "null".
	 */
	public String holaMundoConParametroConIdExp(final Integer num) {
		LOG.info("Prueba con parámetros");
		return "VARIABLE DE PRUEBA HOLA MUNDO CON PARÁMETROS:" + num;
	}

	/**
	 * Método para obtener el código de un formulario.
	 *
	 * @param entregaDTO Entrega que tiene el formulario
	 * @return Id correspondiente al formulario
	 */
	protected String utilidadObtenerCodigoFormulario(final EntregaVeaDTO entregaDTO) {
		// Only the first form is read; an empty form list throws IndexOutOfBoundsException.
		return entregaDTO.getFormularios().get(0).getIdFormulario();
	}

}
