package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.StreamUtils;

import es.ja.chie.backoffice.api.service.administracionelectronica.ProcesamientoEspecificoVEAJAService;
import es.ja.chie.backoffice.api.service.administracionelectronica.TRWSService;
import es.ja.chie.backoffice.api.service.modelado.EntregaVeaService;
import es.ja.chie.backoffice.dto.administracionelectronica.RespuestasDTO;
import es.ja.chie.backoffice.dto.administracionelectronica.TareasTRWSDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

/**
 * J36: condiciones, respuestas y conclusión de la tarea de conformidad de un expediente RCL01 guardado.
 */
@SpringBootTest
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class TRWSServiceTest {

	@Autowired
	private TRWSService trwsService;

	@Autowired
	private ProcesamientoEspecificoVEAJAService procesamientoService;

	@Autowired
	private EntregaVeaService entregaVeaService;

	private ExpedienteDTO expediente;

	/** Un expediente RCL01 guardado por una entrega propia. */
	@BeforeAll
	void guardarExpediente() throws Exception {
		String idVea = "VEA-000136";
		procesamientoService.procesarEntrega(StreamUtils.copyToString(new ClassPathResource("entregas/RCL01.xml").getInputStream(),
				StandardCharsets.UTF_8).replace("VEA-000101", idVea));
		expediente = entregaVeaService.findByIdVea(idVea).getExpedienteDTO();
	}

	@Test
	void guardaYRecuperaLaConclusionDeLaTarea() throws Exception {
		TareasTRWSDTO tarea = new TareasTRWSDTO();
		tarea.setExpediente(expediente);

		tarea = trwsService.cargarCondicionesTarea(expediente, "CONFORMIDAD_SOLICITUD", "1", tarea);

		assertThat(tarea.getEtiquetaTarea()).isEqualTo("Conformidad de la solicitud");
		assertThat(tarea.getConclusion().getId()).isNull();
		assertThat(tarea.getConclusion().getRespuestas()).extracting(r -> r.getCondicion().getDescripcion(), RespuestasDTO::isRespuesta)
				.containsExactlyInAnyOrder(tuple("La solicitud está firmada", false),
						tuple("Se aporta la documentación requerida", false));
		assertThat(trwsService.expedienteCumpleTarea(expediente)).isNull();

		tarea.getConclusion().getRespuestas().forEach(r -> r.setRespuesta(true));
		tarea.getConclusion().setCumple("S");
		trwsService.persistirDatosTarea(tarea);

		TareasTRWSDTO leida = trwsService.cargarCondicionesTarea(expediente, "CONFORMIDAD_SOLICITUD", "1", new TareasTRWSDTO());
		assertThat(leida.getConclusion().getId()).isEqualTo(tarea.getConclusion().getId()).isNotNull();
		assertThat(leida.getConclusion().getCumple()).isEqualTo("S");
		assertThat(leida.getConclusion().getRespuestas()).hasSize(2).allMatch(RespuestasDTO::isRespuesta);
		assertThat(trwsService.expedienteCumpleTarea(expediente)).isEqualTo("S");
	}

	@Test
	void unaTareaSinCondicionesParaElTipoDejaLaTareaSinConclusion() throws Exception {
		TareasTRWSDTO tarea = trwsService.cargarCondicionesTarea(expediente, "02_CONFORMIDAD_SOLICITUD", "1", new TareasTRWSDTO());

		assertThat(tarea.getConclusion()).isNull();
		assertThat(tarea.getEtiquetaTarea()).isNull();
	}
}
