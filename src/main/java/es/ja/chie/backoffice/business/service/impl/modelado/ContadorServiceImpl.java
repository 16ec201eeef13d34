/*
 * Builds the ambito string of a Veaja expediente from two general parameters, which are looked up
 * again on each call. It also plugs the Contador converter and repository into the shared base
 * service. The three paging hooks return null.
 */
package es.ja.chie.backoffice.business.service.impl.modelado;

import es.ja.chie.backoffice.api.service.comun.ParametroGeneralService;
import es.ja.chie.backoffice.api.service.modelado.ContadorService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.converter.modelado.ContadorConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.comun.ParametroGeneralDTO;
import es.ja.chie.backoffice.dto.modelado.ContadorDTO;
import es.ja.chie.backoffice.model.entity.impl.modelado.Contador;
import es.ja.chie.backoffice.model.repository.modelado.ContadorRepository;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

/**
 * Lombok builds getters, setters, equals, hashCode and toString from this class's three injected
 * fields only. Because callSuper is false, base class state takes no part in equality or in the
 * text form.
 */
@Data
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
@Service
public class ContadorServiceImpl extends BaseServiceImpl<Contador, ContadorDTO> implements ContadorService {

    /** serialVersionUID. */
    private static final long serialVersionUID = 904748823929918236L;

    /** Inyección de la clase convertir. */
    @Autowired
    private ContadorConverter contadorConverter;

    /** Inyección del repositorio. */
    @Autowired
    private ContadorRepository contadorRepository;

    /** Inyección de la clase ParametroGeneralService. */
    @Autowired
    private ParametroGeneralService parametroGeneralService;

    @Override
    protected PageRequest getFiltroColumnas(final String sortOrder, final String sortField, final int page, final int pageSize) {
        return null;
    }

    @Override
    protected BaseSpecification<Contador> buscadorEntityPaginado(final Map<String, Object> filtros) {
        return null;
    }

    @Override
    protected List<ContadorDTO> tratamientoListaResultados(final List<ContadorDTO> listaDto) {
        return null;
    }

    @Override
    public BaseConverter<Contador, ContadorDTO> getConverter() {
        return contadorConverter;
    }

    /**
     * This accessor and getRepositorySpecification return the same ContadorRepository bean.
     */
    @Override
    public JpaRepository<Contador, Long> getRepository() {
        return contadorRepository;
    }

    @Override
    public JpaSpecificationExecutor<Contador> getRepositorySpecification() {
        return contadorRepository;
    }

    /**
     * Makes two lookups with tipo "CONTADOR" and joins their values as abreviatura + rps + "-01-"
     * + codProv. For example, values "AB" and "7" with codProv "04" give "AB7-01-04". No separator
     * goes between the two parameter values. If either lookup returns null, the getValor call
     * throws NullPointerException.
     */
    @Override
    public String generarAmbitoExpedienteVeaja(final String codProv) {

        ParametroGeneralDTO abreviatura = parametroGeneralService.findByClaveAndTipoParametroNombre("ABREVIATURA_PROCEDIMIENTO", "CONTADOR");
        ParametroGeneralDTO rps = parametroGeneralService.findByClaveAndTipoParametroNombre("RPS_PROCEDIMIENTO", "CONTADOR");

        // Concatenation turns a null String into the text "null", so a null parameter value or
        // codProv ends up inside the result.
        return abreviatura.getValor() + rps.getValor() + "-01-" + codProv;

    }

}
