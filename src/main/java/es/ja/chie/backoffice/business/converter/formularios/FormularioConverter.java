/*
 * The type F links the two steps: convertFromEntregaVea reads an EntregaVeaDTO into a form of type
 * F, and convert turns that form into a D.
 */
package es.ja.chie.backoffice.business.converter.formularios;

import es.ja.chie.backoffice.dto.formulario.FormularioDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ObjetoTramitableDTO;

public interface FormularioConverter<F extends FormularioDTO, D extends ObjetoTramitableDTO> {
	public F convertFromEntregaVea(EntregaVeaDTO entrega);

	public D convert(F formulario);
}
