/*
 * Shared base for form converters built as a template method. Subclasses supply the concrete form
 * DTO, the processable object DTO and its type, and this class fills the parts common to every
 * form. convertFromEntregaVea reads the applicant, representative and signature from the submitted
 * form data, choosing prefixes and person-conversion methods by form kind. convert copies a filled
 * form into a new processable object and stamps its type.
 */
package es.ja.chie.backoffice.business.converter.impl.formularios;

import es.ja.chie.backoffice.api.service.modelado.PersonaService;
import es.ja.chie.backoffice.api.service.modelado.TipoObjetoTramitableService;
import es.ja.chie.backoffice.business.converter.formularios.FirmaConverter;
import es.ja.chie.backoffice.business.converter.formularios.FormularioConverter;
import es.ja.chie.backoffice.business.converter.modelado.PersonaConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.enums.CalidadDe;
import es.ja.chie.backoffice.dto.formulario.FormularioDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ObjetoTramitableDTO;
import es.ja.chie.backoffice.dto.modelado.TipoObjetoTramitableDTO;
import es.ja.chie.backoffice.dto.reclamacion.FormularioReclamacionDTO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class FormularioConverterImpl<F extends FormularioDTO, D extends ObjetoTramitableDTO>
		implements FormularioConverter<F, D> {

	private static final Log LOG = LogFactory.getLog(FormularioConverterImpl.class);
	@Autowired
	protected PersonaConverter personaConverter;

	@Autowired
	protected PersonaService personaService;

	/**
	 * Protected so subclasses can return their object type from obtenerTipoObjetoTramitable.
	 */
	@Autowired
	protected TipoObjetoTramitableService tipoObjetoTramitableService;

	@Autowired
	private FirmaConverter firmaConverter;

	public abstract F crearFormulario();

	public abstract D crearObjetoTramitable();

	public abstract TipoObjetoTramitableDTO obtenerTipoObjetoTramitable();

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.formularios.FormularioConverter#
	 * convertFromEntregaVea(es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO)
	 */
	@Override
	public F convertFromEntregaVea(EntregaVeaDTO entregaVeaConFormularioDTO) {
		LOG.trace("INICIO");
		F formularioDTO = crearFormulario();
		DatosFormularioDTO datosFormularioVeajaDTO = entregaVeaConFormularioDTO.getFormulario();

		// Reclamación forms use a dedicated person conversion and the signature prefix "FIRM_",
		// and they read no CALIDAD_DE or REPR1_ACTUA. Every other form uses "FIRM1_", so signature
		// fields are looked up as "FIRM1_LUGAR" and so on.
		if (formularioDTO instanceof FormularioReclamacionDTO) {
			formularioDTO
					.setSolicitante(personaConverter.convertFromEntregaVeaReclamacion("SOLI1_",
							datosFormularioVeajaDTO));
			formularioDTO
					.setRepresentante(personaConverter.convertFromEntregaVeaReclamacion("REPR1_",
							datosFormularioVeajaDTO));
			formularioDTO.setFirma(firmaConverter.convertFromEntregaVea("FIRM_", datosFormularioVeajaDTO));
		} else {
			formularioDTO.setSolicitoCalidadDe(CalidadDe.fromAbreviatura(datosFormularioVeajaDTO
					.getValue("CALIDAD_DE")));
			formularioDTO.setSolicitante(personaConverter.convertFromEntregaVea("SOLI1_", datosFormularioVeajaDTO));
			formularioDTO
					.setRepresentante(personaConverter.convertFromEntregaVea("REPR1_", datosFormularioVeajaDTO));
			formularioDTO.setActuaCalidadRepresentante(datosFormularioVeajaDTO.getValue("REPR1_ACTUA"));
			formularioDTO.setFirma(firmaConverter.convertFromEntregaVea("FIRM1_", datosFormularioVeajaDTO));
		}
		LOG.trace("FIN");
		return formularioDTO;
	}

	@Override
	public D convert(F formulario) {
		LOG.trace("INICIO");
		D objetoTramitable = crearObjetoTramitable();
		// Spring BeanUtils copies each readable form property to a writable target property with
		// the same name and an assignable type; target properties without a match are left
		// untouched.
		BeanUtils.copyProperties(formulario, objetoTramitable);
		// Set after the copy so the subclass's type replaces any value the copy brought over.
		objetoTramitable.setTipoObjetoTramitable(obtenerTipoObjetoTramitable());

		LOG.trace("FIN");
		return objetoTramitable;
	}

}
