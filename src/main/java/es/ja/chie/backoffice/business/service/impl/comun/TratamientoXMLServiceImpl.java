/*
 * Turns delivery XML text into DTOs. procesarEntrega makes one EntregaVeaDTO for each direct child
 * of the root, together with its nested form DTOs. getDatosExpediente reads only the first child,
 * asks TrewaService for an existing ExpedienteDTO, and fills one from the XML only when none comes
 * back; getDatosExpedienteAutoconsumo always fills from the XML. The private getters look up a
 * name first as an attribute and then as a child element, and they log conversion errors instead
 * of throwing them, so a bad or missing field leaves a blank or null value and the rest of the
 * parse goes on.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import es.ja.chie.backoffice.api.service.administracionelectronica.TrewaService;
import es.ja.chie.backoffice.api.service.comun.TratamientoXMLService;
import es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico.DatosFormularioDTO;
import es.ja.chie.backoffice.dto.modelado.EntregaVeaDTO;
import es.ja.chie.backoffice.dto.modelado.ExpedienteDTO;

import java.io.Reader;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Data
@Service
public class TratamientoXMLServiceImpl implements TratamientoXMLService {

	/**
	 * Logger de la clase.
	 */
	private static final Log LOG = LogFactory.getLog(TratamientoXMLServiceImpl.class);

	private static final String LOGINFOINICIO = "INICIO";
	/**
	 * Element names for the container of forms and for the name/value pair inside each form field.
	 */
	private static final String FORMULARIOS = "formularios";
	private static final String NOMBRE = "nombre";
	private static final String VALOR = "valor";
	/**
	 * Each of these names can appear either as an attribute or as a child element, because every
	 * getter below tries both.
	 */
	public static final String CAMPO_ID_ENTREGA = "id-entrega";
	public static final String CAMPO_TRANSICION = "transicion";
	public static final String CAMPO_ID_EXPEDIENTE = "numero-expediente";
	public static final String CAMPO_CODIGO_ENI = "numero-expEni";
	public static final String CAMPO_FECHA = "fecha";
	public static final String CAMPO_CODIGO_ARIES = "asiento-aries";
	public static final String CAMPO_MODO_ENTREGA = "modoEntrega";
	public static final String CAMPO_NIF_PRESENTADOR = "nif-presentador";
	public static final String CAMPO_JNDI = "JNDI";
	public static final String CAMPO_SISTEMA = "sistema";
	public static final String CAMPO_PROCEDIMIENTO = "procedimiento";
	public static final String CAMPO_UNIDAD_ORGANICA = "unidad-organica";
	public static final String CAMPO_TIPO_EXPEDIENTE = "tipo-expediente";
	public static final String CAMPO_DATOS_TRAMITADOR = "datos-tramitador";
	/**
	 * Consulted only by getDatosExpediente to tell whether the expediente already exists.
	 */
	@Autowired
	private TrewaService trewaService;

	@Override
	public List<EntregaVeaDTO> procesarEntrega(String xml) {
		LOG.trace(LOGINFOINICIO);

		List<EntregaVeaDTO> listaEntregas = new ArrayList<>();

		// A null input gives an empty list instead of an exception.
		if (xml == null) {
			return listaEntregas;
		}

		SAXBuilder builder = new SAXBuilder();
		// Sin resolución de entidades externas.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Stops the parser from fetching a DTD named in a DOCTYPE, so parsing needs only the given
		// text.
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// The text is read as characters, so the encoding declared in the XML is not applied again.
		Reader reader = new StringReader(xml);
		Document document = null;
		try {
			// Any parse failure is logged and leaves document null, so the caller gets an empty
			// list instead of an exception.
			document = builder.build(reader);
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error en el tratamiento del XML de la entrega. Causa: " + e.getMessage());
		}

		if (document != null) {
			Element rootNode = document.getRootElement();
			@SuppressWarnings("unchecked")
			List<Element> entregas = rootNode.getChildren();

			for (Element ele : entregas) {

				EntregaVeaDTO entrega = elementToEntregaDTO(ele);
				// Every delivery carries the whole XML text, not only its own fragment.
				entrega.setXml(xml);
				if (entrega != null) {
					listaEntregas.add(entrega);
				}
			}

		}

		LOG.trace("FIN");
		return listaEntregas;
	}

	/*
	 * Método que devuelve un objeto DatosFormularioDTO cuyos valores los
	 * obtiene de los datos recibidos en el XML.
	 */
	private DatosFormularioDTO elementToFormularioDTO(Element elementoFormulario) {
		LOG.trace(LOGINFOINICIO);

		// If a step fails, the fields set before it keep their values and the partly filled form
		// is still returned.
		DatosFormularioDTO formulario = new DatosFormularioDTO();

		try {

			// Text fields read through getValue become "" when absent, while the boolean, integer
			// and long fields become null.
			formulario.setIdFormulario(getValue(elementoFormulario, "id-formulario"));
			formulario.setCorrecto(getBooleanValue(elementoFormulario, "correcto"));
			formulario.setFirmado(getBooleanValue(elementoFormulario, "firmado"));
			formulario.setOrdenFormulario(getIntegerValue(elementoFormulario, "orden-formulario"));
			formulario.setTipoFormulario(getValue(elementoFormulario, "tipo-documento"));
			formulario.setIdDocumentoTrewa(getLongValue(elementoFormulario, "id-doc-trewa"));
			formulario.setCsv(getValue(elementoFormulario, "csv-doc"));
			formulario.setEni(getValue(elementoFormulario, "eni-doc"));

			@SuppressWarnings("unchecked")
			List<Element> campos = elementoFormulario.getChildren();

			for (Element campo : campos) {
				formulario.getCamposFormulario().put(campo.getChild(NOMBRE).getValue(),
						campo.getChild(VALOR).getValue());
			}

		} catch (Exception e) {
			LOG.error(
					"Ocurrió un error al intentar construir el objeto FormularioDTO. Causa: " + e.getMessage());
		}
		LOG.trace("FIN");
		return formulario;
	}

	private EntregaVeaDTO elementToEntregaDTO(Element elementoEntrega) {
		LOG.trace(LOGINFOINICIO);

		// As with forms, an error partway leaves a partly filled delivery, which is still
		// returned.
		EntregaVeaDTO entrega = new EntregaVeaDTO();
		
		try {
			entrega.setIdVea(getValue(elementoEntrega, CAMPO_ID_ENTREGA));
			entrega.setTransicion(getValue(elementoEntrega, CAMPO_TRANSICION));
			entrega.setFechaEntrega(getLocalDateTimeValue(elementoEntrega, CAMPO_FECHA));
			entrega.setAsientoAries(getValue(elementoEntrega, CAMPO_CODIGO_ARIES));
			entrega.setModoEntrega(getValue(elementoEntrega, CAMPO_MODO_ENTREGA));
			entrega.setNifPresentador(getValue(elementoEntrega, CAMPO_NIF_PRESENTADOR));
			entrega.setNumExpedienteEni(getValue(elementoEntrega, CAMPO_CODIGO_ENI));

			// Datos del tramitador.
			Element datosTramitador = elementoEntrega.getChild(CAMPO_DATOS_TRAMITADOR);

			entrega.setJndi(getValue(datosTramitador, CAMPO_JNDI));
			entrega.setSistema(getValue(datosTramitador, CAMPO_SISTEMA));
			entrega.setProcedimiento(getValue(datosTramitador, CAMPO_PROCEDIMIENTO));
			entrega.setUnidadOrganica(getValue(datosTramitador, CAMPO_UNIDAD_ORGANICA));

			@SuppressWarnings("unchecked")
			List<Element> formularios = elementoEntrega.getChild(FORMULARIOS).getChildren();

			for (Element elementoFormulario : formularios) {

				DatosFormularioDTO formulario = elementToFormularioDTO(elementoFormulario);
				entrega.getFormularios().add(formulario);

			}

		} catch (Exception ex) {
			LOG.error(
					"Ocurrió un error al intentar construir el objeto FormularioDTO. Causa: " + ex.getMessage());
		}

		LOG.trace("FIN");
		return entrega;
	}

	@Override
	public ExpedienteDTO getDatosExpediente(String xml) {
		LOG.trace(LOGINFOINICIO);

		// This empty DTO is what the caller gets when the XML cannot be parsed.
		ExpedienteDTO expediente = new ExpedienteDTO();

		SAXBuilder builder = new SAXBuilder();
		// Sin resolución de entidades externas.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Reader reader = new StringReader(xml);
		Document document = null;
		try {
			document = builder.build(reader);
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error en el tratamiento del XML de la entrega. Causa: " + e.getMessage());
		}

		if (document != null) {
			Element rootNode = document.getRootElement();
			@SuppressWarnings("unchecked")
			List<Element> entregas = rootNode.getChildren();
			// Only the first delivery is used; any further children of the root are ignored.
			Element elementoEntrega = entregas.get(0);
			
			// Obtenemos el idExpediente para saber si ya existe el expediente.
			String idExpediente = getValue(elementoEntrega, CAMPO_ID_EXPEDIENTE);
			
			// Se comprueba si este expediente ya existe.
			expediente = trewaService.obtenerExpediente(idExpediente);
			
			if( expediente == null) {
				
				expediente = new ExpedienteDTO();
				trewaService.obtenerExpediente(getValue(elementoEntrega, CAMPO_ID_EXPEDIENTE));
				
				// The same field is read again as a number, so an attribute
				// numero-expediente="123" sets 123L.
				expediente.setIdExpedienteTrewa(getLongValue(elementoEntrega, CAMPO_ID_EXPEDIENTE));
				
				Element datosTramitador = elementoEntrega.getChild(CAMPO_DATOS_TRAMITADOR);
				expediente.setTipoExpediente(getValue(datosTramitador, CAMPO_TIPO_EXPEDIENTE));
				// Unlike the delivery date, which is read as a LocalDateTime, this one uses
				// java.util.Date in the JVM's default time zone.
				expediente.setFechaAltaExpediente(getDateValue(elementoEntrega, CAMPO_FECHA));

			}
		}

		LOG.trace("FIN");

		return expediente;

	}
	
	@Override
	public ExpedienteDTO getDatosExpedienteAutoconsumo(String xml) {
		LOG.trace(LOGINFOINICIO);

		ExpedienteDTO expediente = new ExpedienteDTO();

		SAXBuilder builder = new SAXBuilder();
		// Sin resolución de entidades externas.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Reader reader = new StringReader(xml);
		Document document = null;
		try {
			document = builder.build(reader);
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error en el tratamiento del XML de la entrega. Causa: " + e.getMessage());
		}

		if (document != null) {
			Element rootNode = document.getRootElement();
			@SuppressWarnings("unchecked")
			List<Element> entregas = rootNode.getChildren();
			Element elementoEntrega = entregas.get(0);
			
			// Replaces the initial DTO; no TrewaService lookup takes place, so every field comes
			// from the XML.
			expediente = new ExpedienteDTO();
			expediente.setIdExpedienteTrewa(getLongValue(elementoEntrega, CAMPO_ID_EXPEDIENTE));
			Element datosTramitador = elementoEntrega.getChild(CAMPO_DATOS_TRAMITADOR);
			expediente.setTipoExpediente(getValue(datosTramitador, CAMPO_TIPO_EXPEDIENTE));
			expediente.setFechaAltaExpediente(getDateValue(elementoEntrega, CAMPO_FECHA));

		}

		LOG.trace("FIN");

		return expediente;

	}

	/**
	 * Parses text such as "05/03/2021 - 14:30:00"; a missing field or a parse failure gives null.
	 * The formatter is created on each call, so the singleton bean never shares one
	 * SimpleDateFormat, which is not thread-safe, across threads. Its default lenient mode rolls
	 * an out-of-range day forward, so "32/01/2021 - 00:00:00" becomes 1 February.
	 */
	private Date getDateValue(Element element, String campo) {
		LOG.trace(LOGINFOINICIO);

		Date resultado = null;
		
		try {
		
			if (element.getAttribute(campo) != null && element.getAttribute(campo).getValue() != null) {
				resultado = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss").parse(element.getAttribute(campo).getValue());
			} else if (element.getChild(campo) != null && element.getChild(campo).getValue() != null) {
				resultado = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss").parse(element.getChild(campo).getValue());
			}
		
		} catch (Exception e) {
			LOG.error(
					"Ocurrió un error al obtener el valor de la fecha. Causa: " + e.getMessage());
		}

		LOG.trace("FIN");

		return resultado;

	}
	
	/**
	 * Same pattern and attribute-then-child lookup as getDateValue, but it gives a LocalDateTime
	 * with no time zone; text that does not fit the pattern is logged and gives null.
	 */
	private LocalDateTime getLocalDateTimeValue(Element element, String campo) {
		LOG.trace(LOGINFOINICIO);

		LocalDateTime resultado = null;
		
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm:ss");
		
		try {
		
			if (element.getAttribute(campo) != null && element.getAttribute(campo).getValue() != null) {
				resultado = LocalDateTime.parse(element.getAttribute(campo).getValue(), formatter);
			} else if (element.getChild(campo) != null && element.getChild(campo).getValue() != null) {
				resultado = LocalDateTime.parse(element.getChild(campo).getValue(), formatter);
			}
		
		} catch (Exception e) {
			LOG.error(
					"Ocurrió un error al obtener el valor de la fecha. Causa: " + e.getMessage());
		}

		LOG.trace("FIN");

		return resultado;

	}

	/**
	 * The result is "" rather than null when the element or name is null or nothing matches. An
	 * attribute wins over a child of the same name, so <x id="1"><id>2</id></x> gives "1". A
	 * child's value is the joined text of all its descendants.
	 */
	private String getValue(Element element, String campo) {
		LOG.trace(LOGINFOINICIO);

		String resultado = "";

		if (element != null && campo != null) {

			if (element.getAttribute(campo) != null && element.getAttribute(campo).getValue() != null) {
				resultado = element.getAttribute(campo).getValue();
			} else if (element.getChild(campo) != null && element.getChild(campo).getValue() != null) {
				resultado = element.getChild(campo).getValue();
			}
		} else {
			LOG.info("El valor introducido no es válido.");
		}

		LOG.trace("FIN");

		return resultado;
	}

	/**
	 * A non-numeric attribute causes a DataConversionException, which is caught and gives null. A
	 * non-numeric child text causes a NumberFormatException, which this catch does not handle and
	 * which reaches the caller.
	 */
	private Long getLongValue(Element element, String campo) {
		LOG.trace(LOGINFOINICIO);

		Long resultado = null;
		
		try {
			
			if (element.getAttribute(campo) != null && element.getAttribute(campo).getValue() != null) {
			resultado = element.getAttribute(campo).getLongValue();
			} else if (element.getChild(campo) != null && element.getChild(campo).getValue() != null) {
				resultado = new Long(element.getChild(campo).getValue());
			}
		
		
		} catch (DataConversionException e) {
			LOG.error(
					"Ocurrió un error al obtener el valor numérico. Causa: " + e.getMessage());
		}

		LOG.trace("FIN");

		return resultado;
	}

	/**
	 * Follows the same rules as getLongValue: a bad attribute gives null, while bad child text
	 * throws NumberFormatException to the caller.
	 */
	private Integer getIntegerValue(Element element, String campo) {
		LOG.trace(LOGINFOINICIO);

		Integer resultado = null;
		
		try {
			
			if (element.getAttribute(campo) != null && element.getAttribute(campo).getValue() != null) {
				resultado = element.getAttribute(campo).getIntValue();
			} else if (element.getChild(campo) != null && element.getChild(campo).getValue() != null) {
				resultado = new Integer(element.getChild(campo).getValue());
			}
			
		} catch (DataConversionException e) {
			LOG.error(
					"Ocurrió un error al obtener el valor numérico. Causa: " + e.getMessage());
		}

		LOG.trace("FIN");

		return resultado;
	}

	/**
	 * The two paths read text differently. The JDOM attribute parser also accepts words such as
	 * "yes" or "1" and returns null for text it does not know. The Boolean constructor is true
	 * only for "true" in any case, so "yes" in a child element gives false.
	 */
	private Boolean getBooleanValue(Element element, String campo) {
		LOG.trace(LOGINFOINICIO);

		Boolean resultado = null;
		
		try {
		if (element.getAttribute(campo) != null && element.getAttribute(campo).getValue() != null) {
			resultado = element.getAttribute(campo).getBooleanValue();
		} else if (element.getChild(campo) != null && element.getChild(campo).getValue() != null) {
			resultado = new Boolean(element.getChild(campo).getValue());
		}
		} catch (DataConversionException e) {
			LOG.error(
					"Ocurrió un error al obtener la respuesta condicional. Causa: " + e.getMessage());
		}

		LOG.trace("FIN");

		return resultado;
	}

}
