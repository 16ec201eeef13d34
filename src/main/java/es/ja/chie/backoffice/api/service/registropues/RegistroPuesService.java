package es.ja.chie.backoffice.api.service.registropues;

import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;

/**
 * Servicio del registro PUES.
 */
public interface RegistroPuesService {

	RegistroPuesDTO findByTitCNifNieCifAndCups(String nifTitular, String cups);

	RegistroPuesDTO findByRepCNifNieAndCups(String nifRepresentante, String cups);

	RegistroPuesDTO findByTitCNifNieCifAndNumInstalacion(String nifTitular, String numeroInstalacion);

	RegistroPuesDTO findByRepCNifNieAndNumInstalacion(String nifRepresentante, String numeroInstalacion);

	/**
	 * Registro del titular o representante con el CUPS o número de instalación dado, o null.
	 */
	RegistroPuesDTO getRegistro(String identificador, String codigoSolicitud);
}
