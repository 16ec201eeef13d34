/*
 * Integration tests for the task conclusion flow. Each expediente is first stored by running a
 * delivery XML through the VEA processing, then looked up by its Trew@ id.
 * `cargarCondicionesTarea` builds a conclusion with one answer per condition of the task.
 * `persistirDatosTarea` stores that conclusion, and `expedienteCumpleTarea` reads back its
 * `cumple` value, or null when nothing has been stored. The PER_CLASS lifecycle lets the
 * non-static `@BeforeAll` fill one shared expediente. Tests that write conclusions and need a
 * clean start create their own expediente with another Trew@ id.
 */
package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.administracionelectronica.ProcesamientoEspecificoVEAJAService;
import es.ja.chie.backoffice.api.service.administracionelectronica.TRWSService;
import es.ja.chie.backoffice.api.service.modelado.ExpedienteService;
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
	private ExpedienteService expedienteService;

	/**
	 * Shared by every test in the class. `guardaYRecuperaLaConclusionDeLaTarea` stores a
	 * conclusion on it, so another test using it must not assume that no conclusion exists.
	 */
	private ExpedienteDTO expediente;

	/** Un expediente RCL01 guardado por una entrega propia. */
	@BeforeAll
	void guardarExpediente() throws Exception {
		expediente = guardado("RCL01", "7136");
	}

	/** El expediente tal como lo deja el procesamiento VEA de entregas/{procedimiento}.xml con otros id de entrega y de Trew@. */
	private ExpedienteDTO guardado(final String procedimiento, final String idTrewa) throws Exception {
		// Only the first `id-entrega` and `numero-expediente` attributes are rewritten; `[^"]*`
		// stops at the closing quote. For example, "7137" gives `id-entrega="VEA-7137"` and
		// `numero-expediente="7137"`, so each call stores a separate expediente from the same XML.
		procesamientoService.procesarEntrega(ProcesamientoEspecificoVEAJAServiceTest.entrega(procedimiento)
				.replaceFirst("id-entrega=\"[^\"]*\"", "id-entrega=\"VEA-" + idTrewa + "\"").replaceFirst("numero-expediente=\"[^\"]*\"", "numero-expediente=\"" + idTrewa + "\""));
		return expedienteService.findExpedienteByIdExpedienteTrewa(idTrewa);
	}

	private TareasTRWSDTO condiciones(final ExpedienteDTO expedienteTarea, final String nombreTarea) throws Exception {
		TareasTRWSDTO tarea = new TareasTRWSDTO();
		tarea.setExpediente(expedienteTarea);
		// The task object is linked to the same expediente it is loaded for. The "1" argument is
		// the same fixed value used in every call in this class.
		return trwsService.cargarCondicionesTarea(expedienteTarea, nombreTarea, "1", tarea);
	}

	@Test
	void guardaYRecuperaLaConclusionDeLaTarea() throws Exception {
		TareasTRWSDTO tarea = condiciones(expediente, "CONFORMIDAD_SOLICITUD");

		assertThat(tarea.getEtiquetaTarea()).isEqualTo("Conformidad de la solicitud");
		// Before anything is persisted the conclusion has no id, and each condition's answer
		// starts as false.
		assertThat(tarea.getConclusion().getId()).isNull();
		assertThat(tarea.getConclusion().getRespuestas()).extracting(r -> r.getCondicion().getDescripcion(), RespuestasDTO::isRespuesta)
				.containsExactlyInAnyOrder(tuple("La solicitud está firmada", false),
						tuple("Se aporta la documentación requerida", false));
		// With no stored conclusion, `expedienteCumpleTarea` returns null rather than "N".
		assertThat(trwsService.expedienteCumpleTarea(expediente)).isNull();

		tarea.getConclusion().getRespuestas().forEach(r -> r.setRespuesta(true));
		tarea.getConclusion().setCumple("S");
		// Persisting assigns the conclusion id onto this same DTO, which the comparison at the
		// reload relies on.
		trwsService.persistirDatosTarea(tarea);

		// Reloading into a fresh DTO proves the values come from storage and not from the
		// in-memory `tarea`.
		TareasTRWSDTO leida = trwsService.cargarCondicionesTarea(expediente, "CONFORMIDAD_SOLICITUD", "1", new TareasTRWSDTO());
		assertThat(leida.getConclusion().getId()).isEqualTo(tarea.getConclusion().getId()).isNotNull();
		assertThat(leida.getConclusion().getCumple()).isEqualTo("S");
		assertThat(leida.getConclusion().getRespuestas()).hasSize(2).allMatch(RespuestasDTO::isRespuesta);
		assertThat(trwsService.expedienteCumpleTarea(expediente)).isEqualTo("S");
	}

	/** Un expediente AUT01 tal como lo deja el procesamiento VEA: su autoconsumo solo lleva los datos básicos. */
	@Test
	void guardaLaConclusionDeUnExpedienteDeAutoconsumo() throws Exception {
		// AUT01 uses its own Trew@ id and a task name of its own; this shows the conclusion can be
		// saved even though that expediente carries only basic autoconsumo data.
		ExpedienteDTO autoconsumo = guardado("AUT01", "7336");
		TareasTRWSDTO tarea = condiciones(autoconsumo, "02_CONFORMIDAD_SOLICITUD");
		tarea.getConclusion().getRespuestas().forEach(r -> r.setRespuesta(true));
		tarea.getConclusion().setCumple("S");

		trwsService.persistirDatosTarea(tarea);

		assertThat(trwsService.expedienteCumpleTarea(autoconsumo)).isEqualTo("S");
	}

	/** Guardar otra vez las mismas respuestas las actualiza en lugar de añadir otras. */
	@Test
	void guardarDosVecesActualizaLasMismasRespuestas() throws Exception {
		// A separate expediente, so the shared one's conclusion does not affect the answer counts
		// checked here.
		ExpedienteDTO otro = guardado("RCL01", "7137");
		TareasTRWSDTO tarea = condiciones(otro, "CONFORMIDAD_SOLICITUD");
		// The first save stores both answers as false; the second save, after one answer is
		// flipped, must update them. Inserting them again would leave four answers instead of two.
		trwsService.persistirDatosTarea(tarea);
		tarea.getConclusion().getRespuestas().get(0).setRespuesta(true);

		trwsService.persistirDatosTarea(tarea);

		assertThat(trwsService.cargarCondicionesTarea(otro, "CONFORMIDAD_SOLICITUD", "1", new TareasTRWSDTO()).getConclusion().getRespuestas())
				.extracting(RespuestasDTO::isRespuesta).containsExactlyInAnyOrder(true, false);
	}

	@Test
	void unaTareaSinCondicionesParaElTipoDejaLaTareaSinConclusion() throws Exception {
		// This task name has conditions for AUT01, as the autoconsumo test shows, but none for
		// this RCL01 expediente, so neither a conclusion nor a label is built.
		TareasTRWSDTO tarea = trwsService.cargarCondicionesTarea(expediente, "02_CONFORMIDAD_SOLICITUD", "1", new TareasTRWSDTO());

		assertThat(tarea.getConclusion()).isNull();
		assertThat(tarea.getEtiquetaTarea()).isNull();
	}
}
