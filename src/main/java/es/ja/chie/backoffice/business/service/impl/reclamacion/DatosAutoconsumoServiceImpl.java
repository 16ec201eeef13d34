/*
 * Turns the autoconsumo data of a claim into an ordered list of display lines, grouped under two
 * numbered headings: one for the modality and one for the basis of the claim. Every base-class
 * hook here returns null except tratamientoListaResultados, which returns a new empty list, so
 * crearListaPanelMotivosAutoconsumo carries all the logic. Any two instances compare equal, and
 * hashCode is the constant 1, which agrees with that equals.
 */
package es.ja.chie.backoffice.business.service.impl.reclamacion;

import es.ja.chie.backoffice.api.service.reclamacion.DatosAutoconsumoService;
import es.ja.chie.backoffice.business.converter.comun.BaseConverter;
import es.ja.chie.backoffice.business.service.impl.comun.BaseServiceImpl;
import es.ja.chie.backoffice.business.specifications.BaseSpecification;
import es.ja.chie.backoffice.dto.reclamacion.DatosAutoconsumoDTO;
import es.ja.chie.backoffice.model.entity.impl.reclamacion.DatosAutoconsumo;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
public class DatosAutoconsumoServiceImpl extends BaseServiceImpl<DatosAutoconsumo, DatosAutoconsumoDTO>
		implements DatosAutoconsumoService {

	private static final long serialVersionUID = 8759876155574444038L;

	@Override
	protected PageRequest getFiltroColumnas(String sortOrder, String sortField, int page, int pageSize) {
		return null;
	}

	@Override
	protected BaseSpecification<DatosAutoconsumo> buscadorEntityPaginado(Map<String, Object> filtros) {
		return null;
	}

	/**
	 * Whatever list is passed in, the result is a new, empty, mutable list.
	 */
	@Override
	protected List<DatosAutoconsumoDTO> tratamientoListaResultados(List<DatosAutoconsumoDTO> listaDto) {
		return new ArrayList<DatosAutoconsumoDTO>();
	}

	@Override
	public BaseConverter<DatosAutoconsumo, DatosAutoconsumoDTO> getConverter() {
		return null;
	}

	@Override
	public JpaRepository<DatosAutoconsumo, Long> getRepository() {
		return null;
	}

	@Override
	public JpaSpecificationExecutor<DatosAutoconsumo> getRepositorySpecification() {
		return null;
	}

	/**
	 * datos must not be null. Lines are added in a fixed order, and a section is left out entirely
	 * when its guard fails. For example, modality "2" with no dates, the no-signature flag TRUE
	 * with option 2, and the signed flag null gives five lines: heading 1, "Autoconsumo con
	 * excedentes sin compensación", heading 2, the unsigned-contract line and the line about the
	 * comercializadora not allowing compensation contracts.
	 */
	public List<String> crearListaPanelMotivosAutoconsumo(DatosAutoconsumoDTO datos) {
		List<String> listaTexto = new ArrayList<String>();
		// The modality code is compared as a String against "1", "2" and "3". Any other non-null
		// code still prints the heading, but with no description line.
		if (datos.getR3opcionModalidad() != null) {
			listaTexto.add("1. MODALIDAD DE AUTOCONSUMO");
			if (datos.getR3opcionModalidad().equals("1")) {
				listaTexto.add("Autoconsumo sin excedentes");
			}
			if (datos.getR3opcionModalidad().equals("2")) {
				listaTexto.add("Autoconsumo con excedentes sin compensación");
			}
			if (datos.getR3opcionModalidad().equals("3")) {
				listaTexto.add("Autoconsumo con excedentes con compensación");
			}
			// Both dates are formatted as day/month/year and are only listed inside the modality
			// block. A date set while the modality is null does not appear.
			if (datos.getR3FechSolicitudPresup() != null) {
				listaTexto.add("Fecha Solicitud Presupuesto: "
						+ datos.getR3FechSolicitudPresup().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
			}
			if (datos.getR3FechEntregaPresup() != null) {
				listaTexto.add("Fecha Entrega Presupuesto: "
						+ datos.getR3FechEntregaPresup().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
			}
		}
		// Boolean.TRUE.equals treats null the same as false, so section 2 appears only when at
		// least one flag is exactly TRUE.
		if (Boolean.TRUE.equals(datos.getR3NoFirmaContrCompComer()) || Boolean.TRUE.equals(datos.getR3siFirmaContrComp())) {
			listaTexto.add("2. BASE DE LA RECLAMACIÓN");
			// If both flags are TRUE, both sub-blocks are printed, unsigned first.
			if (Boolean.TRUE.equals(datos.getR3NoFirmaContrCompComer())) {
				listaTexto.add("No está firmado el contrato de compensación de excedentes con una comercializadora:");
				// When this flag is TRUE, getR3opcionAutoconsNoFirma must be non-null, because
				// equals is called on it. Values other than 1 and 2 print only the block's heading
				// line.
				if (datos.getR3opcionAutoconsNoFirma().equals(1L)) {
					listaTexto.add("- La comercializadora no tiene los datos sobre el autoconsumo.");
				}
				if (datos.getR3opcionAutoconsNoFirma().equals(2L)) {
					listaTexto.add("- La comercializadora no permite contratos de compensación de excedentes.");
				}
			}
			if (Boolean.TRUE.equals(datos.getR3siFirmaContrComp())) {
				listaTexto.add("Está firmado ya el contrato de compensación de excedentes:");
				// The same non-null precondition applies to getR3opcionAutoconsSiFirma. Options 1
				// to 3 each add one line, and any other value adds none.
				if (datos.getR3opcionAutoconsSiFirma().equals(1L)) {
					listaTexto.add("- No aparece la compensación por excedentes en la facturación.");
				}
				if (datos.getR3opcionAutoconsSiFirma().equals(2L)) {
					listaTexto.add("- Desacuerdo con la compensación por excedentes hecha en la facturación.");
				}
				if (datos.getR3opcionAutoconsSiFirma().equals(3L)) {
					listaTexto.add("- El contador registra erróneamente los excedentes vertidos a red.");
				}
			}
		}
		return listaTexto;
	}

	// -------------------------------------------------------------------------
	// EQUALS - HASHCODE - TOSTRING
	// -------------------------------------------------------------------------

	@Override
	public boolean equals(Object o) {
		// With no instance fields to compare, the identity, type and canEqual checks decide the
		// result, so any two instances of this class are equal.
		if (o == this) {
			return true;
		}
		if (!(o instanceof DatosAutoconsumoServiceImpl)) {
			return false;
		}
		DatosAutoconsumoServiceImpl other = (DatosAutoconsumoServiceImpl) o;
		if (!other.canEqual(this)) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof DatosAutoconsumoServiceImpl;
	}

	/**
	 * The constant 1 keeps hashCode consistent with an equals that treats all instances as equal.
	 */
	@Override
	public int hashCode() {
		return 1;
	}

	@Override
	public String toString() {
		return "DatosAutoconsumoServiceImpl()";
	}

}
