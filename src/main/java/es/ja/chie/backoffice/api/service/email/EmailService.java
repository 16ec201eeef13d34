package es.ja.chie.backoffice.api.service.email;

/**
 * Servicio de envío de correo.
 */
public interface EmailService {

	/**
	 * Envía el correo de notificación al destinatario dado.
	 */
	void sendSimpleMessage(String to);
}
