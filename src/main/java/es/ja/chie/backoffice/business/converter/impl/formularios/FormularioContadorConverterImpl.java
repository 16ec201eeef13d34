/*
 * Builds a FormularioContadorDTO from a submitted form that carries document flags, heating and
 * cooling declarations and a building's address. The base class fills the persons and signature
 * first. Private steps then each fill their own fields from the same DatosFormularioDTO:
 * documentation flags plus a variable-length list of documents held by administrations, then the
 * declarations, then the building address and dwelling data. Street type, province and
 * municipality are resolved through TrewaService and ParametroGeneralService. The steps write
 * separate fields of the DTO.
 */
package es.ja.chie.backoffice.business.converter.impl.formularios;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.business.converter.formularios.FormularioContadorConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.formulario.FormularioContadorDTO;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;
import es.ja.chie.backoffice.dto.modelado.DocumentoAdmDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.TipoDocumentoAdm;
import es.ja.chie.backoffice.dto.modelado.TipoObjetoTramitableDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormularioContadorConverterImpl extends FormularioConverterImpl<FormularioContadorDTO, ContadorDTO>
		implements FormularioContadorConverter {
	private static final Log LOG = LogFactory.getLog(FormularioContadorConverterImpl.class);

	/**
	 * Turns the form's street-type text into the street-type value stored on the address.
	 */
	@Autowired
	private TrewaService trewaService;

	/**
	 * Resolves province and municipality codes into the objects stored on the address.
	 */
	@Autowired
	private ParametroGeneralService parametrosGeneralesService;

	@Override
	public FormularioContadorDTO convertFromEntregaVea(EntregaVeaDTO entregaVeaConFormularioDTO) {
		LOG.trace("INICIO");

		// This call must run first: the base creates the DTO through crearFormulario and fills
		// applicant, representative and signature.
		FormularioContadorDTO formularioContadorDTO = super.convertFromEntregaVea(entregaVeaConFormularioDTO);
		DatosFormularioDTO formularioDTO = entregaVeaConFormularioDTO.getFormulario();
		convertDocumentacion(formularioContadorDTO, formularioDTO);
		convertDeclaracion(formularioContadorDTO, formularioDTO);
		convertDatosIdentificacionEdificio(formularioContadorDTO, formularioDTO);
		// ALTA_NOTIFICA is a form-level flag, read directly rather than inside a section helper.
		formularioContadorDTO.setAltaNotifica(formularioDTO.getValueBoolean("ALTA_NOTIFICA"));

		LOG.trace("FIN");

		return formularioContadorDTO;
	}

	private void convertDeclaracion(FormularioContadorDTO formularioContadorDTO, DatosFormularioDTO formularioDTO) {

		// For both heating and cooling, suffix A feeds the Inviabilidad flag and suffix B feeds
		// the Rentabilidad flag.
		formularioContadorDTO.setCalefaccionInviabilidad(formularioDTO.getValueBoolean("CALEF_A"));
		formularioContadorDTO.setCalefaccionRentabilidad(formularioDTO.getValueBoolean("CALEF_B"));
		formularioContadorDTO.setRefrigeracionInviabilidad(formularioDTO.getValueBoolean("REFR_A"));
		formularioContadorDTO.setRefrigeracionRentabilidad(formularioDTO.getValueBoolean("REFR_B"));

	}

	private void convertDocumentacion(FormularioContadorDTO formularioContadorDTO, DatosFormularioDTO formularioDTO) {
		// DOC1 to DOC4 map to fixed flags; only DOC3 and DOC4 also carry a free-text description.
		formularioContadorDTO.setCertificadoAnexo2(
				formularioDTO.getValueBoolean("DOC1"));
		formularioContadorDTO.setPresupuestoAnexo3(
				formularioDTO.getValueBoolean("DOC2"));
		formularioContadorDTO.setCertificadoAprobacion(
				formularioDTO.getValueBoolean("DOC3"));
		formularioContadorDTO.setDescCertificadoAprobacion(formularioDTO.getValue("TEXTO_DOC3"));
		formularioContadorDTO.setDocumentosTitularidad(formularioDTO.getValueBoolean("DOC4"));
		formularioContadorDTO.setDescDocumentosTitularidad(formularioDTO.getValue("TEXTO_DOC4"));
		// Two lists are appended, Junta documents first and then those of other administrations,
		// each tagged with its TipoDocumentoAdm.
		formularioContadorDTO.addDocumentosAdm(getDocumentosAdm("AUTORIZA_JUNTA_", "_ADM_",
				TipoDocumentoAdm.JUNTA_ANDALUCIA, formularioDTO));
		formularioContadorDTO.addDocumentosAdm(getDocumentosAdm("AUTORIZA_GESTOR_", "_OTRAS_",
				TipoDocumentoAdm.OTRA_ADMINISTRACION, formularioDTO));

		LOG.trace("FIN");
	}

	/**
	 * Reads indexed groups of fields until the first missing index. With prefix "AUTORIZA_JUNTA_"
	 * and infix "_ADM_" it checks "AUTORIZA_JUNTA_0_ADM_DOCUMENTO", then index 1, and so on. If
	 * index 0 is absent the list is empty, and a gap stops the scan even when later indexes exist.
	 */
	private List<DocumentoAdmDTO> getDocumentosAdm(String tipoAdministracion, String administracion,
												   TipoDocumentoAdm tipoDocumentoAdm, DatosFormularioDTO formularioDTO) {
		List<DocumentoAdmDTO> documentos = new ArrayList<>();
		int i = 0;
		while (formularioDTO.getCamposFormulario()
				.containsKey(tipoAdministracion + i + administracion + "DOCUMENTO")) {

			DocumentoAdmDTO documentoAdm = new DocumentoAdmDTO();
			documentoAdm
					.setDocumento(formularioDTO.getValue(tipoAdministracion + i + administracion + "DOCUMENTO"));
			// Junta documents name their issuer in a CONSEJERIA field; other documents use an
			// ADMINISTRACION field.
			if (tipoDocumentoAdm == TipoDocumentoAdm.JUNTA_ANDALUCIA) {
				documentoAdm
						.setAdministracion(
								formularioDTO.getValue(tipoAdministracion + i + administracion + "CONSEJERIA"));
			} else {
				documentoAdm
						.setAdministracion(
								formularioDTO.getValue(tipoAdministracion + i + administracion + "ADMINISTRACION"));
			}

			documentoAdm
					.setFechaEmision(DateUtil.setFechaDocumento(
							formularioDTO.getValue(tipoAdministracion + i + administracion + "FECHA")));

			documentoAdm.setProcedimientoEmision(
					formularioDTO.getValue(tipoAdministracion + i + administracion + "PROCEDIMIENTO"));
			documentoAdm.setTipoDocumento(tipoDocumentoAdm);
			// The index only increases, so each group is read once and documents keep their form
			// order.
			documentos.add(documentoAdm);
			i++;
		}
		LOG.trace("FIN");

		return documentos;

	}

	private void convertDatosIdentificacionEdificio(FormularioContadorDTO formularioContadorDTO,
			DatosFormularioDTO formularioDTO) {
		DireccionDTO direccionDTO = new DireccionDTO();
		// Read raw from the field map rather than through getValue; the text is then resolved to
		// a street type through TrewaService.
		String tipoVia = formularioDTO.getCamposFormulario().get("EDIF_TIPOVIA");
		direccionDTO.setTipoVia(trewaService.obtenerTipoVia(tipoVia));
		direccionDTO.setNombreVia(formularioDTO.getValue("EDIF_NOMBREVIA"));
		direccionDTO.setNumero(formularioDTO.getValue("EDIF_NUMERO"));
		direccionDTO.setTipoNumeracion(formularioDTO.getValue("EDIF_TIPONUM"));
		direccionDTO.setCalificador(formularioDTO.getValue("EDIF_CALIFICADOR"));
		direccionDTO.setBloque(formularioDTO.getValue("EDIF_BLOQUE"));
		direccionDTO.setLetra(formularioDTO.getValue("EDIF_LETRA"));
		direccionDTO.setEscalera(formularioDTO.getValue("EDIF_ESCALERA"));
		direccionDTO.setDatosComplementarios(formularioDTO.getValue("EDIF_COMPLEMENT"));
		direccionDTO.setPortal(formularioDTO.getValue("EDIF_PORTAL"));

		String codigoProvincia = formularioDTO.getValue("EDIF_CODPROV");
		String codigoMunicipio = formularioDTO.getValue("EDIF_CODMUNICIPIO");
		// Province and municipality are both resolved from codes, and the municipality lookup is
		// also given the province code.
		direccionDTO.setProvincia(parametrosGeneralesService.findByCodProvincia(codigoProvincia));
		direccionDTO
				.setMunicipio(parametrosGeneralesService.findByCodMunicipios(codigoMunicipio, codigoProvincia));
		direccionDTO.setCodPostal(formularioDTO.getValue("EDIF_CP"));
		formularioContadorDTO.setZonaClimatica(formularioDTO.getValue("EDIF_ZONA"));
		formularioContadorDTO.setVivienda(formularioDTO.getValueBoolean("CHECK_EDIF"));

		if (formularioDTO.getValueBoolean("CHECK_VIVIENDA")) {
			formularioContadorDTO.setVivienda(true);
		} else {
			formularioContadorDTO.setVivienda(false);
		}

		// The dwelling count and the NUM_RITE value are stored on the form itself, not on the
		// address.
		formularioContadorDTO.setNumViviendas(formularioDTO.getValueLong("NUM_VIV"));
		formularioContadorDTO.setNumExpediente(formularioDTO.getValue("NUM_RITE"));

		formularioContadorDTO.setDireccion(direccionDTO);
		LOG.trace("FIN");
	}

	@Override
	public FormularioContadorDTO crearFormulario() {
		// Gives the base class the concrete form type to fill.
		return new FormularioContadorDTO();
	}

	@Override
	public ContadorDTO crearObjetoTramitable() {
		return new ContadorDTO();
	}

	@Override
	public TipoObjetoTramitableDTO obtenerTipoObjetoTramitable() {
		// Supplies the contador object type that convert stamps on each ContadorDTO.
		return tipoObjetoTramitableService.getTipoObjetoContador();
	}

}
