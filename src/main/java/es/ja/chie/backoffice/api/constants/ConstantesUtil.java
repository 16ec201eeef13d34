package es.ja.chie.backoffice.api.constants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Constantes y tablas comunes: provincias andaluzas, meses y unidades orgánicas.
 */
public final class ConstantesUtil {

	/** Entidad eléctrica que no procede de los datos maestros. */
	public static final Long N_DATOS_MAESTROS_NO = 0L;

	private static final String[][] PROVINCIAS = { { "04", "AL", "Almería", "A01004440" },
			{ "11", "CA", "Cádiz", "A01004441" }, { "14", "CO", "Córdoba", "A01004442" },
			{ "18", "GR", "Granada", "A01004443" }, { "21", "HU", "Huelva", "A01004444" },
			{ "23", "JA", "Jaén", "A01004445" }, { "29", "MA", "Málaga", "A01004446" },
			{ "41", "SE", "Sevilla", "A01004447" } };

	private static final String[] MESES = { "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
			"Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre" };

	private ConstantesUtil() {
	}

	/** Código de provincia andaluza -> nombre. */
	public static Map<String, String> mapProvinciasAndaluzas() {
		return mapa(0, 2);
	}

	/** Código de provincia andaluza -> abreviatura (p. ej. "41" -> "SE"). */
	public static Map<String, String> mapProvinciasAndaluzasAbrev() {
		return mapa(0, 1);
	}

	/** Abreviatura de provincia andaluza -> código (p. ej. "SE" -> "41"). */
	public static Map<String, String> mapProvinciasAndaluzasAbrevInvertido() {
		return mapa(1, 0);
	}

	/** Código de provincia andaluza -> código DIR3 de su unidad orgánica. */
	public static Map<String, String> obtenerMapUnidadesOrganicas() {
		return mapa(0, 3);
	}

	/** Número de mes ("01" a "12") -> nombre, en orden del calendario. */
	public static Map<String, String> obtenerMeses() {
		Map<String, String> meses = new LinkedHashMap<>();
		for (int i = 0; i < MESES.length; i++) {
			meses.put(String.format("%02d", i + 1), MESES[i]);
		}
		return meses;
	}

	private static Map<String, String> mapa(int clave, int valor) {
		Map<String, String> mapa = new LinkedHashMap<>();
		for (String[] provincia : PROVINCIAS) {
			mapa.put(provincia[clave], provincia[valor]);
		}
		return mapa;
	}
}
