package es.ja.chie.backoffice.model.repository.invener;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.invener.Apoyo;

/**
 * Repositorio de Apoyo.
 */
public interface ApoyoRepository extends JpaRepository<Apoyo, Long>, JpaSpecificationExecutor<Apoyo> {

	/** Apoyos enlazados a un tramo con el código dado. */
	List<Apoyo> findByTramosLineasApoyosCodigo(String codigo);
}
