/*
 * Finds one PUES registration by the holder's or the representative's identifier, paired with
 * either a CUPS or an installation number. Each finder gives null when nothing matches, and Spring
 * Data throws when several rows match.
 */
package es.ja.chie.backoffice.model.repository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.RegistroPues;

/**
 * Repositorio del registro PUES. Cada búsqueda da un registro o null.
 */
public interface RegistroPuesRepository extends JpaRepository<RegistroPues, Long>, JpaSpecificationExecutor<RegistroPues> {

	RegistroPues findByTitCNifNieCifAndCups(String nifTitular, String cups);

	RegistroPues findByRepCNifNieAndCups(String nifRepresentante, String cups);

	RegistroPues findByTitCNifNieCifAndNumInstalacion(String nifTitular, String numInstalacion);

	RegistroPues findByRepCNifNieAndNumInstalacion(String nifRepresentante, String numInstalacion);
}
