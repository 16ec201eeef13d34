/*
 * Spring Data access to VEA deliveries: one by the idExpedienteTrewa of its expediente, one by VEA
 * id, or the list of a procedure's deliveries with a given procesada flag.
 */
package es.ja.chie.backoffice.model.repository.modelado;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

import es.ja.chie.backoffice.model.entity.impl.modelado.EntregaVea;

/**
 * Repositorio de EntregaVea.
 */
public interface EntregaVeaRepository extends JpaRepository<EntregaVea, Long>, JpaSpecificationExecutor<EntregaVea> {

	EntregaVea findByExpedienteIdExpedienteTrewa(Long idExpedienteTrewa);

	EntregaVea findByIdVea(String idVea);

	List<EntregaVea> findByProcedimientoAndProcesada(String procedimiento, boolean procesada);
}
