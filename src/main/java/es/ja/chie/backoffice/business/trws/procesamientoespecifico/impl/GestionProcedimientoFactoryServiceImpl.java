/*
 * Chooses the procedure-specific service for a procedure type by comparing the type with general
 * parameters stored under the NOMBRE_PROCEDIMIENTO key. Autoconsumo and contador match on the
 * parameter value itself, while reclamación matches on a code derived through obtCodRPS. The three
 * injected service beans are returned as they are, and null comes back when nothing matches.
 */
package es.ja.chie.backoffice.business.trws.procesamientoespecifico.impl;

import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.trws.procesamientoespecifico.GestionProcedimientoService;
import es.ja.chie.backoffice.business.trws.procesamientoespecifico.GestionProcedimientoFactoryService;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;

import lombok.Data;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Esta clase es utilizada para obtener el servicio que se
 * aplicará sobre el formulario. En el caso de no existir el
 * servicio se retornará null.
 *
 * @see GestionProcedimientoBase
 */
@Service
@Data
public class GestionProcedimientoFactoryServiceImpl  implements GestionProcedimientoFactoryService {

	@Autowired
	private GestionProcedimientoAutoconsumoService gestionProcedimientoAutoconsumoService;
	@Autowired
	private GestionProcedimientoContadorService gestionProcedimientoContadorService;
	@Autowired
	private GestionProcedimientoReclamacionService gestionProcedimientoReclamacionService;

	@Autowired
	private ParametroGeneralService parametrosGeneralesService;

	/**
	 * This key is shared by all three lookups; the constants below name the parameter for each
	 * procedure.
	 */
	private static final String PROCESAMIENTO_ESPECIFICO = "NOMBRE_PROCEDIMIENTO";

	private static final String AUTOCONSUMO = "AUTOCONSUMO";
	private static final String CONTADOR = "CONTADOR";
	private static final String RECLAMACION = "RECLAMACION";

	private static final Log LOGGER = LogFactory.getLog(GestionProcedimientoFactoryServiceImpl.class);

	@Override
	public GestionProcedimientoService obtenerClaseGestionProcedimiento(final String tipoProcedimiento) {

		LOGGER.info("INICIO - Obteniendo servicio gestion procedimiento");

		// All three parameters are read on every call, before any comparison, even when the first
		// would already match.
		ParametroGeneralDTO autoconsumo = parametrosGeneralesService.findByClaveAndTipoParametroNombre(PROCESAMIENTO_ESPECIFICO, AUTOCONSUMO);
		ParametroGeneralDTO contador = parametrosGeneralesService.findByClaveAndTipoParametroNombre(PROCESAMIENTO_ESPECIFICO, CONTADOR);
		ParametroGeneralDTO reclamaciones = parametrosGeneralesService.findByClaveAndTipoParametroNombre(PROCESAMIENTO_ESPECIFICO, RECLAMACION);
		// For reclamación the type is compared with a code computed from the parameter value and
		// the requested type, not with the value itself; without the parameter the code stays
		// null.
		String tipoExpeRcl = reclamaciones != null ? parametrosGeneralesService.obtCodRPS(reclamaciones.getValor(), tipoProcedimiento) : null;

		GestionProcedimientoService gestionProcedimientoService = null;
		// The branches are checked in order and the first match wins, so a type equal to several
		// parameter values resolves to autoconsumo, then contador.
		if(autoconsumo != null && tipoProcedimiento.equals(autoconsumo.getValor())){
			gestionProcedimientoService = gestionProcedimientoAutoconsumoService;
		}
		else if(contador != null && tipoProcedimiento.equals(contador.getValor())){
			gestionProcedimientoService = gestionProcedimientoContadorService;
		}
		else if(reclamaciones != null && tipoProcedimiento.equals(tipoExpeRcl)) {
			gestionProcedimientoService = gestionProcedimientoReclamacionService;
		}

		// A missing service is only logged, so callers receive null and must handle the case where
		// no specific processing exists.
		if(gestionProcedimientoService == null) {
			LOGGER.info("No se ha encontrado un procesamiento especifico para el procedimiento " + tipoProcedimiento);
		}

		LOGGER.info("FIN - Servicio gestion procedimiento obtenido");

		return gestionProcedimientoService;

	}

}
