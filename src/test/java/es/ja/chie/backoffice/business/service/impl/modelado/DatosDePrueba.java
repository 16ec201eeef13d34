/*
 * Static builders for the addresses and persons that the modelado service tests share; the private
 * constructor keeps the class from being instantiated.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.dto.comun.MunicipioDTO;
import es.ja.chie.backoffice.dto.comun.PaisDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.comun.TipoViaDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.PersonaDTO;

/**
 * Direcciones y personas de prueba, con los códigos del sustituto de Trew@.
 */
final class DatosDePrueba {

	private DatosDePrueba() {
	}

	/** Dirección completa en la provincia dada ("41" Sevilla/091, "29" Málaga/067). */
	static DireccionDTO direccion(final String codProvincia) {
		// Fills every field the address validators check, so every DireccionService validator
		// returns an empty list for the result.
		DireccionDTO d = new DireccionDTO();
		TipoViaDTO tipoVia = new TipoViaDTO();
		tipoVia.setId("CL");
		d.setTipoVia(tipoVia);
		d.setNombreVia("SIERPES");
		d.setNumero("10");
		PaisDTO pais = new PaisDTO();
		pais.setCodPais("724");
		d.setPais(pais);
		d.setProvincia(provincia(codProvincia));
		MunicipioDTO municipio = new MunicipioDTO();
		// Any code other than "41" gets municipality 067; the code is not checked.
		municipio.setId("41".equals(codProvincia) ? "091" : "067");
		d.setMunicipio(municipio);
		// Postal code is the province code plus "004", for example "41004".
		d.setCodPostal(codProvincia + "004");
		d.setNumMovil("600000000");
		d.setEmail("ana@example.org");
		return d;
	}

	static ProvinciaDTO provincia(final String codigo) {
		ProvinciaDTO provincia = new ProvinciaDTO();
		provincia.setId(codigo);
		return provincia;
	}

	static PersonaDTO persona(final String nif, final String nombre, final String apellido1, final String apellido2) {
		PersonaDTO persona = new PersonaDTO();
		persona.setIdentificador(nif);
		persona.setNombre(nombre);
		persona.setApellido1(apellido1);
		persona.setApellido2(apellido2);
		// Every person gets a province 41 address, whatever the other arguments are.
		persona.setDireccionDTO(direccion("41"));
		return persona;
	}
}
