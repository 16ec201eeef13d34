/*
 * Feeds XML delivery fixtures from /entregas on the classpath to the VEA processing service, then
 * reloads the stored EntregaVea by its VEA id. The reload checks the expediente built from the
 * delivery: its people and roles, its notification addresses and the tramitable object of each
 * procedure. Checks run inside a TransactionTemplate so that associations can still be read. Other
 * tests synchronize each procedure twice, map procedures to tipoExpediente and ámbito, and store
 * an unknown procedure's delivery as unprocessed.
 */
package es.ja.chie.backoffice.business.service.impl.administracionelectronica;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.transaction.support.TransactionTemplate;

import es.ja.chie.backoffice.api.service.administracionelectronica.ProcesamientoEspecificoVEAJAService;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.ResultadoSincronizacionExpedientesDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;
import es.ja.chie.backoffice.model.entity.impl.autoconsumo.Autoconsumo;
import es.ja.chie.backoffice.model.entity.impl.modelado.Contador;
import es.ja.chie.backoffice.model.entity.impl.modelado.EntregaVea;
import es.ja.chie.backoffice.model.entity.impl.modelado.Expediente;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.Reclamacion;
import es.ja.chie.backoffice.model.repository.modelado.EntregaVeaRepository;

/**
 * J37: entregas VEA procesadas, sincronizadas con las de Trew@, y su tipo de operación y ámbito. Guarda en la base de
 * datos los expedientes 5001-5004 del sustituto: el contexto se descarta al terminar. Las reclamaciones de prueba son de
 * expedientes que el sustituto no tiene (6001, 6002), para no añadir interesados a los suyos.
 */
@SpringBootTest
@DirtiesContext
public class ProcesamientoEspecificoVEAJAServiceTest {

	@Autowired
	private ProcesamientoEspecificoVEAJAService procesamientoService;

	@Autowired
	private EntregaVeaRepository entregaVeaRepository;

	/**
	 * Keeps a persistence context open while the checks walk from EntregaVea to its expediente and
	 * the associations beyond it.
	 */
	@Autowired
	private TransactionTemplate transaccion;

	/** El texto de entregas/{procedimiento}.xml. */
	public static String entrega(final String procedimiento) throws IOException {
		// If the named fixture is not on the classpath, in is null and readAllBytes throws
		// NullPointerException; the text is decoded as UTF-8.
		try (InputStream in = ProcesamientoEspecificoVEAJAServiceTest.class.getResourceAsStream("/entregas/" + procedimiento + ".xml")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Comprueba, dentro de una transacción, la entrega guardada con ese id VEA. */
	private void guardada(final String idVea, final Consumer<EntregaVea> comprobacion) {
		// findByIdVea returns null for a delivery that was never stored, so the checks then fail
		// with a NullPointerException.
		transaccion.executeWithoutResult(s -> comprobacion.accept(entregaVeaRepository.findByIdVea(idVea)));
	}

	@Test
	void procesaUnaReclamacionSobreSuministroExistente() throws IOException {
		// Only the delivery text is passed; the stored entity is found afterwards by the VEA id
		// inside the fixture.
		procesamientoService.procesarEntrega(entrega("RCL01"));

		guardada("VEA-000101", e -> {
			assertThat(e.getProcesada()).isTrue();
			Expediente exp = e.getExpediente();
			assertThat(exp.getIdExpedienteTrewa()).isEqualTo(6001L);
			assertThat(exp.getTipoExpediente()).isEqualTo("RCL01");
			assertThat(exp.getAmbito()).isEqualTo("41");
			assertThat(exp.getFirma().getFecha()).isEqualTo(LocalDate.of(2024, 3, 15));
			assertThat(exp.getFirma().getCodProvinciaDirigida()).isEqualTo("41");
			// containsExactly enforces order: the applicant comes first with no actuaCalidadDe,
			// then the representative with its capacity and its own address.
			assertThat(exp.getPersonasExpedientes()).extracting(p -> p.getRol().getNombre(), p -> p.getPersona().getIdentificador(),
					p -> p.getPersona().getDireccion().getNombreVia(), p -> p.getActuaCalidadDe())
					.containsExactly(tuple("SOLICITANTE", "12345678Z", "SIERPES", null),
							tuple("REPRESENTANTE", "87654321X", "TETUAN", "REPRESENTANTE LEGAL"));
			// One row per notification channel, in this order.
			assertThat(exp.getDireccionExpedientes()).extracting(d -> d.getTipoDireccion())
					.containsExactly("PAPEL", "ELECTRONICA", "ELECTRONICA OBLIGATORIA");
			// The first tramitable object is cast to Reclamacion; any other subtype would raise
			// ClassCastException inside the check.
			Reclamacion r = (Reclamacion) exp.getObjetosTramitables().get(0);
			assertThat(r.getTipoReclamacion().getNombre()).isEqualTo("SOBRE SUMINISTRO EXISTENTE");
			assertThat(r.getDescFechaHechos()).isEqualTo(LocalDate.of(2024, 3, 1));
			assertThat(r.getSolicDevolucion()).isTrue();
			assertThat(r.getDatosReclamacionSuministro().getDiscrep_Refact()).isEqualTo(1L);
			assertThat(r.getDatosReclamacionSuministro().getDiscrep_Num_Estim()).isEqualTo(2L);
			// Each supply point keeps its CUPS and links its distribution company through a
			// persona with that NIF.
			assertThat(r.getReclamacionPS()).extracting(ps -> ps.getCups(), ps -> ps.getDistribuidora().getPersona().getIdentificador())
					.containsExactly(tuple("ES0031000000000001BJ", "A12345674"));
			assertThat(r.getReclamacionEntidad()).extracting(en -> en.getPersona().getIdentificador()).containsExactly("B76543214");
		});
	}

	@Test
	void procesaUnaReclamacionSobreNuevoSuministroConOtraComercializadora() throws IOException {
		procesamientoService.procesarEntrega(entrega("RCL02"));

		guardada("VEA-000201", e -> {
			assertThat(e.getProcesada()).isTrue();
			Expediente exp = e.getExpediente();
			// Sin nombre de representante solo hay solicitante; sin notificación ordinaria no hay dirección en papel
			assertThat(exp.getPersonasExpedientes()).extracting(p -> p.getRol().getNombre()).containsExactly("SOLICITANTE");
			// Other channels may still be present; only the paper one must be absent.
			assertThat(exp.getDireccionExpedientes()).extracting(d -> d.getTipoDireccion()).doesNotContain("PAPEL");
			Reclamacion r = (Reclamacion) exp.getObjetosTramitables().get(0);
			assertThat(r.getTipoReclamacion().getNombre()).isEqualTo("SOBRE NUEVO SUMINISTRO");
			assertThat(r.getDatosReclamacionSuministro().getR2bFechaSolPresupuesto()).isEqualTo(LocalDate.of(2024, 2, 1));
			// The comercializadora from the form is stored with tipoElectrica C and a persona
			// carrying its NIF and name.
			assertThat(r.getReclamacionEntidad()).extracting(en -> en.getTipoElectrica(), en -> en.getPersona().getIdentificador(),
					en -> en.getPersona().getNombre()).containsExactly(tuple("C", "B41000003", "ENERGIA NUEVA SL"));
		});
	}

	@Test
	void procesaUnAutoconsumoConLaDireccionDeNotificacionDelFormulario() throws IOException {
		procesamientoService.procesarEntrega(entrega("AUT01"));

		guardada("VEA-000301", e -> {
			assertThat(e.getProcesada()).isTrue();
			Expediente exp = e.getExpediente();
			// Number and procedencia that the saved expediente must carry for this fixture.
			assertThat(exp.getNumExpediente()).isEqualTo("ES_A01004456_2024_EXP_4444_000301");
			assertThat(exp.getProcedencia()).isEqualTo("VEAJA");
			// NOTIF_ gana a PERSONA_NOTIF
			assertThat(exp.getDireccionExpedientes()).extracting(d -> d.getTipoDireccion(), d -> d.getDireccion().getNombreVia())
					.containsExactly(tuple("PAPEL", "FERIA"));
			Autoconsumo a = (Autoconsumo) exp.getObjetosTramitables().get(0);
			assertThat(a.getCodigoAutoconsumo()).isEqualTo("ES0031000000000001BJA001");
			assertThat(a.getPeriodoLegalizacion()).isEqualTo("S");
			// Powers are Double values, so the exact literals 4.6 and 5.0 are compared with
			// equals.
			assertThat(a.getInstalacionesGeneracion()).extracting(i -> i.getPotenciaInstalada()).containsExactly(4.6);
			assertThat(a.getInstalacionesAlmacenamiento()).extracting(i -> i.getPotenciaInstSalida()).containsExactly(5.0);
			// The TENSION value 230 is stored on the point as 230.0.
			assertThat(a.getAutoconsumoPs()).extracting(ps -> ps.getPuntoSuministro().getCups(), ps -> ps.getTensionSuministro())
					.containsExactly(tuple("ES0031000000000001BJ", 230.0));
		});
	}

	@Test
	void procesaUnAutoconsumoSinTensionNiConexion() throws IOException {
		// Builds a second autoconsumo delivery from AUT01. "000301" becomes "000302" wherever it
		// occurs, which changes the VEA id. The quoted "5003" becomes "6003", and the TENSION and
		// CONEXION fields are removed whole, so they are absent rather than blank.
		procesamientoService.procesarEntrega(entrega("AUT01").replace("000301", "000302").replace("\"5003\"", "\"6003\"")
				.replace("<c><nombre>TENSION</nombre><valor>230</valor></c>", "")
				.replace("<c><nombre>CONEXION</nombre><valor>Red interior</valor></c>", ""));

		guardada("VEA-000302", e -> {
			assertThat(e.getProcesada()).isTrue();
			Autoconsumo a = (Autoconsumo) e.getExpediente().getObjetosTramitables().get(0);
			// Missing fields give a null tension and a null connection mode, while the contracted
			// power 5.75 is still read.
			assertThat(a.getAutoconsumoPs()).extracting(ps -> ps.getPotenciaContratada(), ps -> ps.getTensionSuministro(),
					ps -> ps.getModalidadConexion()).containsExactly(tuple(5.75, null, null));
		});
	}

	@Test
	void procesaUnContadorConSusDocumentos() throws IOException {
		procesamientoService.procesarEntrega(entrega("CON01"));

		guardada("VEA-000401", e -> {
			assertThat(e.getProcesada()).isTrue();
			Expediente exp = e.getExpediente();
			// The holder comes first without capacity, then the person acting as ADMINISTRADORA DE
			// FINCAS.
			assertThat(exp.getPersonasExpedientes()).extracting(p -> p.getPersona().getIdentificador(), p -> p.getActuaCalidadDe())
					.containsExactly(tuple("B41000010", null), tuple("87654321X", "ADMINISTRADORA DE FINCAS"));
			Contador c = (Contador) exp.getObjetosTramitables().get(0);
			assertThat(c.getDireccion().getNombreVia()).isEqualTo("SIERPES");
			// Documents keep the fixture order, each with its name and emission date.
			assertThat(c.getDocumentosAdm()).extracting(d -> d.getDocumento(), d -> d.getFechaEmision()).containsExactly(
					tuple("INSCRIPCION INSTALACION TERMICA", LocalDate.of(2024, 1, 10)), tuple("LICENCIA DE OBRA", LocalDate.of(2024, 1, 12)));
		});
	}

	@Test
	void sincronizaLasEntregasDeLosExpedientesIniciadosPorElCiudadanoUnaVez() {
		// For each procedure, the first sync finds and stores one expediente with no failures. The
		// second sync finds none, so an expediente is synchronized only once.
		for (String procedimiento : new String[] { "RCL01", "RCL02", "AUT01", "CON01" }) {
			ResultadoSincronizacionExpedientesDTO r = procesamientoService.sincronizaEntregasVEAJAconBackoffice(procedimiento);
			assertThat(r).extracting("totalExpedientes", "expedientesSincronizados", "expedientesFallidos").as(procedimiento)
					.containsExactly(1, 1, 0);
			r = procesamientoService.sincronizaEntregasVEAJAconBackoffice(procedimiento);
			assertThat(r).extracting("totalExpedientes", "expedientesSincronizados", "expedientesFallidos").as(procedimiento)
					.containsExactly(0, 0, 0);
		}
		// The delivery stored by synchronizing expediente 5003 is found under VEA-005003 and is
		// expected to hold this numExpediente.
		guardada("VEA-005003", e -> assertThat(e.getExpediente().getNumExpediente()).isEqualTo("AUTO1234-01-SE-1-00001/24"));
	}

	@Test
	void daElTipoDeOperacionYElAmbitoDeCadaProcedimiento() throws IOException {
		for (String procedimiento : new String[] { "RCL01", "RCL02", "AUT01", "CON01" }) {
			// For every fixture, obtenerEntrega returns an ExpedienteDTO whose tipoExpediente
			// equals the procedure code and whose ámbito id is 41.
			ExpedienteDTO exp = procesamientoService.obtenerEntrega(entrega(procedimiento));
			assertThat(exp.getTipoExpediente()).isEqualTo(procedimiento);
			assertThat(exp.getAmbito().getId()).isEqualTo("41");
		}
		// Renaming the quoted procedure to XYZ01 yields a null tipoExpediente and a null ámbito
		// rather than an exception.
		ExpedienteDTO desconocido = procesamientoService.obtenerEntrega(entrega("RCL01").replace("\"RCL01\"", "\"XYZ01\""));
		assertThat(desconocido.getTipoExpediente()).isNull();
		assertThat(desconocido.getAmbito()).isNull();
	}

	@Test
	void guardaSinProcesarLaEntregaDeUnProcedimientoSinTratamiento() throws IOException {
		// A procedure with no processing is still stored, with procesada false. The VEA id is
		// changed to VEA-000999 so the lookup finds this delivery and not CON01's.
		procesamientoService.procesarEntrega(entrega("CON01").replace("VEA-000401", "VEA-000999").replace("\"CON01\"", "\"XYZ01\""));

		guardada("VEA-000999", e -> assertThat(e.getProcesada()).isFalse());
	}
}
