package es.ja.chie.backoffice.api.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import es.ja.chie.backoffice.api.common.DateUtil;
import es.ja.chie.backoffice.dto.comun.MensajeValidacionDTO;
import es.ja.chie.backoffice.dto.modelado.DireccionDTO;

/**
 * Utilidades de validación: campos obligatorios, tamaños, formatos, identificadores, CUPS, IBAN y
 * fechas.
 */
public final class Utils {

	private static final String CAMPO_REQUERIDO = "Campo Requerido";

	private static final String FORMATO_INCORRECTO = "Formato incorrecto";

	/** Letras de control de DNI/NIE y de CUPS, por resto de 23. */
	private static final String LETRAS_CONTROL = "TRWAGMYFPDXBNJZSQVHLCKE";

	/** Letras de control de CIF, por dígito de control. */
	private static final String LETRAS_CIF = "JABCDEFGHI";

	private Utils() {
	}

	/**
	 * Indica si el texto es nulo o está en blanco.
	 */
	public static boolean esVacia(String texto) {
		return StringUtils.isBlank(texto);
	}

	/**
	 * Lee todo el flujo (y lo cierra). Un flujo nulo da null.
	 */
	public static byte[] convertInputStreamToArrayByte(InputStream flujo) {
		if (flujo == null) {
			return null;
		}
		try (InputStream entrada = flujo) {
			return entrada.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Indica si el email tiene la forma texto@texto.texto.
	 */
	public static boolean esValidoEmail(String email) {
		return email != null && email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
	}

	/**
	 * Añade un mensaje de formato incorrecto si el valor no cumple el patrón.
	 */
	public static void validarPattern(String campo, String valor, List<MensajeValidacionDTO> mensajes, String regex) {
		if (valor != null && !valor.matches(regex)) {
			mensajes.add(new MensajeValidacionDTO(campo, FORMATO_INCORRECTO));
		}
	}

	/**
	 * Valida el código postal de la dirección: obligatorio y con el patrón dado.
	 */
	public static void validaCodigoPostal(String campo, DireccionDTO direccion, String regex,
			List<MensajeValidacionDTO> mensajes) {
		if (StringUtils.isBlank(direccion.getCodPostal())) {
			mensajes.add(new MensajeValidacionDTO(campo, CAMPO_REQUERIDO));
		} else {
			validarPattern(campo, direccion.getCodPostal(), mensajes, regex);
		}
	}

	/**
	 * Indica si el identificador es un DNI/NIF, NIE o CIF con su carácter de control correcto.
	 */
	public static boolean comprobacionIdentificacion(String identificador) {
		return esNif(identificador) || esNie(identificador) || esCif(identificador);
	}

	/**
	 * Tipo de identificación según la forma del identificador: NIF, NIE, CIF u OTRO.
	 */
	public static String getIdentificacion(String identificador) {
		if (identificador == null) {
			return "OTRO";
		} else if (identificador.matches("^\\d{8}[A-Z]$")) {
			return "NIF";
		} else if (identificador.matches("^[XYZ]\\d{7}[A-Z]$")) {
			return "NIE";
		} else if (identificador.matches("^[ABCDEFGHJNPQRSUVW]\\d{7}[0-9A-J]$")) {
			return "CIF";
		}
		return "OTRO";
	}

	private static boolean esNif(String nif) {
		return nif != null && nif.matches("^\\d{8}[A-Z]$")
				&& nif.charAt(8) == LETRAS_CONTROL.charAt(Integer.parseInt(nif.substring(0, 8)) % 23);
	}

	private static boolean esNie(String nie) {
		return nie != null && nie.matches("^[XYZ]\\d{7}[A-Z]$") && esNif("XYZ".indexOf(nie.charAt(0)) + nie.substring(1));
	}

	private static boolean esCif(String cif) {
		if (cif == null || !cif.matches("^[ABCDEFGHJNPQRSUVW]\\d{7}[0-9A-J]$")) {
			return false;
		}
		// Las cifras en posición impar se doblan y se suman sus dígitos; las pares se suman.
		int suma = 0;
		for (int i = 1; i <= 7; i++) {
			int cifra = cif.charAt(i) - '0';
			suma += i % 2 == 0 ? cifra : cifra * 2 / 10 + cifra * 2 % 10;
		}
		int digito = (10 - suma % 10) % 10;
		boolean porLetra = cif.charAt(8) == LETRAS_CIF.charAt(digito);
		boolean porDigito = cif.charAt(8) == '0' + digito;
		// Unas entidades llevan siempre letra de control, otras siempre dígito, el resto cualquiera.
		if ("NPQRSW".indexOf(cif.charAt(0)) >= 0) {
			return porLetra;
		}
		return "ABEH".indexOf(cif.charAt(0)) >= 0 ? porDigito : porLetra || porDigito;
	}

	/**
	 * Indica si el CUPS tiene la forma ES + 16 cifras + 2 letras de control (+ 1 cifra y 1 letra
	 * opcionales).
	 */
	public static boolean validarFormatoCUPs(String cups) {
		return cups != null && cups.matches("^ES\\d{16}[A-Z]{2}(\\d[A-Z])?$");
	}

	/**
	 * Indica si las letras de control del CUPS son las que dan sus 16 cifras (resto de 529).
	 */
	public static boolean montarDigitosControlCUPs(String cups) {
		int resto = (int) (Long.parseLong(cups.substring(2, 18)) % 529);
		String control = "" + LETRAS_CONTROL.charAt(resto / 23) + LETRAS_CONTROL.charAt(resto % 23);
		return control.equals(cups.substring(18, 20));
	}

	/**
	 * Indica si la fecha es posterior a hoy.
	 */
	public static boolean comparaFechaHoy(LocalDate fecha) {
		return fecha != null && fecha.isAfter(LocalDate.now());
	}

	/**
	 * Indica si la fecha A es posterior a la fecha B.
	 */
	public static boolean validaAposteriorFechaBLocalDate(LocalDate fechaA, LocalDate fechaB) {
		return fechaA != null && fechaB != null && fechaA.isAfter(fechaB);
	}

	/**
	 * Indica si el IBAN es correcto: forma y resto 1 módulo 97.
	 */
	public static boolean validarIban(String iban) {
		String valor = iban.replace(" ", "").toUpperCase();
		if (!valor.matches("^[A-Z]{2}\\d{2}[A-Z0-9]{11,30}$")) {
			return false;
		}
		// Los 4 primeros caracteres pasan al final y cada letra vale 10 (A) a 35 (Z).
		String reordenado = valor.substring(4) + valor.substring(0, 4);
		int resto = 0;
		for (char c : reordenado.toCharArray()) {
			int numero = Character.getNumericValue(c);
			resto = (numero > 9 ? resto * 100 + numero : resto * 10 + numero) % 97;
		}
		return resto == 1;
	}

	/**
	 * Indica si la fecha A es posterior a la fecha B (falso si falta alguna).
	 */
	public static boolean validaAposteriorFechaB(Date fechaA, Date fechaB) {
		return fechaA != null && fechaB != null && fechaA.after(fechaB);
	}

	/**
	 * Indica si la fecha está entre A y B, ambas incluidas (sin B, desde A en adelante).
	 */
	public static boolean validarFechaEnRangoAB(Date fecha, Date fechaA, Date fechaB) {
		return fecha != null && fechaA != null && !fecha.before(fechaA) && (fechaB == null || !fecha.after(fechaB));
	}

	/**
	 * Añade un mensaje si la fecha dada tiene un año fuera de 1900 a 9999. Una fecha nula se acepta.
	 */
	public static void validaFecha(String campo, Date fecha, List<MensajeValidacionDTO> mensajes) {
		if (fecha != null) {
			int anio = DateUtil.convertLocalDateTime(fecha).getYear();
			if (anio < 1900 || anio > 9999) {
				mensajes.add(new MensajeValidacionDTO(campo, "Fecha incorrecta"));
			}
		}
	}

	/**
	 * Añade "Campo Requerido" si el valor (texto, número, enumerado o DTO) es nulo o está en blanco.
	 */
	public static void validaObligatorioDTO(String campo, Object valor, List<MensajeValidacionDTO> mensajes) {
		validaObligatorio(campo, valor, mensajes);
	}

	/**
	 * Añade "Campo Requerido" si el valor es nulo o un texto en blanco.
	 */
	public static void validaObligatorio(String campo, Object valor, List<MensajeValidacionDTO> mensajes) {
		if (valor == null || valor instanceof String && StringUtils.isBlank((String) valor)) {
			mensajes.add(new MensajeValidacionDTO(campo, CAMPO_REQUERIDO));
		}
	}

	/**
	 * Añade un mensaje si el número supera el máximo. Un valor nulo se acepta.
	 */
	public static void validaTamanoNumero(String campo, Number valor, double maximo, List<MensajeValidacionDTO> mensajes) {
		if (valor != null && valor.doubleValue() > maximo) {
			mensajes.add(new MensajeValidacionDTO(campo,
					"No puede ser mayor que " + BigDecimal.valueOf(maximo).toPlainString()));
		}
	}

	/**
	 * Añade un mensaje si el texto tiene más caracteres que el máximo. Un valor nulo se acepta.
	 */
	public static void validaTamano(String campo, String valor, long maximo, List<MensajeValidacionDTO> mensajes) {
		if (valor != null && valor.length() > maximo) {
			mensajes.add(new MensajeValidacionDTO(campo, "No puede tener más de " + maximo + " caracteres"));
		}
	}
}
