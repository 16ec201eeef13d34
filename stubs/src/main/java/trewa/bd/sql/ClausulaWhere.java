// Sustituto (stand-in) de la biblioteca cliente del motor de tramitación Trew@, que no se puede obtener.
package trewa.bd.sql;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Pattern;

/** Filtro de una consulta: expresiones "campo operador valor" y subcláusulas, unidas con AND salvo que se indique OR. */
public class ClausulaWhere {

	private record Expresion(String campo, OperadorWhere operador, String valor) {
	}

	private final List<Object> terminos = new ArrayList<>();

	private OperadorLogico opLogico = OperadorLogico.AND;

	public void addExpresion(final String campo, final OperadorWhere operador, final String valor) {
		terminos.add(new Expresion(campo, operador, valor));
	}

	/** Añade una subcláusula como un único término entre paréntesis. */
	public void addExpresion(final ClausulaWhere clausula) {
		terminos.add(clausula);
	}

	public void setOpLogico(final OperadorLogico opLogico) {
		this.opLogico = opLogico;
	}

	/**
	 * Evalúa la cláusula sobre una fila, dada como función campo -> valor textual (null si no lo tiene). Como en SQL, una
	 * comparación con null no se cumple nunca.
	 */
	public boolean cumple(final Function<String, String> fila) {
		boolean or = opLogico == OperadorLogico.OR;
		for (Object termino : terminos) {
			if ((termino instanceof ClausulaWhere c ? c.cumple(fila) : cumple((Expresion) termino, fila)) == or) {
				return or;
			}
		}
		return !or;
	}

	private static boolean cumple(final Expresion e, final Function<String, String> fila) {
		String actual = fila.apply(e.campo());
		if (actual == null || e.valor() == null) {
			return false;
		}
		if (e.operador() == OperadorWhere.OP_IGUAL) {
			return actual.equals(e.valor());
		}
		StringBuilder patron = new StringBuilder();
		for (char c : e.valor().toCharArray()) {
			patron.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(patron.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL)
				.matcher(actual).matches();
	}
}
