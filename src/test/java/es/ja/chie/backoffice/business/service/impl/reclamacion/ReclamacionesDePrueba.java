/*
 * Builds shared fixtures for the complaint tests: an address, a province, a supply point and a
 * complete existing-supply complaint. correcta nests the other builders and creates new objects on
 * each call, so tests can change them independently, but it reads the distributor, retailer entity
 * and complaint type from the services passed in, so those master records must exist in the
 * database. The constants let tests compare what the services return with what was built.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import es.ja.chie.backoffice.api.service.reclamacion.EntidadElectricaService;
import es.ja.chie.backoffice.api.service.reclamacion.TipoReclamacionService;
import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.comun.TipoViaDTO;
import es.ja.chie.backoffice.dto.enums.Version;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;
import es.ja.chie.backoffice.dto.reclamacion.DatosReclamacionSuministroDTO;
import es.ja.chie.backoffice.dto.reclamacion.PuntoSuministroDTO;
import es.ja.chie.backoffice.dto.reclamacion.ReclamacionDTO;

/**
 * Datos de prueba de las reclamaciones: una dirección completa, un solicitante y una reclamación
 * sobre suministro existente que pasa todas las secciones de la validación.
 */
final class ReclamacionesDePrueba {

	/**
	 * CUPS of the point attached by correcta; ReclamacionServiceTest compares the saved point's
	 * CUPS with it.
	 */
	static final String CUPS = "ES0031000000000001BJ";
	static final String NIF_DISTRIBUIDORA = "A12345674";
	/**
	 * NIF of the master retailer entity correcta attaches; the saved entity's person identifier is
	 * compared with it.
	 */
	static final String NIF_COMERCIALIZADORA = "B76543214";

	private ReclamacionesDePrueba() {
	}

	/** Dirección completa en Sevilla, con los códigos del sustituto de Trew@. */
	static DireccionDTO direccion() {
		// Every field is filled so the address passes validation; PuntoSuministroServiceTest
		// blanks nombreVia to get Campo Requerido.
		DireccionDTO d = new DireccionDTO();
		TipoViaDTO tipoVia = new TipoViaDTO();
		tipoVia.setId("CL");
		d.setTipoVia(tipoVia);
		d.setNombreVia("Real");
		d.setNumero("5");
		PaisDTO pais = new PaisDTO();
		pais.setCodPais("724");
		d.setPais(pais);
		d.setProvincia(provincia());
		MunicipioDTO municipio = new MunicipioDTO();
		municipio.setId("091");
		d.setMunicipio(municipio);
		d.setCodPostal("41001");
		d.setNumTelefono("954123456");
		d.setNumMovil("600123456");
		d.setEmail("ana.garcia@correo.es");
		return d;
	}

	/**
	 * A new province each call, used both in the address and as the signature's target province.
	 */
	static ProvinciaDTO provincia() {
		ProvinciaDTO provincia = new ProvinciaDTO();
		provincia.setId("41");
		provincia.setNombreProvincia("Sevilla");
		return provincia;
	}

	/** Punto de suministro con CUPS válido de la distribuidora maestra. */
	static PuntoSuministroDTO puntoSuministro(final EntidadElectricaService electricas, final String cups)
			throws Exception {
		PuntoSuministroDTO ps = new PuntoSuministroDTO();
		ps.setCups(cups);
		ps.setNumeroDatosMaestros(0L);
		ps.setDireccionDTO(direccion());
		// Distributor looked up with "D" and "0031"; tests compare the saved point's distributor
		// code with "0031".
		ps.setDistribuidora(electricas.findDistribuidoraByFuncionAndCodigo("D", "0031"));
		return ps;
	}

	/** Reclamación sobre suministro existente que no da ningún mensaje de validación. */
	static ReclamacionDTO correcta(final EntidadElectricaService electricas, final TipoReclamacionService tipos)
			throws Exception {
		ReclamacionDTO r = new ReclamacionDTO();
		PersonaDTO solicitante = new PersonaDTO();
		solicitante.setNombre("Ana");
		solicitante.setApellido1("García");
		solicitante.setApellido2("López");
		solicitante.setIdentificador("12345678Z");
		solicitante.setDireccionDTO(direccion());
		r.setSolicitante(solicitante);
		// The getter is used without setting the object first, so the DTO must create it; email
		// and mobile make section 02 pass.
		r.getDireccionNotificacionElectronicaOblig().setEmail("ana.garcia@correo.es");
		r.getDireccionNotificacionElectronicaOblig().setNumMovil("600123456");
		// tipoSuministro 2 with count 1 and one point passes section 03; tests use 1 and 3 to
		// reach the other rules.
		r.setTipoSuministro(2L);
		r.setNumPtosSuministros(1L);
		r.getReclamacionPS().add(puntoSuministro(electricas, CUPS));
		// Copied into an ArrayList because List.of is unmodifiable, leaving the list open to
		// changes.
		r.setReclamacionEntidad(new ArrayList<>(List.of(electricas.findEntidadElectricaMaestraByNifPersona(NIF_COMERCIALIZADORA))));
		r.setTipoReclamacion(tipos.findByNombre("SOBRE SUMINISTRO EXISTENTE"));
		DatosReclamacionSuministroDTO datos = new DatosReclamacionSuministroDTO();
		// Only billing discrepancy with refacturing option 1 is ticked; every other flag is FALSE,
		// and the 5.1 and panel tests rely on this single reason.
		datos.setDiscrep_Factur_Chk(Boolean.TRUE);
		datos.setDiscrep_Refact_Chk(Boolean.TRUE);
		datos.setDiscrep_Refact(1L);
		datos.setOtras_Discrep_Chk(Boolean.FALSE);
		datos.setProblemas_Contador_Chk(Boolean.FALSE);
		datos.setInterrupciones_Suministro_Chk(Boolean.FALSE);
		datos.setCorte_Suministro_Chk(Boolean.FALSE);
		datos.setBaja_Calidad_Chk(Boolean.FALSE);
		datos.setProblemas_Contrato_Chk(Boolean.FALSE);
		datos.setCalidad_Chk(Boolean.FALSE);
		datos.setOtras_Chk(Boolean.FALSE);
		datos.setVersion(Version.V1);
		r.setDatosReclamacionSuministro(datos);
		// Both the date of facts and the signature date lie before today, as validate rejects
		// future dates.
		r.setDescFechaHechos(LocalDate.of(2024, 5, 10));
		r.setHechosLugar("Sevilla");
		r.setDescExplicacionHechos("Lecturas estimadas erróneas");
		r.setVersion(Version.V1);
		// A refund request with an IBAN that passes the format check satisfies sections 07 and 09.
		r.setSolicDevolucion(Boolean.TRUE);
		r.setIban("ES9121000418450200051332");
		FirmaDTO firma = new FirmaDTO();
		firma.setLugar("Sevilla");
		firma.setFecha(LocalDate.of(2024, 6, 1));
		firma.setNombreFirmante("Ana García López");
		firma.setProvinciaDirigida(provincia());
		r.setFirma(firma);
		return r;
	}
}
