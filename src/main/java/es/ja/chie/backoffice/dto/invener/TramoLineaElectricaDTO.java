/*
 * Describes one power line segment: its numeric electrical values, text descriptions, coded
 * characteristics held as enums, catalogue references for tensions and conductor, and its links to
 * supports. Each enum turns the code kept in the entity into a constant through its fromValor
 * lookup, which returns null for an unknown code.
 */
package es.ja.chie.backoffice.dto.invener;

import java.util.ArrayList;
import java.util.List;

import es.ja.chie.backoffice.dto.comun.BaseDTO;
import es.ja.chie.backoffice.dto.enums.EstadoOperacion;
import es.ja.chie.backoffice.dto.enums.Frecuencia;
import es.ja.chie.backoffice.dto.enums.NumeroCircuitos;
import es.ja.chie.backoffice.dto.enums.TipoTramo;
import lombok.Data;

/**
 * DTO de un tramo de línea eléctrica con sus tensiones, conductor y apoyos.
 */
@Data
public class TramoLineaElectricaDTO extends BaseDTO<Long> {

	private static final long serialVersionUID = 1L;

	private Double longitud;

	private Boolean esEvacuacion;

	private Double intensidadMaxima;

	private Double potenciaMaxima;

	private Double resistencia;

	private Double reactancia;

	private String descripcionOrigen;

	private String descripcionFinal;

	private String afecciones;

	private String nieaIP;

	private String descripcionInfraestructuraEvacuacion;

	private Frecuencia frecuencia;

	private TipoTramo tipoTramo;

	private NumeroCircuitos numeroCircuitos;

	private EstadoOperacion estadoOperacion;

	/**
	 * Three separate catalogue references, so nominal, maximum and construction tension can each
	 * point to a different TensionDTO or to the same one.
	 */
	private TensionDTO tensionNominal;

	private TensionDTO tensionMaxima;

	private TensionDTO tensionConstruccion;

	private TipoConductorDTO tipoConductor;

	/**
	 * Starts empty rather than null; each link points back to this segment through a field left
	 * out of its equals and toString.
	 */
	private List<TramoLineaApoyoDTO> tramosLineasApoyos = new ArrayList<>();
}
