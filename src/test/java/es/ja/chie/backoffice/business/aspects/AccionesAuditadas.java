package es.ja.chie.backoffice.business.aspects;

import org.springframework.stereotype.Component;

import es.ja.chie.backoffice.api.constants.ConstantesAccionesControlPermisos;
import es.ja.chie.backoffice.dto.annotations.Audit;

/**
 * Métodos marcados con @Audit, como los tendría la capa web, para las pruebas de la auditoría.
 */
@Component
public class AccionesAuditadas {

	@Audit(accion = ConstantesAccionesControlPermisos.RECLAMACIONES)
	public String consultar() {
		return "hecho";
	}

	@Audit(accion = ConstantesAccionesControlPermisos.CONTADORES, exito = false)
	public void consultarSinExito() {
	}

	@Audit(accion = ConstantesAccionesControlPermisos.TRAMITACION)
	public void fallar() {
		throw new IllegalStateException("fallo");
	}
}
