package es.ja.chie.backoffice.api.service.modelado;

import es.ja.chie.backoffice.dto.modelado.RolDTO;

/**
 * Servicio de roles de las personas de un expediente.
 */
public interface RolService {

	RolDTO getRolSolicitante();

	RolDTO getRolRepresentante();
}
