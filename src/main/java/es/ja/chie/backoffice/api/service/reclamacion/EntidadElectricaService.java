/*
 * Declares lookups of electric entities (distributors and retailers) by function, function plus
 * code, or a person's NIF, and helpers that work on a list the caller already holds: filtering
 * retailers, finding the company name or CIF for a CUPS, validation, duplicate checks on a CIF and
 * building new retailers. Only the lookups declare a checked Exception, so their callers must
 * catch or rethrow it; the list helpers, validation and creation methods declare none.
 */
package es.ja.chie.backoffice.api.service.reclamacion;

import java.util.List;

import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;

/**
 * Servicio de entidades eléctricas (distribuidoras y comercializadoras).
 */
public interface EntidadElectricaService {

	List<EntidadElectricaDTO> findEntidadElectricaByFuncion(String funcion) throws Exception;

	List<EntidadElectricaDTO> findDistribuidoraByFuncion(String funcion) throws Exception;

	EntidadElectricaDTO findDistribuidoraByFuncionAndCodigo(String funcion, String codigo) throws Exception;

	List<EntidadElectricaDTO> findComercializadoraByFuncion(String funcion) throws Exception;

	List<EntidadElectricaDTO> findEntidadElectricaByNifPersona(String nif) throws Exception;

	EntidadElectricaDTO findEntidadElectricaMaestraByNifPersona(String nif) throws Exception;

	List<EntidadElectricaDTO> findEntidadElectricaByFuncionCodigo(String funcion, String codigo) throws Exception;

	void procesarElectricas(List<EntidadElectricaDTO> electricas);

	/**
	 * Takes the entities already loaded instead of a query, so the result depends only on the list
	 * passed in and the CUPS; findCifElectricaByCups works the same way.
	 */
	String findRazonSocialElectricaByCups(List<EntidadElectricaDTO> electricas, String cups);

	String findCifElectricaByCups(List<EntidadElectricaDTO> electricas, String cups);

	List<EntidadElectricaDTO> filterComercializadoras(List<EntidadElectricaDTO> electricas);

	List<MensajeValidacionDTO> validate(EntidadElectricaDTO entidadElectricaDTO);

	MensajeValidacionDTO validarDuplicidad(String cif, List<EntidadElectricaDTO> electricas);

	EntidadElectricaDTO crearComercializadora(String cif, String razonSocial);

	/**
	 * Same as the two-argument overload, but also takes an address.
	 */
	EntidadElectricaDTO crearComercializadora(String cif, String razonSocial, DireccionDTO direccion);

	List<EntidadElectricaDTO> obtenerEntidadesElectricasReclamacion(ReclamacionDTO reclamacionDTO);

	List<EntidadElectricaDTO> obtenerElectricasNoRegistradasInteresados(ReclamacionDTO reclamacionModificada);
}
