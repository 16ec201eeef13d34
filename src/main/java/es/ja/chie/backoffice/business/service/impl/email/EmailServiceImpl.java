/*
 * Sends a plain-text mail to one recipient using SMTP settings stored as general parameters. Each
 * call to sendSimpleMessage reads the subject and body parameters, then gets a new sender from
 * getJavaMailSender, which reads the host, port, user name and password parameters again on every
 * send.
 */
package es.ja.chie.backoffice.business.service.impl.email;

import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.email.EmailService;

import java.util.Properties;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.stereotype.Service;

@Data
@Service
public class EmailServiceImpl implements EmailService {

	@Autowired
	private ParametroGeneralService parametrosGeneralesService;

	public JavaMailSender getJavaMailSender() {

		JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
		mailSender.setHost(parametrosGeneralesService.findByClaveForEmailHost().getValor());
		// The port parameter must be a decimal string such as 25; any other value makes parseInt
		// throw NumberFormatException before a message is built or sent.
		mailSender.setPort(Integer.parseInt(parametrosGeneralesService.findByClaveForEmailPort().getValor()));

		mailSender.setUsername(parametrosGeneralesService.findByClaveForEmailUsername().getValor());
		mailSender.setPassword(parametrosGeneralesService.findByClaveForEmailPassword().getValor());

		// These are this sender's own JavaMail properties, so the entries below turn on SMTP
		// authentication and STARTTLS for this sender only.
		Properties props = mailSender.getJavaMailProperties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable", "true");
		props.put("mail.debug", "true");

		return mailSender;
	}

	public void sendSimpleMessage(String to) {
		SimpleMailMessage message = new SimpleMailMessage();
		message.setFrom("notificaciones@correo.example");
		message.setTo(to);
		message.setSubject(parametrosGeneralesService.findByClave("ASUNTO").getValor());
		message.setText(parametrosGeneralesService.findByClave("MENSAJE").getValor());
		// A send failure reaches the caller as a Spring MailException, since nothing here catches
		// it.
		getJavaMailSender().send(message);
	}

}
