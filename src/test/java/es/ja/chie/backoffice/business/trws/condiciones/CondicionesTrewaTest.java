package es.ja.chie.backoffice.business.trws.condiciones;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * J38: la condición que usa el flujo de Trew@ para mostrar (1) u ocultar (0) un documento.
 */
class CondicionesTrewaTest {

	@Test
	void muestraUOcultaElDocumentoAlAzar() {
		CondicionesTrewa condiciones = new CondicionesTrewa();
		Set<Integer> valores = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			valores.add(condiciones.pruebaOcultarDocumento());
		}
		assertThat(valores).containsExactlyInAnyOrder(0, 1);
	}
}
