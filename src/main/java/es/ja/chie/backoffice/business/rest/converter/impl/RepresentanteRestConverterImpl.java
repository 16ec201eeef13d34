/*
 * Copies the representative's name, both surnames and NIF from a RegistroPuesDTO onto a new
 * RepresentanteAutoconsumo; the class keeps no state beyond its logger.
 */
package es.ja.chie.backoffice.business.rest.converter.impl;

import es.ja.chie.backoffice.api.service.rest.RepresentanteRestConverter;
import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.dto.rest.RepresentanteAutoconsumo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
public class RepresentanteRestConverterImpl implements
        RepresentanteRestConverter {

	private static final Log LOG = LogFactory.getLog(RepresentanteRestConverterImpl.class);

    /**
     * Values are copied as returned, so missing data stays null. A null registroPuesDTO throws
     * NullPointerException at the first getter.
     */
    @Override
    public RepresentanteAutoconsumo setRepresentanteResponse(
            final RegistroPuesDTO registroPuesDTO) {

    	LOG.trace("INICIO");
        final RepresentanteAutoconsumo representanteAutoconsumo = new RepresentanteAutoconsumo();

        representanteAutoconsumo.setNombre(registroPuesDTO.getRepTNombre());
        representanteAutoconsumo.setApellido1(registroPuesDTO.getRepTApellido1());
        representanteAutoconsumo.setApellido2(registroPuesDTO.getRepTApellido2());
        representanteAutoconsumo.setNif(registroPuesDTO.getRepCNifNie());

        LOG.trace("FIN");
        return representanteAutoconsumo;
    }
}
