/*
 * Checks the address service's validators for each use of an address, and the addresses it builds.
 * These are the default retailer address, a claim's notification address, and an address from
 * TrewaService organisms. Each validator returns MensajeValidacionDTO pairs of field label and
 * message, empty when the address is valid. Labels for notification uses carry a suffix naming the
 * use. Addresses and persons come from DatosDePrueba.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import static es.ja.chie.backoffice.business.service.impl.modelado.DatosDePrueba.direccion;
import static es.ja.chie.backoffice.business.service.impl.modelado.DatosDePrueba.persona;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.modelado.DireccionService;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;
import trewa.bd.trapi.trapiui.tpo.TrDatosContacto;
import trewa.bd.trapi.trapiui.tpo.TrOrganismo;

/**
 * J23: validación de direcciones, dirección por defecto de las comercializadoras, dirección de notificación de una
 * reclamación y dirección de un organismo de Trew@ (sustituto).
 */
@SpringBootTest
class DireccionServiceTest {

	/**
	 * Suffix validarNotifEnPapel appends to every field label.
	 */
	private static final String PAPEL = " (Notificación en Papel)";

	@Autowired
	private DireccionService direccionService;

	@Autowired
	private TrewaService trewaService;

	@Test
	void validaUnaDireccionCompletaEnCadaUso() {
		DireccionDTO d = direccion("41");
		assertEquals(List.of(), direccionService.validarDireccionReclamacion(d));
		assertEquals(List.of(), direccionService.validarDireccionSolicitante(d));
		assertEquals(List.of(), direccionService.validarNotifEnPapel(d));
		assertEquals(List.of(), direccionService.validarNotifElectronica(d));
		assertEquals(List.of(), direccionService.validarNotifElectronicaOblig(d));
		// An empty address passes telematic validation, so that validator requires no field.
		assertEquals(List.of(), direccionService.validarNotifTelematica(new DireccionDTO()));
	}

	@Test
	void senalaCadaCampoQueFaltaOEstaMal() {
		DireccionDTO d = direccion("41");
		// A blank street name counts as missing, 53000 fails the postal format, and "ana@" fails
		// the email format.
		d.setNombreVia(" ");
		d.setCodPostal("53000");
		d.setEmail("ana@");
		// Messages come in field order and only for faulty fields; no phone message appears
		// because the mobile is still set.
		assertEquals(List.of(m("Nombre Vía", "Campo Requerido"), m("Código postal", "Formato incorrecto"),
				m("EmailSolicitante", "Debe tener el formato apropiado (texto@texto.texto)")),
				direccionService.validarDireccionSolicitante(d));
		// With the mobile gone, and no landline set by direccion, the paper check adds a phone
		// message.
		d.setNumMovil(null);
		assertEquals(List.of(m("Nombre Vía" + PAPEL, "Campo Requerido"), m("Código postal" + PAPEL, "Formato incorrecto"),
				m("Teléfono Fijo o Movil" + PAPEL, "Debe indicar el teléfono móvil o fijo"),
				m("Email" + PAPEL, "Debe tener el formato apropiado (texto@texto.texto)")), direccionService.validarNotifEnPapel(d));
		// Electronic notification requires email and mobile, so an empty address gets both as
		// required.
		assertEquals(List.of(m("Email (Notificación en Electrónica)", "Campo Requerido"),
				m("Teléfono Movil (Notificación en Electrónica)", "Campo Requerido")),
				direccionService.validarNotifElectronica(new DireccionDTO()));
		// A four-digit mobile fails the format; the email is still "ana@".
		d.setNumMovil("6000");
		assertEquals(List.of(m("Email (Notificación en Electrónica obligatoria)", "Debe tener el formato apropiado (texto@texto.texto)"),
				m("Teléfono Movil (Notificación en Electrónica obligatoria)", "Formato incorrecto")),
				direccionService.validarNotifElectronicaOblig(d));
		// A null address gives a single message with a null field label.
		assertEquals(List.of(m(null, "Campo Requerido")), direccionService.validarDireccionReclamacion(null));
	}

	@Test
	void direccionesDeComercializadoraNotificacionYOrganismo() throws Exception {
		DireccionDTO defecto = direccionService.getDireccionComercializadoraDefecto();
		assertEquals("SIERPES", defecto.getNombreVia());
		assertEquals("41", defecto.getProvincia().getId());
		assertEquals("091", defecto.getMunicipio().getId());

		ReclamacionDTO r = new ReclamacionDTO();
		r.setSolicitante(persona("12345678Z", "ANA", "GARCIA", "LOPEZ"));
		r.setDireccionNotificacionPapel(direccion("29"));
		DireccionDTO notificacion = direccionService.getDireccionNotificacionExpediente(r);
		// Equal but not the same object, so the paper address is returned as a copy.
		assertEquals(r.getDireccionNotificacionPapel(), notificacion);
		assertNotSame(r.getDireccionNotificacionPapel(), notificacion);
		// A new ReclamacionDTO already has a mandatory electronic address object. Once it holds an
		// email and a mobile, the result takes them and province 41 from the applicant's address
		// instead of 29 from the paper address.
		r.getDireccionNotificacionElectronicaOblig().setEmail("x@correo.es");
		r.getDireccionNotificacionElectronicaOblig().setNumMovil("611222333");
		notificacion = direccionService.getDireccionNotificacionExpediente(r);
		assertEquals("41", notificacion.getProvincia().getId());
		assertEquals("x@correo.es", notificacion.getEmail());
		assertEquals("611222333", notificacion.getNumMovil());

		// A complete address is not telematic-preferred; an empty one is.
		assertFalse(direccionService.esNotificacionTelematicaPreferente(direccion("41")));
		assertTrue(direccionService.esNotificacionTelematicaPreferente(new DireccionDTO()));

		// The street, province 29 and municipality 067 come from the contact data TrewaService
		// returns for code "DTMA".
		DireccionDTO organismo = direccionService.generarDireccionOrganismo(trewaService.obtenerOrganismos("DTMA"));
		assertEquals("DE ANDALUCÍA", organismo.getNombreVia());
		assertEquals("29", organismo.getProvincia().getId());
		assertEquals("067", organismo.getMunicipio().getId());
	}

	@Test
	void elPisoDelContactoDeUnOrganismoEsLaPlanta() {
		TrDatosContacto contacto = new TrDatosContacto();
		contacto.setNOMBREVIA("DE ANDALUCÍA");
		// The integer PISO is read back as the Long planta.
		contacto.setPISO(3);
		TrOrganismo organismo = new TrOrganismo();
		organismo.setDATOSCONTACTO(contacto);

		DireccionDTO d = direccionService.generarDireccionOrganismo(new TrOrganismo[] { organismo });
		assertEquals(3L, d.getPlanta());
		// No block is set in the contact, so bloque stays null.
		assertNull(d.getBloque());
	}

	private static MensajeValidacionDTO m(final String campo, final String mensaje) {
		return new MensajeValidacionDTO(campo, mensaje);
	}
}
