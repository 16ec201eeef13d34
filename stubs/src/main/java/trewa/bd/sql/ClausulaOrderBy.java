// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.sql;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/** Ordenación de una consulta por uno o varios campos; sin expresiones no ordena. */
public class ClausulaOrderBy {

	private static final Comparator<String> COMPARADOR = Comparator.nullsFirst(Collator.getInstance(new Locale("es", "ES"))::compare);

	private final List<String> campos = new ArrayList<>();

	/** Solo existe el orden ascendente. */
	public void addExpresion(final String campo, final OperadorOrderBy operador) {
		campos.add(campo);
	}

	/** Compara dos filas, dadas como funciones campo -> valor textual. */
	public int comparar(final Function<String, String> a, final Function<String, String> b) {
		for (String campo : campos) {
			int r = COMPARADOR.compare(a.apply(campo), b.apply(campo));
			if (r != 0) {
				return r;
			}
		}
		return 0;
	}
}
