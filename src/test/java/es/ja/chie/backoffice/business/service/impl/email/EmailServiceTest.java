/*
 * Checks that the email service sends its notice through a GreenMail SMTP server that is started
 * before each test and stopped after it. It also checks that a non-numeric port parameter stops
 * the send. The service takes its SMTP settings from the stored general parameters. The second
 * test therefore edits the stored PORT row and restores it in a finally block, so later tests
 * still reach the server.
 */
package es.ja.chie.backoffice.business.service.impl.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.mail.Message.RecipientType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import es.ja.chie.backoffice.api.service.email.EmailService;
import es.ja.chie.backoffice.model.entity.impl.ParametroGeneral;
import es.ja.chie.backoffice.model.repository.ParametroGeneralRepository;

/**
 * J09: el aviso por correo sale por el servidor SMTP de los parámetros (GreenMail en localhost:3025).
 */
@SpringBootTest
class EmailServiceTest {

	@Autowired
	private EmailService emailService;

	@Autowired
	private ParametroGeneralRepository parametroGeneralRepository;

	private GreenMail servidor;

	@BeforeEach
	void arrancarServidor() {
		// ServerSetupTest.SMTP makes GreenMail listen on port 3025, the same value the port
		// parameter is restored to below.
		servidor = new GreenMail(ServerSetupTest.SMTP);
		// The first test expects this same address as the From of the received message.
		servidor.setUser("notificaciones@correo.example", "notificaciones", "notificaciones");
		servidor.start();
	}

	@AfterEach
	void pararServidor() {
		// Stopping after each test frees port 3025, so the next @BeforeEach can bind it again.
		servidor.stop();
	}

	@Test
	void enviaElAvisoConAsuntoYMensajeDeLosParametros() throws Exception {
		emailService.sendSimpleMessage("destino@example.com");

		// Returns false, and fails the test, if one message has not arrived within 5000 ms.
		assertTrue(servidor.waitForIncomingEmail(5000, 1));
		MimeMessage mensaje = servidor.getReceivedMessages()[0];
		assertArrayEquals(new InternetAddress[] { new InternetAddress("destino@example.com") },
				mensaje.getRecipients(RecipientType.TO));
		assertEquals("notificaciones@correo.example", mensaje.getFrom()[0].toString());
		assertEquals("Notificación", mensaje.getSubject());
		// trim drops any line ending carried at the end of the body, so only the parameter text is
		// compared.
		assertEquals("Tiene una notificación pendiente", ((String) mensaje.getContent()).trim());
	}

	@Test
	void unPuertoQueNoEsNumeroNoEnvia() {
		ParametroGeneral puerto = parametroGeneralRepository.findByClaveAndTipoParametroNombre("PORT", "CORREO");
		// The try/finally puts the PORT row back to 3025 even when the assertion fails; otherwise
		// later tests sharing the database would read the bad port.
		try {
			puerto.setValor("smtp");
			parametroGeneralRepository.save(puerto);
			// The port text fails to parse as a number, so the check after the finally block
			// expects the server to have received nothing.
			assertThrows(NumberFormatException.class, () -> emailService.sendSimpleMessage("destino@example.com"));
		} finally {
			puerto.setValor("3025");
			parametroGeneralRepository.save(puerto);
		}
		assertEquals(0, servidor.getReceivedMessages().length);
	}
}
