/*
 * Converts signature data between the Firma entity and FirmaDTO, and builds a FirmaDTO from
 * submitted form fields. The entity holds the target province as a code, while the DTO holds the
 * object that ParametroGeneralService finds for it. The linked expediente goes through
 * ExpedienteConverter with the same context. For form input, a key prefix given by the caller
 * selects which block of signature fields is read.
 */
package es.ja.chie.backoffice.business.converter.impl.formularios;

import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.formularios.FirmaConverter;
import es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl;
import es.ja.chie.backoffice.business.converter.modelado.ExpedienteConverter;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Firma;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class FirmaConverterImpl extends BaseConverterImpl<Firma, FirmaDTO> implements FirmaConverter {

	private static final long serialVersionUID = 6534208100925657920L;

	private static final Log LOG = LogFactory.getLog(FirmaConverterImpl.class);

	/**
	 * Resolves province codes to the province objects stored on the DTO.
	 */
	@Autowired
	private ParametroGeneralService parametrosGeneralesService;

	@Autowired
	private ExpedienteConverter expedienteConverter;

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl#
	 * crearInstanciaDTO()
	 */
	@Override
	public FirmaDTO crearInstanciaDTO() {
		return new FirmaDTO();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl#
	 * crearInstanciaEntity()
	 */
	@Override
	public Firma crearInstanciaEntity() {
		return new Firma();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl#
	 * setAtributosDTO(es.ja.chie.backoffice.model.entity.BaseEntity,
	 * es.ja.chie.backoffice.dto.comun.BaseDTO,
	 * es.ja.chie.backoffice.business.converter.comun.ContextConverter)
	 */
	@Override
	public void setAtributosDTO(Firma entity, FirmaDTO dto, ContextConverter context) {

		// The entity holds only the province code; the DTO gets the full object found for that
		// code.
		dto.setProvinciaDirigida(parametrosGeneralesService.findByCodProvincia(entity.getCodProvinciaDirigida()));
		dto.setExpediente(expedienteConverter.convert(entity.getExpediente(), context));

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.impl.comun.BaseConverterImpl#
	 * setAtributosEntity(es.ja.chie.backoffice.dto.comun.BaseDTO,
	 * es.ja.chie.backoffice.model.entity.BaseEntity,
	 * es.ja.chie.backoffice.business.converter.comun.ContextConverter)
	 */
	@Override
	public void setAtributosEntity(FirmaDTO dto, Firma entity, ContextConverter context) {

		// This is the reverse of the DTO mapping: only the province's id string is stored, so the
		// DTO must carry a province or this line throws NullPointerException.
		entity.setCodProvinciaDirigida(dto.getProvinciaDirigida().getBaseIdString());
		entity.setExpediente(expedienteConverter.convert(dto.getExpediente(), context));

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see es.ja.chie.backoffice.business.converter.formularios.FirmaConverter#
	 * convertFromEntregaVea(java.lang.String,
	 * es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.
	 * DatosFormularioDTO)
	 */
	@Override
	public FirmaDTO convertFromEntregaVea(String key, DatosFormularioDTO formularioDTO) {
		LOG.trace("INICIO");
		FirmaDTO firma = new FirmaDTO();
		// Field names are the prefix plus a suffix, so with key "FIRM1_" this reads "FIRM1_LUGAR",
		// then "FIRM1_DIA", "FIRM1_MES", "FIRM1_ANO" and "FIRM1_FDO".
		firma.setLugar(formularioDTO.getValue(key + "LUGAR"));
		firma.setFecha(
				getFecha(formularioDTO.getValue(key + "DIA"), formularioDTO.getValue(key + "MES"),
						formularioDTO.getValue(key + "ANO")));
		firma.setNombreFirmante(formularioDTO.getValue(key + "FDO"));
		// The province and DIR3 keys carry no prefix, so every signature block read from the same
		// form gets the same values.
		firma.setProvinciaDirigida(
				parametrosGeneralesService.findByCodProvincia(formularioDTO.getValue("DIRIGIDOA_CODPROV")));
		firma.setCodDirectorioComun(formularioDTO.getValue("COD_DIR3"));
		LOG.trace("FIN");
		return firma;
	}

	/**
	 * Joins day, month and year as slash-separated text and parses it. It returns null when any
	 * part is null or empty, and lets DateTimeParseException escape for text that no pattern
	 * accepts.
	 */
	private LocalDate getFecha(String dia, String mes, String ano) {
		LOG.trace("INICIO");
		LocalDate fecha = null;
		if (!StringUtils.isEmpty(dia) && !StringUtils.isEmpty(mes) && !StringUtils.isEmpty(ano)) {
			String fechaXml = dia + "/" + mes + "/" + ano;
			// The bracketed optional sections let day and month have one or two digits, so day
			// "7", month "03" and a four-digit year parse as "7/03/yyyy".
			fecha = LocalDate.parse(fechaXml,
					DateTimeFormatter.ofPattern("[d/M/yyyy][d/MM/yyyy][dd/M/yyyy][dd/MM/yyyy]"));
		}
		LOG.trace("FIN");
		return fecha;
	}

}
