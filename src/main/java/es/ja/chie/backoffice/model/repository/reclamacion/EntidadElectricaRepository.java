/*
 * Queries electric entities through JPQL, either by function (stored in tipoElectrica), optionally
 * with a code, or by the identificador of the linked persona. The three function-only finders run
 * the same query, so they return the same list. The single and list variants of function plus code
 * differ only in how many rows they accept.
 */
package es.ja.chie.backoffice.model.repository.reclamacion;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import es.ja.chie.backoffice.model.entity.impl.reclamacion.EntidadElectrica;

/**
 * Repositorio de entidades eléctricas. La función es el código del rol (tipoElectrica) y el NIF el
 * identificador de su persona.
 */
public interface EntidadElectricaRepository
		extends JpaRepository<EntidadElectrica, Long>, JpaSpecificationExecutor<EntidadElectrica> {

	@Query("select e from EntidadElectrica e where e.tipoElectrica = :funcion")
	List<EntidadElectrica> findEntidadElectricaByFuncion(@Param("funcion") String funcion);

	@Query("select e from EntidadElectrica e where e.tipoElectrica = :funcion")
	List<EntidadElectrica> findDistribuidoraByFuncion(@Param("funcion") String funcion);

	@Query("select e from EntidadElectrica e where e.tipoElectrica = :funcion")
	List<EntidadElectrica> findComercializadoraByFuncion(@Param("funcion") String funcion);

	/**
	 * Returns null when nothing matches and throws when more than one entity shares the function
	 * and code. findEntidadElectricaByFuncionCodigo below uses the same filter and returns every
	 * match.
	 */
	@Query("select e from EntidadElectrica e where e.tipoElectrica = :funcion and e.codigo = :codigo")
	EntidadElectrica findDistribuidoraByFuncionAndCodigo(@Param("funcion") String funcion,
			@Param("codigo") String codigo);

	@Query("select e from EntidadElectrica e where e.tipoElectrica = :funcion and e.codigo = :codigo")
	List<EntidadElectrica> findEntidadElectricaByFuncionCodigo(@Param("funcion") String funcion,
			@Param("codigo") String codigo);

	/**
	 * The path through persona acts as an inner join, so entities without a persona never appear;
	 * an unknown NIF gives an empty list.
	 */
	@Query("select e from EntidadElectrica e where e.persona.identificador = :nif")
	List<EntidadElectrica> findEntidadElectricaByNifPersona(@Param("nif") String nif);

	/** Entidad de datos maestros (numeroDatosMaestros distinto de 0) con ese NIF, o null. */
	@Query("select e from EntidadElectrica e where e.persona.identificador = :nif and e.numeroDatosMaestros <> 0")
	EntidadElectrica findEntidadElectricaMaestraByNifPersona(@Param("nif") String nif);
}
