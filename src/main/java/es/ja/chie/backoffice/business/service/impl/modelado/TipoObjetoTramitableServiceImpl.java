/*
 * Looks up the type records named CONTADOR, RECLAMACION and AUTOCONSUMO in the repository and
 * returns them as DTOs through the injected converter, or null when no row has that name. Spring
 * injects the converter and the repository, which are the class's only instance fields. The
 * base-class hooks getConverter and getRepository expose them, while the paging, specification,
 * list-treatment and specification-executor hooks return null. equals, hashCode and toString are
 * all built from the two injected fields.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.modelado.TipoObjetoTramitableService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.comun.ContextConverter;
import es.ja.chie.backoffice.business.converter.modelado.TipoObjetoTramitableConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.modelado.TipoObjetoTramitableDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.TipoObjetoTramitable;
import es.ja.chie.backoffice.model.repository.modelado.TipoObjetoTramitableRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
public class TipoObjetoTramitableServiceImpl extends BaseServiceImpl<TipoObjetoTramitable, TipoObjetoTramitableDTO>
        implements TipoObjetoTramitableService {

    private static final long serialVersionUID = -56837285863064822L;

    @Autowired
    private TipoObjetoTramitableConverter tipoObjetoTramitableConverter;

    @Autowired
    private TipoObjetoTramitableRepository tipoObjetoTramitableRepository;

    /**
     * Returns null instead of a PageRequest, so any base-class path that calls this hook receives
     * null.
     */
    @Override
    protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
        return null;
    }

    @Override
    protected BaseSpecification<TipoObjetoTramitable> buscadorEntityPaginado(Map<String, Object> filtros) {
        return null;
    }

    @Override
    protected List<TipoObjetoTramitableDTO> tratamientoListaResultados(List<TipoObjetoTramitableDTO> listaDto) {
        return null;
    }

    /**
     * Hands the base class the same converter instance that the three name lookups below use.
     */
    @Override
    public BaseConverter<TipoObjetoTramitable, TipoObjetoTramitableDTO> getConverter() {
        return tipoObjetoTramitableConverter;
    }

    @Override
    public JpaRepository<TipoObjetoTramitable, Long> getRepository() {
        return tipoObjetoTramitableRepository;
    }

    @Override
    public JpaSpecificationExecutor<TipoObjetoTramitable> getRepositorySpecification() {
        return null;
    }

	@Override
	public TipoObjetoTramitableDTO getTipoObjetoContador() {
		// findByNombre runs twice, once for the null test and again for the conversion, so each
		// non-null result costs two repository calls. For example, if no row is named "CONTADOR",
		// the first call yields null and the converter is never reached. Each conversion gets a
		// fresh ContextConverter.
		return tipoObjetoTramitableRepository.findByNombre("CONTADOR") != null ?
				tipoObjetoTramitableConverter.convert(tipoObjetoTramitableRepository.findByNombre("CONTADOR"), new ContextConverter()) :
				null;
	}

	@Override
	public TipoObjetoTramitableDTO getTipoObjetoReclamacion() {
		// Follows the same two-lookup pattern as getTipoObjetoContador, keyed on "RECLAMACION".
		return tipoObjetoTramitableRepository.findByNombre("RECLAMACION") != null ?
				tipoObjetoTramitableConverter.convert(tipoObjetoTramitableRepository.findByNombre("RECLAMACION"), new ContextConverter()) :
				null;
	}

	@Override
	public TipoObjetoTramitableDTO getTipoObjetoAutoconsumo() {
		// Follows the same two-lookup pattern, keyed on "AUTOCONSUMO", and returns null when that
		// name is absent.
		return tipoObjetoTramitableRepository.findByNombre("AUTOCONSUMO") != null ?
				tipoObjetoTramitableConverter.convert(tipoObjetoTramitableRepository.findByNombre("AUTOCONSUMO"), new ContextConverter()) :
				null;
	}

	public TipoObjetoTramitableConverter getTipoObjetoTramitableConverter() {
		return this.tipoObjetoTramitableConverter;
	}

	public TipoObjetoTramitableRepository getTipoObjetoTramitableRepository() {
		return this.tipoObjetoTramitableRepository;
	}

	/**
	 * Replacing the converter changes both what the lookups return and the results of equals and
	 * hashCode.
	 */
	public void setTipoObjetoTramitableConverter(final TipoObjetoTramitableConverter tipoObjetoTramitableConverter) {
		this.tipoObjetoTramitableConverter = tipoObjetoTramitableConverter;
	}

	public void setTipoObjetoTramitableRepository(final TipoObjetoTramitableRepository tipoObjetoTramitableRepository) {
		this.tipoObjetoTramitableRepository = tipoObjetoTramitableRepository;
	}

	/**
	 * Two instances are equal when the other object is of this type, accepts this one through
	 * canEqual, and has an equal converter and an equal repository, where two nulls count as
	 * equal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof TipoObjetoTramitableServiceImpl)) return false;
		final TipoObjetoTramitableServiceImpl other = (TipoObjetoTramitableServiceImpl) o;
		if (!other.canEqual(this)) return false;
		final Object this$tipoObjetoTramitableConverter = this.getTipoObjetoTramitableConverter();
		final Object other$tipoObjetoTramitableConverter = other.getTipoObjetoTramitableConverter();
		if (this$tipoObjetoTramitableConverter == null ? other$tipoObjetoTramitableConverter != null : !this$tipoObjetoTramitableConverter.equals(other$tipoObjetoTramitableConverter)) return false;
		final Object this$tipoObjetoTramitableRepository = this.getTipoObjetoTramitableRepository();
		final Object other$tipoObjetoTramitableRepository = other.getTipoObjetoTramitableRepository();
		if (this$tipoObjetoTramitableRepository == null ? other$tipoObjetoTramitableRepository != null : !this$tipoObjetoTramitableRepository.equals(other$tipoObjetoTramitableRepository)) return false;
		return true;
	}

	/**
	 * A subclass can override this to refuse equality with this class, which keeps equals
	 * symmetric across the hierarchy.
	 */
	@Override
	protected boolean canEqual(final Object other) {
		return other instanceof TipoObjetoTramitableServiceImpl;
	}

	/**
	 * Folds each field into the running result with the multiplier 59, using 43 for a null field.
	 * With both fields null, the result is (1*59+43)*59+43 = 102*59+43 = 6061.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $tipoObjetoTramitableConverter = this.getTipoObjetoTramitableConverter();
		result = result * PRIME + ($tipoObjetoTramitableConverter == null ? 43 : $tipoObjetoTramitableConverter.hashCode());
		final Object $tipoObjetoTramitableRepository = this.getTipoObjetoTramitableRepository();
		result = result * PRIME + ($tipoObjetoTramitableRepository == null ? 43 : $tipoObjetoTramitableRepository.hashCode());
		return result;
	}

	/**
	 * Embeds the toString output of both injected beans.
	 */
	@Override
	public String toString() {
		return "TipoObjetoTramitableServiceImpl(tipoObjetoTramitableConverter=" + this.getTipoObjetoTramitableConverter() + ", tipoObjetoTramitableRepository=" + this.getTipoObjetoTramitableRepository() + ")";
	}
}
