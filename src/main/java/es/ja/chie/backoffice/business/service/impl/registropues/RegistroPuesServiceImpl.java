/*
 * Finds a single registration record for a person identifier plus a request code, and hands the
 * shared conversion and persistence work to BaseServiceImpl through the converter and repository
 * returned by getConverter and getRepository. The four finder methods each run one repository
 * query and convert the entity to a DTO. getRegistro chains these finders in a fixed order, trying
 * the code first as a CUPS and then as an installation number, and returns the first match.
 */
package es.ja.chie.backoffice.business.service.impl.registropues;

import es.ja.chie.backoffice.api.service.registropues.RegistroPuesService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.registropues.RegistroPuesConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.registropues.RegistroPuesDTO;
import es.ja.chie.backoffice.model.entity.impl.RegistroPues;
import es.ja.chie.backoffice.model.repository.RegistroPuesRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
public class RegistroPuesServiceImpl extends BaseServiceImpl<RegistroPues, RegistroPuesDTO> implements RegistroPuesService {

	@Autowired
	private RegistroPuesConverter registroPuesConverter;

	@Autowired
	private RegistroPuesRepository registroPuesRepository;


	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<RegistroPues> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	/**
	 * Results go back exactly as received, so the base class's list handling gets no extra
	 * filtering or enrichment from this service.
	 */
	@Override
	protected List<RegistroPuesDTO> tratamientoListaResultados(List<RegistroPuesDTO> listaDto) {
		return listaDto;
	}

	/**
	 * This converter is the one the inherited base methods use to map between RegistroPues
	 * entities and RegistroPuesDTO objects.
	 */
	@Override
	public BaseConverter<RegistroPues, RegistroPuesDTO> getConverter() {
		return registroPuesConverter;
	}

	@Override
	public JpaRepository<RegistroPues, Long> getRepository() {
		return registroPuesRepository;
	}

	@Override
	public JpaSpecificationExecutor<RegistroPues> getRepositorySpecification() {
		return null;
	}


	/**
	 * Matches the identifier against the holder's NIF/NIE/CIF and the code against the CUPS,
	 * building a new ContextConverter on every call so no conversion state is shared between
	 * lookups.
	 */
	public RegistroPuesDTO findByTitCNifNieCifAndCups(String nifTitular, String cups){
		RegistroPues registroPues = registroPuesRepository.findByTitCNifNieCifAndCups(nifTitular, cups);
		return registroPuesConverter.convert(registroPues, new ContextConverter());
	}

	public RegistroPuesDTO findByRepCNifNieAndCups(String nifRepresentante, String cups){
		RegistroPues registroPues = registroPuesRepository.findByRepCNifNieAndCups(nifRepresentante, cups);
		return registroPuesConverter.convert(registroPues, new ContextConverter());
	}

	public RegistroPuesDTO findByTitCNifNieCifAndNumInstalacion(String nifTitular, String numeroInstalacion){
		RegistroPues registroPues = registroPuesRepository.findByTitCNifNieCifAndNumInstalacion(nifTitular, numeroInstalacion);
		return registroPuesConverter.convert(registroPues, new ContextConverter());
	}

	public RegistroPuesDTO findByRepCNifNieAndNumInstalacion(String nifRepresentante, String numeroInstalacion){
		RegistroPues registroPues = registroPuesRepository.findByRepCNifNieAndNumInstalacion(nifRepresentante, numeroInstalacion);
		return registroPuesConverter.convert(registroPues, new ContextConverter());
	}

	/**
	 * The same two arguments go to all four lookups in this order: holder and CUPS, representative
	 * and CUPS, holder and installation number, representative and installation number. A later
	 * lookup runs only when the earlier one gave null. For example, if the code is an installation
	 * number on which the identifier is the representative, the first three lookups miss and the
	 * fourth returns the match. If none match, the result is null.
	 */
	public RegistroPuesDTO getRegistro(String identificador, String codigoSolicitud){
		RegistroPuesDTO registro = null;
		// Probamos hacer match por el cups
		registro = findByTitCNifNieCifAndCups(identificador, codigoSolicitud);
		if (registro == null){
			registro = findByRepCNifNieAndCups(identificador, codigoSolicitud);
			if (registro == null){
				registro = findByTitCNifNieCifAndNumInstalacion(identificador, codigoSolicitud);
				if (registro == null){
					registro = findByRepCNifNieAndNumInstalacion(identificador, codigoSolicitud);
				}
			}
		}
		return registro;
	}

}
