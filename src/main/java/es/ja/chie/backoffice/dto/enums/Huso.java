package es.ja.chie.backoffice.dto.enums;

/**
 * Huso UTM de unas coordenadas.
 */
public enum Huso {

	HUSO_29, HUSO_30
}
