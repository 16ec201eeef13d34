/*
 * Checks the connection to each external service and returns one readable error message per failed
 * check. An empty list means every check passed. At present the only check is the Trew@ connection
 * done through TrewaService, and each call starts with a fresh list.
 */
package es.ja.chie.backoffice.business.service.impl.sistemasexternos;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.sistemasexternos.ComprobacionServiciosExternosService;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@NoArgsConstructor
@Data
@Slf4j
public class ComprobacionServiciosExternosServiceImpl implements ComprobacionServiciosExternosService {
	
    private static final Log LOG = LogFactory.getLog(ComprobacionServiciosExternosServiceImpl.class);

    @Autowired
    private TrewaService trewaService;

    @Override
    public List<String> comprobacionServiciosExternos() {
        LOG.trace("INICIO");

        // A new list is built on each call, so results from earlier checks never carry over.
        List<String> erroresConexionServiciosExternos= new ArrayList<>();

        // When the connection check fails, its message is added and the method carries on, so any
        // further checks would add their own messages in turn.
        if(!trewaService.comprobarConexionTrewa()){
            erroresConexionServiciosExternos.add("Error en la conexión con Trew@");
        }

        LOG.trace("FIN");
        return erroresConexionServiciosExternos;
    }

}
