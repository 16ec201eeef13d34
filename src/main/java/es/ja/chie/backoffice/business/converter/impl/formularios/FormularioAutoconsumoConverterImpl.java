/*
 * Builds a FormularioAutoconsumoDTO from a submitted self-consumption form. The base
 * FormularioConverterImpl first fills the applicant, representative and signature. Modality,
 * storage and generation installations, and supply-point data are then each passed to their own
 * converter, which reads the same form data. A few single fields and the action date are set here
 * last. The three factory methods tell the base class which form and processable object to create,
 * and which object type convert stamps.
 */
package es.ja.chie.backoffice.business.converter.impl.formularios;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.business.converter.autoconsumo.AutoconsumoPSConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.InstalacionAlmacenamientoConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.InstalacionGeneracionConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.ModalidadAutoconsumoConverter;
import es.ja.chie.backoffice.business.converter.autoconsumo.PuntoSuministroConverter;
import es.ja.chie.backoffice.business.converter.formularios.FormularioAutoconsumoConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.autoconsumo.AutoconsumoDTO;
import es.ja.chie.backoffice.dto.autoconsumo.FormularioAutoconsumoDTO;
import es.ja.chie.backoffice.dto.enums.PeriodoLegalizacion;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.TipoObjetoTramitableDTO;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * As a Spring service, its inherited injected fields, including tipoObjetoTramitableService, are
 * filled before use.
 */
@Service
public class FormularioAutoconsumoConverterImpl
		extends FormularioConverterImpl<FormularioAutoconsumoDTO, AutoconsumoDTO> implements
		FormularioAutoconsumoConverter {

	private static final Log LOG = LogFactory.getLog(FormularioAutoconsumoConverterImpl.class);

	@Autowired
	private ModalidadAutoconsumoConverter modalidadAutoconsumoConverter;

	@Autowired
	private InstalacionAlmacenamientoConverter instalacionAlmacenamientoConverter;

	@Autowired
	private InstalacionGeneracionConverter instalacionGeneracionConverter;

	@Autowired
	private PuntoSuministroConverter puntoSuministroConverter;

	@Autowired
	private AutoconsumoPSConverter autoconsumoPSConverter;

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.formularios.
	 * FormularioAutoconsumoConverter#convertFromEntregaVea(es.ja.chie.backoffice.
	 * dto.modelado.EntregaVeaDTO)
	 */
	@Override
	public FormularioAutoconsumoDTO convertFromEntregaVea(EntregaVeaDTO entregaVeaConFormularioDTO) {
		LOG.trace("INICIO");

		// This call must come first: the base creates the DTO through crearFormulario, so the
		// result is already a FormularioAutoconsumoDTO holding the shared person and signature
		// data.
		FormularioAutoconsumoDTO formularioAutoconsumoDTO = super.convertFromEntregaVea(entregaVeaConFormularioDTO);
		DatosFormularioDTO formularioDTO = entregaVeaConFormularioDTO.getFormulario();

		formularioAutoconsumoDTO
				.setModalidadAutoconsumo(modalidadAutoconsumoConverter.convertFromEntregaVea(formularioDTO));
		formularioAutoconsumoDTO.setInstalacionesAlmacenamiento(
				instalacionAlmacenamientoConverter.convertFromEntregaVea(formularioDTO));
		formularioAutoconsumoDTO
				.setInstalacionesGeneracion(instalacionGeneracionConverter.convertFromEntregaVea(formularioDTO));
		formularioAutoconsumoDTO.setAutoconsumosPS(autoconsumoPSConverter.convertFromEntregaVea(formularioDTO));
		setDatosComunesAutoconsumo(formularioAutoconsumoDTO, formularioDTO);
		// The action date comes from the expediente's registration date, not from the form, so the
		// entrega must carry an expediente.
		formularioAutoconsumoDTO
				.setFechaAccion(DateUtil.convertLocalDateTime(entregaVeaConFormularioDTO.getExpedienteDTO()
						.getFechaAltaExpediente()));
		LOG.trace("FIN");
		return formularioAutoconsumoDTO;
	}

	private void setDatosComunesAutoconsumo(FormularioAutoconsumoDTO formularioAutoconsumoDTO,
			DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		formularioAutoconsumoDTO.setCodigoAutoconsumo(formularioDTO.getValue("CAU"));

		// BooleanUtils.isTrue treats null as false, so tipoAutoconsumo becomes "I" only for an
		// explicit true; otherwise it stays as on the new DTO.
		if (BooleanUtils.isTrue(formularioDTO.getValueBoolean("MODALIDAD"))) {
			formularioAutoconsumoDTO.setTipoAutoconsumo("I");
		}
		formularioAutoconsumoDTO.setTipoAccion(formularioDTO.getValue("TIPO_SOLICITUD"));
		formularioAutoconsumoDTO.setPeriodoLegalizacion(PeriodoLegalizacion
				.fromInicial(formularioDTO.getValue("LEGALIZADA")));
		// Every form converted here is marked active with "S".
		formularioAutoconsumoDTO.setActivo("S");
		LOG.trace("FIN");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * es.ja.chie.backoffice.business.converter.impl.formularios.FormularioConverterImpl
	 * #crearFormulario()
	 */
	@Override
	public FormularioAutoconsumoDTO crearFormulario() {
		// Supplies the concrete DTO that the base convertFromEntregaVea fills.
		LOG.trace("INICIO");
		LOG.trace("FIN");
		return new FormularioAutoconsumoDTO();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * es.ja.chie.backoffice.business.converter.impl.formularios.FormularioConverterImpl
	 * #crearObjetoTramitable()
	 */
	@Override
	public AutoconsumoDTO crearObjetoTramitable() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		// This is the target of convert, which copies matching properties from the form into it.
		return new AutoconsumoDTO();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * es.ja.chie.backoffice.business.converter.impl.formularios.FormularioConverterImpl
	 * #obtenerTipoObjetoTramitable()
	 */
	@Override
	public TipoObjetoTramitableDTO obtenerTipoObjetoTramitable() {
		LOG.trace("INICIO");
		LOG.trace("FIN");
		// The type comes from a service lookup, and convert stamps it onto each AutoconsumoDTO it
		// creates.
		return tipoObjetoTramitableService.getTipoObjetoAutoconsumo();
	}

}
