/*
 * Converts between Contador and ContadorDTO through the ObjetoTramitableConverter contract and
 * adds no methods of its own.
 */
package es.ja.chie.backoffice.business.converter.modelado;

import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Contador;

public interface ContadorConverter extends ObjetoTramitableConverter<Contador, ContadorDTO>{
 
}
