/*
 * Holds the permission profile of the current session and answers questions about it: whether an
 * action is allowed, and which territorial scope and province the profile belongs to. Being
 * session scoped, each user session keeps its own perfil, which setPerfil must fill before the
 * other methods are used. obtenerProvinciaPorPerfil builds on obtenerAmbitoDelPerfil, turning its
 * two-letter scope into a province through the inverted map of Andalusian provinces.
 */
package es.ja.chie.backoffice.business.service.impl.comun;

import es.ja.chie.backoffice.api.constants.ConstantesAccionesControlPermisos;
import es.ja.chie.backoffice.api.constants.ConstantesPerfilesControlPermisos;
import es.ja.chie.backoffice.api.constants.ConstantesUtil;
import es.ja.chie.backoffice.api.service.comun.ControlPermisosService;
import es.ja.chie.backoffice.dto.exceptions.PerfilNoValidoException;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.annotation.SessionScope;

@Service
@SessionScope
public class ControlPermisosServiceImpl implements ControlPermisosService {
	
	@Autowired
	ControlPermisosService controlPermisosService;
	
	private ConstantesPerfilesControlPermisos perfil;

	@Override
	public boolean tienePermisosUsuario(ConstantesAccionesControlPermisos accion) throws PerfilNoValidoException {
		// The action decides, through its own tienePerfil, whether this session's profile is among
		// those allowed.
		return accion.tienePerfil(this.perfil);
	}

	@Override
	public void setPerfil(ConstantesPerfilesControlPermisos perfil) {
		this.perfil = perfil;
	}
	

	@Override
	public ConstantesPerfilesControlPermisos getPerfil() {
		return perfil;
	}
	
	/**
	 * Devuelve la abreviatura del ámbito territorial asociado al perfil
	 * 
	 * @return abreviatura del ámbito o null si el perfil no tiene ámbito
	 */
	@Override
	public String obtenerAmbitoDelPerfil() {
		controlPermisosService.getPerfil();
		// Switching on a null perfil throws NullPointerException, so setPerfil must have been
		// called first.
		switch (perfil){
		
		case TRAM_AL:
		case RCL_AL: return "AL";
		
		case TRAM_CA:
		case RCL_CA: return "CA";
		
		case TRAM_CO:
		case RCL_CO:	return "CO";
		
		case TRAM_GR:
		case RCL_GR: return "GR";
		
		case TRAM_HU:
		case RCL_HU: return "HU";
		
		case TRAM_JA:
		case RCL_JA: return "JA";
		
		case TRAM_MA:
		case RCL_MA: return "MA";
		
		// The SE scope also covers the CON_SE and INV_SE profiles, as SC does below for CON_SC and
		// INV_SC; any profile not listed falls to null.
		case TRAM_SE:
		case RCL_SE:
		case CON_SE:
		case INV_SE: return "SE";
		
		case TRAM_SSCC:
		case RCL_SC:
		case CON_SC:
		case INV_SC: return "SC";
		
		default: return null;
		}
	}
	
	/**
	 * Devuelve la provincia correspondiente al ámbito del perfil
	 * 
	 * @return provincia o null si el ámbito no corresponde a una provincia
	 */
	@Override
	public String obtenerProvinciaPorPerfil() {
		String ambitoPerfil = obtenerAmbitoDelPerfil();
		String provincia = null;
		if(StringUtils.isNotBlank(ambitoPerfil)){
			// For example RCL_GR gives "GR", which is looked up under the same key; "SC" has no
			// case here, so its profiles get null just like profiles without a scope.
			switch (ambitoPerfil) {
			case "AL":
				provincia = ConstantesUtil.mapProvinciasAndaluzasAbrevInvertido().get("AL");
				break;
			case "CA":
				provincia =  ConstantesUtil.mapProvinciasAndaluzasAbrevInvertido().get("CA");
				break;
			case "CO":
				provincia = ConstantesUtil.mapProvinciasAndaluzasAbrevInvertido().get("CO");
				break;
			case "GR":
				provincia = ConstantesUtil.mapProvinciasAndaluzasAbrevInvertido().get("GR");
				break;
			case "HU":
				provincia = ConstantesUtil.mapProvinciasAndaluzasAbrevInvertido().get("HU");
				break;
			case "JA":
				provincia = ConstantesUtil.mapProvinciasAndaluzasAbrevInvertido().get("JA");
				break;
			case "MA":
				provincia = ConstantesUtil.mapProvinciasAndaluzasAbrevInvertido().get("MA");
				break;
			case "SE":
				provincia = ConstantesUtil.mapProvinciasAndaluzasAbrevInvertido().get("SE");
				break;
			default:
				provincia = null;
				break;
			}
		}
		return provincia;		
	}
}
