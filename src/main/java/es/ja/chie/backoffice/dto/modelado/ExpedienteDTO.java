/*
 * Aggregates an expediente: its Trew@ identifiers and phase, the scope province, signature,
 * conclusions and VEA delivery, plus three lists of tramitable objects, person links and address
 * links. The add methods build each link DTO, set its back reference to this expediente and append
 * it, so the links returned by the list getters already point back here.
 */
package es.ja.chie.backoffice.dto.modelado;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import es.ja.chie.backoffice.dto.administracionelectronica.ConclusionesDTO;
import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.comun.ProvinciaDTO;
import es.ja.chie.backoffice.dto.formulario.FirmaDTO;
import lombok.Data;

/**
 * Expediente: datos de Trew@, objetos tramitados, personas, direcciones, firma y entrega VEA.
 */
@Data
public class ExpedienteDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private Long idExpedienteTrewa;

	private String numExpediente;

	private String numeroExpedienteRecl;

	private String tipoExpediente;

	private String faseExpediente;

	private String faseExpedienteDescripcion;

	private LocalDateTime fechaFaseExpediente;

	private Date fechaAltaExpediente;

	private String procedencia;

	private ProvinciaDTO ambito;

	private FirmaDTO firma;

	private ConclusionesDTO conclusion;

	private EntregaVeaDTO entregaVea;

	/**
	 * The three lists start empty so the add methods can append right away; replacing one with
	 * null through its setter makes the matching add throw NullPointerException.
	 */
	private List<ObjetoTramitableDTO> objetosTramitables = new ArrayList<>();

	private List<PersonaExpedienteDTO> personasExpedientes = new ArrayList<>();

	private List<DireccionExpedienteDTO> direccionExpedientes = new ArrayList<>();

	public void addObjetoTramitable(final ObjetoTramitableDTO objetoTramitable) {
		objetosTramitables.add(objetoTramitable);
	}

	/**
	 * Objeto tramitable del expediente (el primero); null si no tiene.
	 */
	public ObjetoTramitableDTO getObjetoTramitable() {
		// Returns only the first element; with objects A then B added, this gives A.
		return objetosTramitables == null || objetosTramitables.isEmpty() ? null : objetosTramitables.get(0);
	}

	public void addPersonaExpediente(final PersonaDTO persona, final RolDTO rol) {
		// Delegates with a null actuaCalidadDe.
		addPersonaExpediente(persona, rol, null);
	}

	/**
	 * Añade la persona con su rol al final de la lista (el solicitante primero).
	 */
	public void addPersonaExpediente(final PersonaDTO persona, final RolDTO rol, final String actuaCalidadDe) {
		PersonaExpedienteDTO personaExpediente = new PersonaExpedienteDTO();
		personaExpediente.setPersonaDTO(persona);
		personaExpediente.setRolDTO(rol);
		personaExpediente.setActuaCalidadDe(actuaCalidadDe);
		// Sets the back reference; no duplicate check is made, so adding the same person and role
		// twice gives two links.
		personaExpediente.setExpedienteDTO(this);
		personasExpedientes.add(personaExpediente);
	}

	public void addDireccionExpediente(final DireccionDTO direccion, final String tipoDireccion) {
		DireccionExpedienteDTO direccionExpediente = new DireccionExpedienteDTO();
		direccionExpediente.setDireccionDTO(direccion);
		direccionExpediente.setTipoDireccion(tipoDireccion);
		// As with persons, each call appends a new link, even for an address already added with
		// the same type.
		direccionExpediente.setExpedienteDTO(this);
		direccionExpedientes.add(direccionExpediente);
	}
}
