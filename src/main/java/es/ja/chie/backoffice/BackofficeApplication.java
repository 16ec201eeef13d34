/*
 * Starts the back-office application: main passes its arguments to SpringApplication, which boots
 * the context from this annotated class.
 */
package es.ja.chie.backoffice;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Arranque de la aplicación de backoffice.
 */
@SpringBootApplication
public class BackofficeApplication {

	public static void main(String[] args) {
		SpringApplication.run(BackofficeApplication.class, args);
	}
}
