/*
 * Maps the Tit-prefixed holder fields of a RegistroPuesDTO onto a new SolicitanteAutoconsumo:
 * identity, postal address and contact slots. Slots with no source getter are filled with empty
 * strings.
 */
package es.ja.chie.backoffice.business.rest.converter.impl;

import es.ja.chie.backoffice.api.service.rest.SolicitanteRestConverter;
import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.dto.rest.SolicitanteAutoconsumo;

import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
public class SolicitanteRestConverterImpl implements
        SolicitanteRestConverter {

	private static final Log LOG = LogFactory.getLog(SolicitanteRestConverterImpl.class);

    /**
     * A null registroPuesDTO throws NullPointerException at the first getter. Other null values
     * pass through as null, while a kilometre value is turned into text: 12 becomes "12".
     */
    @Override
    public SolicitanteAutoconsumo setSolicitanteResponse(
            final RegistroPuesDTO registroPuesDTO) {

    	LOG.trace("INICIO");
        final SolicitanteAutoconsumo solicitanteAutoconsumo = new SolicitanteAutoconsumo();

        // The name slot is filled from getTitDRazonSocial, not from a separate first-name getter.
        solicitanteAutoconsumo.setNombre(registroPuesDTO.getTitDRazonSocial());
        solicitanteAutoconsumo.setApellido1(registroPuesDTO.getTitTApellido1());
        solicitanteAutoconsumo.setApellido2(registroPuesDTO.getTitTApellido2());
        solicitanteAutoconsumo.setNif(registroPuesDTO.getTitCNifNieCif());
        solicitanteAutoconsumo.setTipoVia(registroPuesDTO.getTitCTipoVia());
        solicitanteAutoconsumo.setNombreVia(registroPuesDTO.getTitTNombreVia());
        // Number, letter and floor are always sent empty, even when the other address parts are
        // filled.
        solicitanteAutoconsumo.setNumero("");
        solicitanteAutoconsumo.setLetra("");
        solicitanteAutoconsumo.setBloque(registroPuesDTO.getTitBloque());
        solicitanteAutoconsumo.setEscalera(registroPuesDTO.getTitTEscalera());
        solicitanteAutoconsumo.setPlanta("");
        solicitanteAutoconsumo.setPuerta(registroPuesDTO.getTitTPuerta());
        // A record without kilometre sends no kilometre.
        solicitanteAutoconsumo.setKmVia(Objects.toString(registroPuesDTO.getTitNnumeroKm(), null));
        solicitanteAutoconsumo.setEntidadPoblacion(registroPuesDTO.getTitTLocalidad());
        solicitanteAutoconsumo.setMunicipio(registroPuesDTO.getTitDMunicipio());
        solicitanteAutoconsumo.setProvincia(registroPuesDTO.getTitProvincia());
        // The postal code is read from getCodigoPostal, which lacks the Tit prefix used by the
        // rest of the address.
        solicitanteAutoconsumo.setCp(registroPuesDTO.getCodigoPostal());
        
        // Phone, mobile and email are always sent as empty strings.
        solicitanteAutoconsumo.setNumeroTelefono("");
        solicitanteAutoconsumo.setNumeroMovil("");
        solicitanteAutoconsumo.setEmail("");

        LOG.trace("FIN");
        return solicitanteAutoconsumo;
    }
}
