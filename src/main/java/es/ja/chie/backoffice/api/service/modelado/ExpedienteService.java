/*
 * Loads, creates and updates expedients, and links them to Trew@. The expedient is referenced by a
 * String Trew@ id, a reference, or a claim number, depending on the method. The creation and
 * scope-update methods declare checked Exception or TrException, so callers must handle failures
 * from the Trew@ side.
 */
package es.ja.chie.backoffice.api.service.modelado;

import java.util.List;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import trewa.exception.TrException;

/**
 * Servicio de expedientes: los guardados y su relación con Trew@.
 */
public interface ExpedienteService {

	ExpedienteDTO findExpedienteByIdExpedienteTrewa(String xExpe);

	/**
	 * Either returns the stored expedient or builds a new one for the given type; it may throw
	 * Exception.
	 */
	ExpedienteDTO obtenerOInicializarExpediente(String refExpediente, String tipoExpediente) throws Exception;

	ExpedienteDTO obtenerExpedienteTramitacion(String xExpe) throws Exception;

	ExpedienteDTO inicializarExpedienteAPartirDeTrewa(String refExpediente) throws Exception;

	List<ExpedienteDTO> findByExpedientesPorTipoProcedimiento(String abreviaturaProcedimiento) throws Exception;

	void actualizarExpediente(ExpedienteDTO expBack);

	/**
	 * Changes the expedient's scope to the given province and takes the signature with it; it
	 * declares TrException.
	 */
	void actualizarAmbitoExpediente(ExpedienteDTO expBack, ProvinciaDTO ambito, FirmaDTO firma) throws TrException;

	/**
	 * Accepts any BaseDTO as the interested party, plus the type, scope, initiation type and an
	 * XML string of other data.
	 */
	ExpedienteDTO crearExpedienteTrewaReclamacion(BaseDTO<?> objetoDTOInteresado, String tipoExpediente,
			String ambito, String tipoInicio, String xmlOtrosDatos) throws Exception;

	/**
	 * Returns a StringBuilder, so the caller can keep appending before calling toString.
	 */
	StringBuilder generarOtrosDatos(String nombreFormulario, String nombreEntrega);

	ExpedienteDTO findExpedienteByNumeroExpedienteRecl(String numExpRecl);

	boolean esIniciadoVEAJA(ExpedienteDTO exp);

	/** Expediente de mayor número entre los que cumplen el patrón LIKE. */
	ExpedienteDTO obtenerUltimoExpediente(String numExpediente);

	/** Registra en Trew@ las empresas energéticas como interesados del expediente. */
	void registrarInteresadosAdicionalesReclamacion(List<EntidadElectricaDTO> empresasEnergeticas,
			Long idExpedienteTrewa);
}
