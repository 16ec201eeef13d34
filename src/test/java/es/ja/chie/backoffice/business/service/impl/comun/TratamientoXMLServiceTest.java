/*
 * Exercises TratamientoXMLService reading a VEA delivery XML into EntregaVeaDTO objects with their
 * form data, and building an ExpedienteDTO from it. When TrewaService knows the expediente id in
 * the XML, number and phase come from there. Otherwise the data is taken from the XML itself.
 * Malformed or null XML yields an empty list.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import static es.ja.chie.backoffice.business.service.impl.administracionelectronica.ProcesamientoEspecificoVEAJAServiceTest.entrega;
import static org.assertj.core.api.Assertions.assertThat;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.comun.TratamientoXMLService;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

/**
 * J12: lectura del XML de una entrega VEA y de los datos de su expediente.
 */
@SpringBootTest
class TratamientoXMLServiceTest {

	@Autowired
	private TratamientoXMLService tratamientoXMLService;

	@Test
	void leeLaEntregaSusFormulariosYElExpedienteDeTrewa() throws Exception {
		// Changing id 6001 to 5001 points the delivery at an expediente that TrewaService holds,
		// with a stored number and phase.
		String xml = entrega("RCL01").replace("\"6001\"", "\"5001\"");

		List<EntregaVeaDTO> entregas = tratamientoXMLService.procesarEntrega(xml);

		assertThat(entregas).hasSize(1);
		EntregaVeaDTO e = entregas.get(0);
		assertThat(e.getIdVea()).isEqualTo("VEA-000101");
		assertThat(e.getFechaEntrega()).isEqualTo(LocalDateTime.of(2024, 3, 15, 10, 30));
		assertThat(e.getModoEntrega()).isEqualTo("TELEMATICA");
		assertThat(e.getJndi()).isEqualTo("jdbc/trewa");
		assertThat(e.getProcedimiento()).isEqualTo("RCL01");
		// The DTO keeps the raw XML text it was parsed from.
		assertThat(e.getXml()).isEqualTo(xml);
		DatosFormularioDTO f = e.getFormulario();
		assertThat(f.getIdFormulario()).isEqualTo("SOLICITUD_RCL01");
		assertThat(f.getIdDocumentoTrewa()).isEqualTo(7001L);
		assertThat(f.getCorrecto()).isTrue();
		assertThat(f.getValue("SOLI1_NOMBRE")).isEqualTo("JUAN");
		// 66 is the number of fields the helper's form carries, so a change to entrega must update
		// this count.
		assertThat(f.getCamposFormulario()).hasSize(66);

		ExpedienteDTO exp = tratamientoXMLService.getDatosExpediente(xml);
		assertThat(exp.getIdExpedienteTrewa()).isEqualTo(5001L);
		assertThat(exp.getNumExpediente()).isEqualTo("REC0101-01-SE-1-00001/24");
		assertThat(exp.getTipoExpediente()).isEqualTo("RCL01");
		assertThat(exp.getFaseExpedienteDescripcion()).isEqualTo("Instrucción");

		// For autoconsumo, expediente 5003 is found but carries no number.
		ExpedienteDTO autoconsumo = tratamientoXMLService.getDatosExpedienteAutoconsumo(entrega("AUT01"));
		assertThat(autoconsumo.getIdExpedienteTrewa()).isEqualTo(5003L);
		assertThat(autoconsumo.getNumExpediente()).isNull();
		assertThat(autoconsumo.getTipoExpediente()).isEqualTo("AUT01");
	}

	@Test
	void sinElExpedienteEnTrewaTomaLosDatosDelXml() throws Exception {
		ExpedienteDTO exp = tratamientoXMLService.getDatosExpediente(entrega("RCL01"));

		// With the unchanged id 6001, the id, type and creation time come from the XML and the
		// number stays null.
		assertThat(exp.getIdExpedienteTrewa()).isEqualTo(6001L);
		assertThat(exp.getNumExpediente()).isNull();
		assertThat(exp.getTipoExpediente()).isEqualTo("RCL01");
		assertThat(exp.getFechaAltaExpediente()).isEqualTo(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("15/03/2024 10:30"));
	}

	@Test
	void losAcentosSeLeenConLaCodificacionQueDeclaraElXml() throws Exception {
		// The declaration names ISO-8859-1, and the accented name must still come back as JOSÉ.
		String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + entrega("RCL01").replace(">JUAN<", ">JOSÉ<");

		assertThat(tratamientoXMLService.procesarEntrega(xml).get(0).getFormulario().getValue("SOLI1_NOMBRE")).isEqualTo("JOSÉ");
	}

	@Test
	void unXmlMalFormadoOAusenteNoDaEntregas() {
		// A truncated document and a null argument both give an empty list, not an exception.
		assertThat(tratamientoXMLService.procesarEntrega("<datos-vea><entrega")).isEmpty();
		assertThat(tratamientoXMLService.procesarEntrega(null)).isEmpty();
	}
}
