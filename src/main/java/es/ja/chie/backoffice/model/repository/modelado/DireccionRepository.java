package es.ja.chie.backoffice.model.repository.modelado;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.modelado.Direccion;

/**
 * Repositorio de Direccion.
 */
public interface DireccionRepository extends JpaRepository<Direccion, Long>, JpaSpecificationExecutor<Direccion> {

	/** Id de la dirección que reciben por defecto las comercializadoras nuevas. */
	Long ID_DIRECCION_COMERCIALIZADORA_DEFECTO = 1000L;

	/**
	 * Dirección por defecto de las comercializadoras.
	 */
	default Optional<Direccion> getDireccionComercializadoraDefecto() {
		return findById(ID_DIRECCION_COMERCIALIZADORA_DEFECTO);
	}
}
