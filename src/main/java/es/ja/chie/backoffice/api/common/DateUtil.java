package es.ja.chie.backoffice.api.common;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Date;

/**
 * Utilidades de fechas. Un valor nulo da nulo.
 */
public final class DateUtil {

	/** Formato por defecto de las fechas en texto. */
	private static final String FORMATO_FECHA = "dd/MM/yyyy";

	/** Fechas de los formularios: día/mes/año, con o sin ceros a la izquierda. */
	private static final DateTimeFormatter FORMATO_DOCUMENTO = DateTimeFormatter.ofPattern("d/M/uuuu")
			.withResolverStyle(ResolverStyle.STRICT);

	private DateUtil() {
	}

	public static Date convertLocalDateTime(LocalDateTime fecha) {
		return fecha == null ? null : Date.from(fecha.atZone(ZoneId.systemDefault()).toInstant());
	}

	public static LocalDateTime convertLocalDateTime(Date fecha) {
		return fecha == null ? null
				: LocalDateTime.ofInstant(Instant.ofEpochMilli(fecha.getTime()), ZoneId.systemDefault());
	}

	/**
	 * Fecha y hora actuales.
	 */
	public static Date horaDiaActual() {
		return new Date();
	}

	/**
	 * Fecha en texto con el formato dado (dd/MM/yyyy si es nulo).
	 */
	public static String localDateTimeToString(LocalDateTime fecha, String formato) {
		return fecha == null ? null : fecha.format(DateTimeFormatter.ofPattern(formato == null ? FORMATO_FECHA : formato));
	}

	/**
	 * Fecha de un formulario (dd/MM/yyyy), o null si está vacía.
	 */
	public static LocalDate setFechaDocumento(String fecha) {
		return fecha == null || fecha.trim().isEmpty() ? null : LocalDate.parse(fecha.trim(), FORMATO_DOCUMENTO);
	}
}
