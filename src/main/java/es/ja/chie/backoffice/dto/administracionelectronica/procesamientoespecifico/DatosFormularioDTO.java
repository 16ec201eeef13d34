package es.ja.chie.backoffice.dto.administracionelectronica.procesamientoespecifico;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import lombok.Data;

/**
 * Formulario de una entrega VEA: sus metadatos y sus campos nombre-valor. Los getters tipados
 * devuelven null si el campo no existe o está vacío.
 */
@Data
public class DatosFormularioDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Formato de las fechas de los campos. */
	private static final DateTimeFormatter FORMATO_FECHA = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	private String idFormulario;

	private Boolean correcto;

	private Boolean firmado;

	private Integer ordenFormulario;

	private String tipoFormulario;

	private Long idDocumentoTrewa;

	private String csv;

	private String eni;

	private Map<String, String> camposFormulario = new HashMap<>();

	/**
	 * Valor del campo tal como llega, o null si no existe.
	 */
	public String getValue(String clave) {
		return camposFormulario.get(clave);
	}

	/**
	 * Valor del campo sin espacios, o null si no existe o está vacío.
	 */
	private String getValueNoVacio(String clave) {
		String valor = getValue(clave);
		return StringUtils.isBlank(valor) ? null : valor.trim();
	}

	/**
	 * Valor lógico ("true"/"false") del campo, o null si no existe o está vacío.
	 */
	public Boolean getValueBoolean(String clave) {
		String valor = getValueNoVacio(clave);
		return valor == null ? null : Boolean.valueOf(valor);
	}

	/**
	 * Valor entero del campo, o null si no existe o está vacío.
	 */
	public Long getValueLong(String clave) {
		String valor = getValueNoVacio(clave);
		return valor == null ? null : Long.valueOf(valor);
	}

	/**
	 * Valor decimal (con punto) del campo, o null si no existe o está vacío.
	 */
	public Double getValueDouble(String clave) {
		String valor = getValueNoVacio(clave);
		return valor == null ? null : Double.valueOf(valor);
	}

	/**
	 * Fecha (dd/MM/yyyy) del campo, o null si no existe o está vacío.
	 */
	public LocalDate getValueLocalDate(String clave) {
		String valor = getValueNoVacio(clave);
		return valor == null ? null : LocalDate.parse(valor, FORMATO_FECHA);
	}
}
