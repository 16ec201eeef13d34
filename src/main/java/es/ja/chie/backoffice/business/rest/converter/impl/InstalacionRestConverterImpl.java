/*
 * Maps a RegistroPuesDTO onto a new InstalacionAutoconsumo, copying address, supply, company and
 * generation data field by field. The class keeps no state beyond its logger.
 */
package es.ja.chie.backoffice.business.rest.converter.impl;

import es.ja.chie.backoffice.api.service.rest.InstalacionRestConverter;
import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.dto.rest.InstalacionAutoconsumo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
public class InstalacionRestConverterImpl implements
        InstalacionRestConverter {

	private static final Log LOG = LogFactory.getLog(InstalacionRestConverterImpl.class);

    /**
     * Builds a fresh response on each call. A null registroPuesDTO throws NullPointerException at
     * the first getter, and null source values pass through as null.
     */
    @Override
    public InstalacionAutoconsumo setInstalacionResponse(
            final RegistroPuesDTO registroPuesDTO) {

    	LOG.trace("INICIO");
        final InstalacionAutoconsumo instalacionAutoconsumo = new InstalacionAutoconsumo();

        // All address parts come from the DTO's EmpEst-prefixed getters.
        instalacionAutoconsumo.setInstalacionTipoVia(registroPuesDTO.getEmpEstTipoVia());
        instalacionAutoconsumo.setInstalacionNombreVia(registroPuesDTO.getEmpEstNombreVia());
        instalacionAutoconsumo.setInstalacionNumero(registroPuesDTO.getEmpEstTNumeracion());
        // Letra, CIL, CAU and auxiliary services have no source getter here and are always sent as
        // empty strings rather than null.
        instalacionAutoconsumo.setInstalacionLetra("");
        instalacionAutoconsumo.setInstalacionBloque(registroPuesDTO.getEmpEstNBloque());
        instalacionAutoconsumo.setInstalacionEscalera(registroPuesDTO.getEmpEstTEscalera());
        instalacionAutoconsumo.setInstalacionPlanta(registroPuesDTO.getEmpEstTPiso());
        instalacionAutoconsumo.setInstalacionPuerta(registroPuesDTO.getEmpEstTPuerta());
        instalacionAutoconsumo.setInstalacionProvincia(registroPuesDTO.getEmpEstProvincia());
        instalacionAutoconsumo.setInstalacionMunicipio(registroPuesDTO.getEmpEstDMunicipio());
        instalacionAutoconsumo.setInstalacionCp(registroPuesDTO.getEmpEstTCodigoPostal());
        instalacionAutoconsumo.setInstalacionCups(registroPuesDTO.getCups());
        instalacionAutoconsumo.setInstalacionCatastro(registroPuesDTO.getSumiTReferenciaCatas());
        instalacionAutoconsumo.setInstalacionEmpresa(registroPuesDTO.getIdEmpresaInst());
        instalacionAutoconsumo.setInstalacionNumeroInstalacion(registroPuesDTO.getNumInstalacion());
        instalacionAutoconsumo.setInstalacionCil("");
        instalacionAutoconsumo.setInstalacionPotenciaInstalada(registroPuesDTO.getPotenciaInstalada());
        instalacionAutoconsumo.setInstalacionTecnologiaGeneracion(registroPuesDTO.getRbtTecGenerador());
        instalacionAutoconsumo.setInstalacionCombustible(registroPuesDTO.getRbtTCombustible());
        instalacionAutoconsumo.setInstalacionCau("");
        instalacionAutoconsumo.setInstalacionServiciosAuxiliares("");
        instalacionAutoconsumo.setInstalacionEsquema(registroPuesDTO.getEsquemaConexion());
        instalacionAutoconsumo.setInstalacionPotenciaInstaladaSalida(registroPuesDTO.getPotenciaSalida());

        LOG.trace("FIN");
        return instalacionAutoconsumo;
    }
}
