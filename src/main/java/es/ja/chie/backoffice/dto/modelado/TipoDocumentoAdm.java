package es.ja.chie.backoffice.dto.modelado;

/**
 * Administración que emite un documento: la Junta de Andalucía u otra.
 */
public enum TipoDocumentoAdm {

	JUNTA_ANDALUCIA("JA"),
	OTRA_ADMINISTRACION("OA");

	private final String abreviatura;

	TipoDocumentoAdm(final String abreviatura) {
		this.abreviatura = abreviatura;
	}

	public String getAbreviatura() {
		return abreviatura;
	}

	/**
	 * Tipo de una abreviatura; null si no hay ninguno.
	 */
	public static TipoDocumentoAdm fromAbreviatura(final String abreviatura) {
		for (TipoDocumentoAdm tipo : values()) {
			if (tipo.abreviatura.equals(abreviatura)) {
				return tipo;
			}
		}
		return null;
	}
}
