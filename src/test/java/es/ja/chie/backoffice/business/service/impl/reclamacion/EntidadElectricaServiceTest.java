/*
 * Tests the electric-entity service on the shared test data from `ReclamacionesDePrueba`. It
 * covers searches by function, code and NIF, creating commercial companies, validation and
 * duplicate checks, and finding the companies of a claim that are not yet registered as interested
 * parties. Some tests save a claim with `ReclamacionService` first, because the "not yet
 * registered" lookups compare against what was stored for that claim id.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import static es.ja.chie.backoffice.business.service.impl.reclamacion.ReclamacionesDePrueba.CUPS;
import static es.ja.chie.backoffice.business.service.impl.reclamacion.ReclamacionesDePrueba.NIF_COMERCIALIZADORA;
import static es.ja.chie.backoffice.business.service.impl.reclamacion.ReclamacionesDePrueba.NIF_DISTRIBUIDORA;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.service.reclamacion.ReclamacionService;
import es.ja.chie.backoffice.api.service.reclamacion.TipoReclamacionService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.reclamacion.EntidadElectricaDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;

/**
 * J30: entidades eléctricas (búsquedas, alta de comercializadoras, duplicados, validación).
 */
@SpringBootTest
class EntidadElectricaServiceTest {

	@Autowired
	private EntidadElectricaService electricaService;

	@Autowired
	private ReclamacionService reclamacionService;

	@Autowired
	private TipoReclamacionService tipoReclamacionService;

	@Test
	void buscaDistribuidorasYComercializadoras() throws Exception {
		EntidadElectricaDTO distribuidora = electricaService.findDistribuidoraByFuncionAndCodigo("D", "0031");
		assertEquals("DISTRIBUIDORA", distribuidora.getTipoElectrica());
		assertEquals(NIF_DISTRIBUIDORA, distribuidora.getPersona().getIdentificador());
		assertTrue(electricaService.findEntidadElectricaByFuncion("D").contains(distribuidora));
		assertTrue(electricaService.findDistribuidoraByFuncion("D").contains(distribuidora));
		// Esta búsqueda convierte sin contexto y da numeroDatosMaestros 0 también a las maestras.
		List<EntidadElectricaDTO> porCodigo = electricaService.findEntidadElectricaByFuncionCodigo("D", "0031");
		// Ids are compared instead of whole DTOs, because this search gives different
		// `numeroDatosMaestros` values (see the comment above).
		assertEquals(List.of(distribuidora.getId()), porCodigo.stream().map(EntidadElectricaDTO::getId).toList());

		EntidadElectricaDTO comercializadora = electricaService.findEntidadElectricaMaestraByNifPersona(NIF_COMERCIALIZADORA);
		assertEquals("COMERCIALIZADORA", comercializadora.getTipoElectrica());
		assertTrue(electricaService.findComercializadoraByFuncion("C").contains(comercializadora));
		List<EntidadElectricaDTO> porNif = electricaService.findEntidadElectricaByNifPersona(NIF_COMERCIALIZADORA);
		assertEquals(1, porNif.size());
		assertEquals("COMERCIALIZADORA DE PRUEBA S.L.", porNif.get(0).getPersona().getNombre());
		// A NIF with no master entity gives null.
		assertNull(electricaService.findEntidadElectricaMaestraByNifPersona("B00000000"));

		List<EntidadElectricaDTO> ambas = List.of(comercializadora, distribuidora);
		// With both entities given, the CUPS resolves to the distributor's name and NIF. An empty
		// list gives a null name.
		assertEquals("DISTRIBUIDORA DE PRUEBA S.A.", electricaService.findRazonSocialElectricaByCups(ambas, CUPS));
		assertEquals(NIF_DISTRIBUIDORA, electricaService.findCifElectricaByCups(ambas, CUPS));
		assertNull(electricaService.findRazonSocialElectricaByCups(List.of(), CUPS));
		// Keeps only the commercial companies, so the distributor is dropped.
		assertEquals(List.of(comercializadora), electricaService.filterComercializadoras(ambas));
	}

	@Test
	void procesaUnaComercializadoraNuevaYDejaLaMaestra() throws Exception {
		EntidadElectricaDTO nueva = electricaService.crearComercializadora("B11111119", "Nueva Energía S.L.");
		EntidadElectricaDTO maestra = electricaService.findEntidadElectricaMaestraByNifPersona(NIF_COMERCIALIZADORA);
		Long idMaestra = maestra.getId();
		electricaService.procesarElectricas(new ArrayList<>(List.of(nueva, maestra)));

		assertNotNull(nueva.getId());
		// The master entity keeps its id, so processing leaves the existing row as it is.
		assertEquals(idMaestra, maestra.getId());
		List<EntidadElectricaDTO> guardadas = electricaService.findEntidadElectricaByNifPersona("B11111119");
		assertEquals(1, guardadas.size());
		assertEquals("COMERCIALIZADORA", guardadas.get(0).getTipoElectrica());
		// Only a NIF and a name were given, yet the saved address has the street "SIERPES".
		assertEquals("SIERPES", guardadas.get(0).getPersona().getDireccionDTO().getNombreVia());
		// Las creadas no son datos maestros.
		assertNull(electricaService.findEntidadElectricaMaestraByNifPersona("B11111119"));
		assertNotNull(electricaService.findEntidadElectricaMaestraByNifPersona(NIF_COMERCIALIZADORA));
	}

	@Test
	void validaYDetectaDuplicados() throws Exception {
		// A complete new company has no messages. Messages come back in a fixed order: function,
		// then NIF, then company name.
		EntidadElectricaDTO nueva = electricaService.crearComercializadora("B12345674", "Nueva Energía S.L.");
		assertEquals(List.of(), electricaService.validate(nueva));
		nueva.getPersona().setNombre("");
		nueva.getPersona().setIdentificador("B12345670");
		assertEquals(List.of(new MensajeValidacionDTO("NIF", "Formato incorrecto"),
				new MensajeValidacionDTO("Razón Social", "Campo Requerido")), electricaService.validate(nueva));
		nueva.getPersona().setIdentificador("");
		nueva.setTipoElectrica(null);
		assertEquals(List.of(new MensajeValidacionDTO("Función Entidad Electrica", "Seleccione una opción"),
				new MensajeValidacionDTO("NIF", "Campo Requerido"), new MensajeValidacionDTO("Razón Social", "Campo Requerido")),
				electricaService.validate(nueva));

		List<EntidadElectricaDTO> lista = List.of(electricaService.findEntidadElectricaMaestraByNifPersona(NIF_COMERCIALIZADORA));
		// Returns a message when the NIF is already in the list, and null otherwise.
		assertEquals(new MensajeValidacionDTO("Entidad eléctrica ya existente en la tabla. Introduzca una diferente."),
				electricaService.validarDuplicidad(NIF_COMERCIALIZADORA, lista));
		assertNull(electricaService.validarDuplicidad("B12345674", lista));
	}

	@Test
	void entidadesDeUnaReclamacionYLasQueFaltanComoInteresadas() throws Exception {
		ReclamacionDTO r = ReclamacionesDePrueba.correcta(electricaService, tipoReclamacionService);
		List<EntidadElectricaDTO> entidades = electricaService.obtenerEntidadesElectricasReclamacion(r);
		// The claim's entities come back with the commercial company first and the distributor
		// second. The distributor's street is "Real".
		assertEquals(List.of("COMERCIALIZADORA", "DISTRIBUIDORA"), List.of(entidades.get(0).getTipoElectrica(),
				entidades.get(1).getTipoElectrica()));
		assertEquals("Real", entidades.get(1).getPersona().getDireccionDTO().getNombreVia());

		// A fresh claim is built and saved, so `editada` can share its stored id while adding an
		// entity that was never saved.
		r = ReclamacionesDePrueba.correcta(electricaService, tipoReclamacionService);
		assertTrue(reclamacionService.validateAndSave(r).esCorrecto());
		ReclamacionDTO editada = ReclamacionesDePrueba.correcta(electricaService, tipoReclamacionService);
		editada.setBaseId(r.getBaseId());
		EntidadElectricaDTO otra = electricaService.crearComercializadora("B22222228", "Otra Energía S.L.");
		editada.getReclamacionEntidad().add(otra);
		// The stored commercial company is already registered and the new one is not, so only
		// `otra` is returned.
		assertEquals(List.of(otra), electricaService.obtenerElectricasNoRegistradasInteresados(editada));
		// Sin lista de entidades en la editada, la guardada es la única que queda fuera.
		editada.setReclamacionEntidad(null);
		// Only the saved company's NIF remains.
		assertEquals(List.of(NIF_COMERCIALIZADORA), electricaService.obtenerElectricasNoRegistradasInteresados(editada)
				.stream().map(e -> e.getPersona().getIdentificador()).toList());
	}

	/** Una reclamación de nuevo suministro sin puntos de suministro, que se lee con la lista de puntos nula. */
	@Test
	void lasQueFaltanComoInteresadasSinPuntosDeSuministro() throws Exception {
		ReclamacionDTO r = ReclamacionesDePrueba.correcta(electricaService, tipoReclamacionService);
		// Supply type 1 with zero supply points, and both lists emptied, can still be saved. Per
		// the method's comment, the claim reads back with a null list of points.
		r.setTipoSuministro(1L);
		r.setNumPtosSuministros(0L);
		r.getReclamacionPS().clear();
		r.getReclamacionEntidad().clear();
		assertTrue(reclamacionService.validateAndSave(r).esCorrecto());
		ReclamacionDTO leida = reclamacionService.findById(r.getBaseId());
		// No entities are stored and none are given, so the result is empty instead of an error
		// from the null list of points.
		assertEquals(List.of(), electricaService.obtenerElectricasNoRegistradasInteresados(leida));

		EntidadElectricaDTO otra = electricaService.crearComercializadora("B33333337", "Tercera Energía S.L.");
		leida.setReclamacionEntidad(new ArrayList<>(List.of(otra)));
		// An entity added to the read claim is reported as not registered.
		assertEquals(List.of(otra), electricaService.obtenerElectricasNoRegistradasInteresados(leida));
	}
}
