package es.ja.chie.backoffice.api.constants;

/**
 * Perfiles de usuario. El prefijo es la familia (TRAM_ tramitación, RCL_ reclamaciones, CON_
 * contadores, INV_ invener) y el sufijo el ámbito (provincia, o SC / SSCC servicios centrales).
 */
public enum ConstantesPerfilesControlPermisos {

	TRAM_AL, TRAM_CA, TRAM_CO, TRAM_GR, TRAM_HU, TRAM_JA, TRAM_MA, TRAM_SE, TRAM_SSCC,
	RCL_AL, RCL_CA, RCL_CO, RCL_GR, RCL_HU, RCL_JA, RCL_MA, RCL_SE, RCL_SC,
	CON_SE, CON_SC,
	INV_SE, INV_SC
}
