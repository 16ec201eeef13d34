/*
 * Tests reports of a claim kept in step with the documents of its Trew@ file. Each test saves a
 * claim and links it to file 5001, saves reports carrying Trew@ request and report document ids,
 * and then lets the service pull dates from Trew@ or drop reports whose request document is gone.
 * `getSolicitudInformesVigentes` both returns and deletes, so the counts before and after it
 * differ. Unlinking, deleting and validation messages are checked as well.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.support.TransactionTemplate;

import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.service.reclamacion.InformeService;
import es.ja.chie.backoffice.api.service.reclamacion.ReclamacionService;
import es.ja.chie.backoffice.api.service.reclamacion.TipoReclamacionService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.enums.Destinatario;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.informes.InformeDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.repository.modelado.ExpedienteRepository;
import es.ja.chie.backoffice.model.repository.reclamacion.ReclamacionRepository;

/**
 * J31: informes de una reclamación, al día con los documentos de su expediente en Trew@ (5001 en
 * los datos del sustituto: documentos 7001 y 7002, interesado 9001).
 */
@SpringBootTest
class InformeServiceTest {

	private static final long EXPEDIENTE_TREWA = 5001L;
	/**
	 * This number is read back as `numeroExpediente` on each report, through the file the claim is
	 * linked to.
	 */
	private static final String NUM_EXPEDIENTE = "REC0101-01-SE-1-00001/24";

	@Autowired
	private InformeService informeService;

	@Autowired
	private ReclamacionService reclamacionService;

	@Autowired
	private EntidadElectricaService electricaService;

	@Autowired
	private TipoReclamacionService tipoReclamacionService;

	@Autowired
	private ReclamacionRepository reclamacionRepository;

	@Autowired
	private ExpedienteRepository expedienteRepository;

	@Autowired
	private TransactionTemplate transaccion;

	@Test
	void informesDeUnaReclamacionAlDiaConTrewa() throws Exception {
		Long idReclamacion = reclamacionEnExpediente();
		InformeDTO informe = informe(idReclamacion, 7001L, 7002L);
		// Request 7001 and report 7002 both exist for file 5001, so the report is valid and saved.
		assertTrue(informeService.validateAndSave(informe).esCorrecto());

		List<InformeDTO> informes = informeService.findInformesByIdReclamacion(idReclamacion);
		assertEquals(1, informes.size());
		assertEquals(NUM_EXPEDIENTE, informes.get(0).getNumeroExpediente());
		assertEquals(Destinatario.ORGANIZACION, informes.get(0).getTipoDestinatario());

		informeService.volcarInformacionDocumentosTrewa(EXPEDIENTE_TREWA, informes);
		InformeDTO vigente = informeService.getSolicitudInformesVigentes(EXPEDIENTE_TREWA, idReclamacion).get(0);
		assertEquals(LocalDateTime.of(2024, 3, 15, 10, 30), vigente.getFechaSolicitud());
		assertNotNull(vigente.getFechaIncorporacion());
		// The name of interested party 9001 comes back formatted as "NAME SURNAMES (ID)".
		assertEquals("LUIS MARTÍN RUIZ (11111111H)", informeService.obtenerNombreYApellidosInteresado(9001L));
	}

	@Test
	void unaSolicitudSinDocumentoEnTrewaDejaDeEstarVigente() throws Exception {
		Long idReclamacion = reclamacionEnExpediente();
		// La solicitud 7001 sigue en Trew@ aunque su informe aún no; la 7999 ya no está.
		informeService.validateAndSave(informe(idReclamacion, 7001L, 7999L));
		// The second report points its request at 7999, which Trew@ does not have, and has no
		// report document.
		informeService.validateAndSave(informe(idReclamacion, 7999L, null));
		assertEquals(2, informeService.findInformesByIdReclamacion(idReclamacion).size());

		// Only the report whose request 7001 still exists stays current. The other report is also
		// deleted, so the count drops from 2 to 1. The first report survives even though its
		// report id 7999 is unknown, because only the request document is checked.
		List<InformeDTO> vigentes = informeService.getSolicitudInformesVigentes(EXPEDIENTE_TREWA, idReclamacion);
		assertEquals(List.of(7001L), vigentes.stream().map(InformeDTO::getIdSolicitudTrewa).toList());
		assertEquals(1, informeService.findInformesByIdReclamacion(idReclamacion).size());
	}

	@Test
	void laFechaDeIncorporacionYaGuardadaSeConserva() throws Exception {
		Long idReclamacion = reclamacionEnExpediente();
		LocalDateTime incorporado = LocalDateTime.of(2024, 4, 2, 9, 0);
		// The report has no request id. Its incorporation date is set before saving.
		InformeDTO informe = informe(idReclamacion, null, 7002L);
		informe.setFechaIncorporacion(incorporado);
		informeService.validateAndSave(informe);

		informeService.volcarInformacionDocumentosTrewa(EXPEDIENTE_TREWA, List.of(informe));
		// Loading data from Trew@ keeps an incorporation date that is already set, both on the DTO
		// and in the stored row.
		assertEquals(incorporado, informe.getFechaIncorporacion());
		assertEquals(incorporado, informeService.findInformesByIdReclamacion(idReclamacion).get(0).getFechaIncorporacion());
	}

	@Test
	void desasociarYBorrarInformes() throws Exception {
		Long idReclamacion = reclamacionEnExpediente();
		InformeDTO informe = informe(idReclamacion, 7001L, 7002L);
		informeService.validateAndSave(informe);
		informeService.volcarInformacionDocumentosTrewa(EXPEDIENTE_TREWA, List.of(informe));

		informeService.desasociarSolicitudInforme(informe.getId());
		InformeDTO leido = informeService.findInformesByIdReclamacion(idReclamacion).get(0);
		assertNull(leido.getIdSolicitudTrewa());
		assertNull(leido.getFechaSolicitud());
		assertEquals(7002L, leido.getIdInformeTrewa());

		informeService.desasociarInforme(informe.getId());
		leido = informeService.findInformesByIdReclamacion(idReclamacion).get(0);
		assertNull(leido.getIdInformeTrewa());
		assertNull(leido.getFechaIncorporacion());

		// After deletion the claim has no reports left.
		informeService.deleteInformeById(informe.getId());
		assertEquals(List.of(), informeService.findInformesByIdReclamacion(idReclamacion));
	}

	@Test
	void validaDescripcionYDestinatario() throws Exception {
		InformeDTO informe = new InformeDTO();
		informe.setDescripcion("");
		informe.setTipoDestinatario(Destinatario.ORGANIZACION);
		assertEquals(List.of(new MensajeValidacionDTO("Descripción", "Campo Requerido"),
				new MensajeValidacionDTO("Organización", "Campo Requerido")), informeService.validate(informe));
		informe.setTipoDestinatario(Destinatario.INTERESADO);
		assertEquals(new MensajeValidacionDTO("Interesado", "Campo Requerido"), informeService.validate(informe).get(1));
		informe.setTipoDestinatario(null);
		assertEquals(List.of(new MensajeValidacionDTO("Descripción", "Campo Requerido"),
				new MensajeValidacionDTO("Opción destinatario", "Campo Requerido")), informeService.validate(informe));
	}

	/** Guarda la reclamación correcta y la liga a un expediente del sustituto de Trew@. */
	private Long reclamacionEnExpediente() throws Exception {
		ReclamacionDTO r = ReclamacionesDePrueba.correcta(electricaService, tipoReclamacionService);
		reclamacionService.validateAndSave(r);
		// The link is written inside one transaction. `getById` returns a reference to the saved
		// claim that is attached to the file's tramitable objects there. Every call creates a new
		// file row with the same Trew@ id and number.
		transaccion.executeWithoutResult(estado -> {
			Expediente expediente = new Expediente();
			expediente.setIdExpedienteTrewa(EXPEDIENTE_TREWA);
			expediente.setNumExpediente(NUM_EXPEDIENTE);
			expediente.getObjetosTramitables().add(reclamacionRepository.getById(r.getBaseId()));
			expedienteRepository.save(expediente);
		});
		// `validateAndSave` set the claim's base id. That id is the one linked to the file.
		return r.getBaseId();
	}

	/**
	 * Builds an unsaved report for the given claim, addressed to the test distributor as an
	 * organisation. Either Trew@ id may be null.
	 */
	private static InformeDTO informe(final Long idReclamacion, final Long idSolicitud, final Long idInforme) {
		InformeDTO informe = new InformeDTO();
		informe.setDescripcion("Informe técnico de la distribuidora");
		informe.setTipoDestinatario(Destinatario.ORGANIZACION);
		informe.setDestinatario("DISTRIBUIDORA DE PRUEBA S.A.");
		informe.setIdSolicitudTrewa(idSolicitud);
		informe.setIdInformeTrewa(idInforme);
		ReclamacionDTO reclamacion = new ReclamacionDTO();
		reclamacion.setId(idReclamacion);
		informe.setReclamacion(reclamacion);
		return informe;
	}
}
