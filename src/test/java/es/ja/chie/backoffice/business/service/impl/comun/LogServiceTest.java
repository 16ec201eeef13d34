/*
 * Captures console output while LogService writes one message at each level. It then checks that
 * the INFO, WARN and ERROR lines appear under the LogServiceImpl logger name and that DEBUG and
 * TRACE are filtered out.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import es.ja.chie.backoffice.api.service.comun.LogService;

/**
 * J06: el servicio de log escribe por commons-logging (nivel INFO por defecto).
 */
@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class LogServiceTest {

	@Autowired
	private LogService logService;

	@Test
	void escribeEnElLogSegunElNivel(CapturedOutput salida) {
		logService.info("J06 info");
		logService.warn("J06 warn");
		logService.error("J06 error");
		logService.debug("J06 debug");
		logService.trace("J06 trace");

		// Level names and the class name are checked apart from the messages, since contains only
		// needs each string somewhere in the output.
		assertThat(salida).contains("INFO", "J06 info", "WARN", "J06 warn", "ERROR", "J06 error", "LogServiceImpl")
				.doesNotContain("J06 debug", "J06 trace");
	}
}
