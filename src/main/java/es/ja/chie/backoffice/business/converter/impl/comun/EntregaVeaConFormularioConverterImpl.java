/*
 * Turns an EntregaVeaDTO into one of three form DTOs; the form type is chosen by which method the
 * caller invokes. Each method hands the whole EntregaVeaDTO to the matching injected form
 * converter and returns that converter's result unchanged, adding only trace logging. All reading
 * of form values therefore lives in those three converters, and this class keeps no state between
 * calls.
 */
package es.ja.chie.backoffice.business.converter.impl.comun;

import es.ja.chie.backoffice.business.converter.comun.EntregaVeaConFormularioConverter;
import es.ja.chie.backoffice.business.converter.formularios.FormularioAutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.formularios.FormularioContadorConverter;
import es.ja.chie.backoffice.business.converter.formularios.FormularioReclamacionConverter;
import es.ja.chie.backoffice.dto.autoconsumo.FormularioAutoconsumoDTO;
import es.ja.chie.backoffice.dto.formulario.FormularioContadorDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.reclamacion.FormularioReclamacionDTO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class EntregaVeaConFormularioConverterImpl implements EntregaVeaConFormularioConverter {

    /**
     * One injected converter per form type; each public method below uses exactly one of them.
     */
    @Autowired
    private FormularioAutoconsumoConverter formularioAutoconsumoConverter;

    @Autowired
    private FormularioContadorConverter formularioContadorConverter;

    @Autowired
    private FormularioReclamacionConverter formularioReclamacionConverter;

    private static final Log LOG = LogFactory.getLog(EntregaVeaConFormularioConverterImpl.class);

    /**
     * Delegates to formularioContadorConverter.convertFromEntregaVea and returns its result as
     * given, null included.
     */
    @Override
    public FormularioContadorDTO convertToContadorDTO(EntregaVeaDTO entregaVeaConFormularioDTO) {
        LOG.trace("INICIO");

        FormularioContadorDTO formularioContadorDTO = formularioContadorConverter.convertFromEntregaVea(entregaVeaConFormularioDTO);

        LOG.trace("FIN");
        return formularioContadorDTO;
    }

    /**
     * Same delegation through formularioReclamacionConverter; nothing is checked or changed on the
     * way.
     */
    @Override
    public FormularioReclamacionDTO convertToReclamacionDTO(EntregaVeaDTO entregaVeaConFormularioDTO) {
        LOG.trace("INICIO");

        FormularioReclamacionDTO formularioReclamacionDTO = formularioReclamacionConverter.convertFromEntregaVea(entregaVeaConFormularioDTO);

        LOG.trace("FIN");
        return formularioReclamacionDTO;
    }

    /**
     * Same delegation through formularioAutoconsumoConverter, with the result returned as given.
     */
    @Override
    public FormularioAutoconsumoDTO convertToAutoconsumoDTO(EntregaVeaDTO entregaVeaConFormularioDTO) {
        LOG.trace("INICIO");

        FormularioAutoconsumoDTO formularioAutoconsumoDto = formularioAutoconsumoConverter.convertFromEntregaVea(entregaVeaConFormularioDTO);

        LOG.trace("FIN");
        return formularioAutoconsumoDto;
    }
}
