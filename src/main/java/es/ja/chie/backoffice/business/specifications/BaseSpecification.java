/*
 * Builds a JPA criteria predicate from the SearchCriteria collected through add and addAll, for
 * use when a Spring Data repository calls toPredicate. The operation of a criterion selects how
 * its key is resolved and how its value is compared. A key can name a plain attribute of the root,
 * a dot-separated path, or an inner join followed by a path. Most operations add to an AND list,
 * while the OR operations fill a second list and set a flag. A join shared by the MULT_JOIN_3,
 * MULT_JOIN_4 and JOIN_EQUAL_LONG_RELATION_MULT_JOIN cases lives only for one toPredicate call.
 */
package es.ja.chie.backoffice.business.specifications;

import es.ja.chie.backoffice.api.common.DateUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.data.jpa.domain.Specification;

/**
 * Turns a list of SearchCriteria into one JPA predicate. Criteria apply in list order, all
 * conditions added to the AND list are combined with AND, and the OR conditions, if any, are
 * joined with OR into one more condition of the AND list.
 */
public class BaseSpecification<T>  implements Specification<T> {
	private static final Log LOG = LogFactory.getLog(BaseSpecification.class);	
	/**
	 * getList hands back this same list object, so anything a caller adds or removes through it is
	 * seen by later toPredicate calls.
	 */
	private List<SearchCriteria> list;

	public BaseSpecification() {
		this.list = new ArrayList<>();
	}
	public void add(SearchCriteria criteria) {
		list.add(criteria);
	}
	public void addAll(List<SearchCriteria> listSearchCriterias) {
		list.addAll(listSearchCriterias);
	}
	public List<SearchCriteria> getList(){
		return list;
	}
	@Override
	public Predicate toPredicate
	  (Root<T> root, CriteriaQuery<?> query, CriteriaBuilder criteriaBuilder) {
		List<Predicate> predicates = new ArrayList<>();
		Join<T, T> parent = null;
		// Created lazily by the first MULT_JOIN_3, MULT_JOIN_4 or
		// JOIN_EQUAL_LONG_RELATION_MULT_JOIN criterion and reused by the later ones. Criteria
		// "a.x" and "a.y" therefore test the same joined row, unlike JOIN_RELATION, which makes a
		// new join for each criterion.
		Join<T,T> AuxMultyJoin = null;
		Path<String> rootAux = null;
		// Holds the second segment of a JOIN_LIKE_RELATION_MULT_JOIN_4 key, so that middle
		// segments can start again from it.
		Path<String> rootAuxLevel2 = null;
		String[] criterias;
		Date day;
		Calendar c; 
		// Set only right after something is added to predicates_or. This is what keeps the final
		// or() from ever being given an empty array.
		boolean AñadimosOr = false;
		List<Predicate> predicates_or = new ArrayList<>();
		for (SearchCriteria criteria :list) {
			switch (criteria.getOperation()) {
			case DISTINCT_TRUE:
				// Adds no condition; it only marks the query distinct, which removes duplicate
				// root rows that joins on collections can produce.
				query.distinct(true); 
				break;
			case GREATER_THAN:
				// The value is compared through its toString form, so 5 and "5" build the same
				// condition.
				predicates.add(criteriaBuilder.greaterThan(root.get(criteria.getKey()), criteria.getValue().toString()));
				break;
			case LESS_THAN:
				predicates.add(criteriaBuilder.lessThan(root.get(criteria.getKey()), criteria.getValue().toString()));
				break;
			case GREATER_THAN_EQUAL:
				predicates.add(criteriaBuilder.greaterThanOrEqualTo(root.get(criteria.getKey()), criteria.getValue().toString()));
				break;
			case LESS_THAN_EQUAL:
				predicates.add(criteriaBuilder.lessThanOrEqualTo(root.get(criteria.getKey()), criteria.getValue().toString()));
				break;
			case GREATER_THAN_EQUAL_DATE:
				predicates.add(criteriaBuilder.greaterThanOrEqualTo(root.get(criteria.getKey()), (Date)criteria.getValue()));
				break;
			case GREATER_THAN_EQUAL_LOCALDATETIME:
				// The LocalDateTime is turned into a Date by DateUtil.convertLocalDateTime before
				// comparing.
				Date dateGreather = DateUtil.convertLocalDateTime((LocalDateTime)criteria.getValue());
				predicates.add(criteriaBuilder.greaterThanOrEqualTo(root.get(criteria.getKey()), dateGreather));
				break;
			case GREATER_THAN_DATE_OR:
				predicates_or.add(criteriaBuilder.greaterThan(root.get(criteria.getKey()), (Date)criteria.getValue()));
				// Also requires the attribute to be non-null in the AND list. A row with a null
				// here is excluded even when another OR term would match it.
				predicates.add(criteriaBuilder.isNotNull(root.get(criteria.getKey())));
				AñadimosOr=true;
				break;
			case LESS_THAN_EQUAL_DATE:
				// Fecha máxima será el dia introducido a las 23 horas 59 minutos 59 segundos
				Calendar ca = Calendar.getInstance();
				// Only hours, minutes and seconds are overwritten and the milliseconds stay as
				// given, so an input at 00:00:00.000 becomes 23:59:59.000 of the same day.
				ca.setTime((Date)criteria.getValue());
				ca.set(Calendar.HOUR_OF_DAY, 23);  
				ca.set(Calendar.MINUTE, 59);
				ca.set(Calendar.SECOND, 59);
				predicates.add(criteriaBuilder.lessThanOrEqualTo(root.get(criteria.getKey()), ca.getTime()));
				break;
			case LESS_THAN_EQUAL_LOCALDATETIME:
				Date dateLess = DateUtil.convertLocalDateTime((LocalDateTime)criteria.getValue());
				predicates.add(criteriaBuilder.lessThanOrEqualTo(root.get(criteria.getKey()), dateLess));
				break;
			case LESS_THAN_DATE_OR:
				predicates_or.add(criteriaBuilder.lessThan(root.get(criteria.getKey()), (Date)criteria.getValue()));
				AñadimosOr=true;
				break;				
			case NOT_EQUAL:
				predicates.add(criteriaBuilder.notEqual(root.get(criteria.getKey()), criteria.getValue())); 
				break;
			case EQUAL:				
				predicates.add(criteriaBuilder.equal(root.get(criteria.getKey()), criteria.getValue()));
				break;
			case EQUAL_OR:				
				predicates_or.add(criteriaBuilder.equal(root.get(criteria.getKey()), criteria.getValue()));
				AñadimosOr=true;
				break;
			case LIKE:
				// Case-insensitive substring match: a value of "ab" becomes the pattern "%AB%"
				// against upper(attribute).
				predicates.add(criteriaBuilder.like(criteriaBuilder.upper(root.get(criteria.getKey())), "%" + criteria.getValue().toString().toUpperCase() + "%"));
				break;
			case LIKE_START:
				// Only a leading % is added, so "ab" becomes "%AB" and matches attributes whose
				// upper-cased text ends with AB.
				predicates.add(criteriaBuilder.like(criteriaBuilder.upper(root.get(criteria.getKey())), "%" + criteria.getValue().toString().toUpperCase()));
				break;
			case LIKE_END:
				// Only a trailing % is added, so "ab" becomes "AB%" and matches attributes
				// beginning with AB.
				predicates.add(criteriaBuilder.like(criteriaBuilder.upper(root.get(criteria.getKey())), criteria.getValue().toString().toUpperCase() + "%"));
				break;	
			case LIKE_OR:
				// No wildcards are added here, nor in NOT_LIKE, JOIN_LIKE and the MULT_JOIN_3 and
				// MULT_JOIN_4 cases. The caller's value must carry any % or _ it wants.
				predicates_or.add(criteriaBuilder.like(criteriaBuilder.upper(root.get(criteria.getKey())), criteria.getValue().toString().toUpperCase()));
				AñadimosOr = true;
				break;
			case LIKE_DATE:
				// Both bounds are inclusive. A value at 00:00 matches rows from that instant
				// through 00:00 of the next day, that midnight included.
				predicates.add(criteriaBuilder.greaterThanOrEqualTo(
		                root.get(criteria.getKey()), (Date)criteria.getValue()));
				// Dias inciales+1 dia
				c = Calendar.getInstance(); 
				c.setTime((Date)criteria.getValue());
				c.add(Calendar.DATE, 1);
				day = c.getTime();
				predicates.add(criteriaBuilder.lessThanOrEqualTo(
		                root.get(criteria.getKey()), day));
				break;
			case NOT_LIKE:
				predicates.add(criteriaBuilder.notLike(criteriaBuilder.upper(root.get(criteria.getKey())), criteria.getValue().toString().toUpperCase()));
				break;
			case IN:
				// getValue() is passed as one element of the IN list.
				predicates.add(criteriaBuilder.in(root.get(criteria.getKey())).value(criteria.getValue()));
				break;
			case NOT_IN:
				predicates.add(criteriaBuilder.in(root.get(criteria.getKey())).value(criteria.getValue()).not());
				break;
			case LIKE_RELATION:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					// Walks the path with get only and creates no explicit join: "a.b.c" resolves
					// to root.get("a").get("b").get("c").
					criterias = criteria.getKey().split("\\.");
					rootAux = null;
					// split never returns null, but a key made only of dots, such as ".", yields
					// an empty array, and this guard then skips the criterion.
					if (criterias != null && criterias.length != 0) {
						int i = 0 ;
						for (final String criteriaAux2 : criterias) {
							if (i == 0) {
								rootAux = root.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						predicates.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux), "%" + criteria.getValue().toString().toUpperCase() + "%"));
					}
				}
				break;
			case JOIN_RELATION:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					criterias = criteria.getKey().split("\\.");
					parent = null;
					rootAux = null;
					if (criterias != null && criterias.length != 0) {
						int i =0;
						for (final String criteriaAux2 : criterias) {
							if (i == 0) {
								// Each JOIN_RELATION criterion opens a new inner join on its first
								// segment, and later segments are read from it. "orders.status"
								// compares orders.status to the value. At least two segments are
								// needed for rootAux to be set.
								parent = root.join(criteriaAux2);
							} else if (i == 1) {
								rootAux = parent.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						predicates.add(criteriaBuilder.equal(rootAux, criteria.getValue()));
					}
				}
				break;
			case JOIN_LIKE:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					 criterias = criteria.getKey().split("\\.");
					 parent = null;
					 rootAux = null;
					if (criterias != null && criterias.length != 0) {
						int i =0;
						for (final String criteriaAux2 : criterias) {
							if (i == 0) {
								parent = root.join(criteriaAux2);
							} else if (i == 1) {
								rootAux = parent.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						// Same join-and-path resolution as JOIN_RELATION, but compared with LIKE
						// on upper-cased text using the value exactly as the pattern.
						predicates.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux),criteria.getValue().toString().toUpperCase()));
					}
				}
				break;
			case JOIN_LIKE_RELATION:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					 criterias = criteria.getKey().split("\\.");
					 parent = null;
					 rootAux = null;
					if (criterias != null && criterias.length != 0) {
						int i =0;
						for (final String criteriaAux2 : criterias) {
							if (i == 0) {
								parent = root.join(criteriaAux2);
							} else if (i == 1) {
								rootAux = parent.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						// Same resolution as JOIN_RELATION, matched as a case-insensitive
						// substring wrapped in %.
						predicates.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux), "%" + criteria.getValue().toString().toUpperCase() + "%"));
					}
				}
				break;
			case JOIN_LIKE_RELATION_WITH_CONDITIONS:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					// The key has the form "parent/path1,path2" and must contain a '/'. The value
					// must be a String[] aligned by index with the comma list.
					// "owner/name,address.city" with {"an","sev"} gives upper(owner.name) LIKE
					// "%AN%" and upper(owner.address.city) LIKE "%SEV%".
					String [] partes = criteria.getKey().split("/");
					String atributoPadre = partes[0];
					String [] atributos = partes[1].split(",");
					parent = root.join(atributoPadre);
					String [] criteriaValues  = (String[]) criteria.getValue();
					if (atributos != null && atributos.length != 0) {
						for (int i=0; i< atributos.length; i++) {
							rootAux = null;
							String [] partsCriteria = atributos[i].split("\\.");
							for (final String criteriaAux2 : partsCriteria) {
								if (rootAux == null)    
									rootAux = parent.get(criteriaAux2);
								else
									rootAux = rootAux.get(criteriaAux2);
							}
							predicates.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux), "%" + criteriaValues[i].toUpperCase() + "%"));
						}
					}
				}
				break;
			case JOIN_LIKE_RELATION_MULT_JOIN:
				if(StringUtils.isNotBlank(criteria.getKey())) {					
					String [] partes = criteria.getKey().split("/");
					String atributoPadre = partes[0];
					String [] atributos = partes[1].split(",");
					// Built exactly like JOIN_LIKE_RELATION_WITH_CONDITIONS, with its own join for
					// each criterion rather than the shared one.
					parent = root.join(atributoPadre);
					String [] criteriaValues  = (String[]) criteria.getValue();
					if (atributos != null && atributos.length != 0) {						
						for (int i=0; i< atributos.length; i++) {
							rootAux = null;
							String [] partsCriteria = atributos[i].split("\\.");
							for (final String criteriaAux2 : partsCriteria) {
								if (rootAux == null)    
									rootAux = parent.get(criteriaAux2);
								else
									rootAux = rootAux.get(criteriaAux2);
							}
							predicates.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux), "%" + criteriaValues[i].toUpperCase() + "%"));
						}
					}
				}
				break;
			case JOIN_LIKE_RELATION_WITH_OR:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					 criterias = criteria.getKey().split("\\.");
					 parent = null;
					 rootAux = null;
					if (criterias != null && criterias.length != 0) {
						int i =0;
						for (String criteriaAux2 : criterias) {
							if (i == 0) {
								// The join is an inner join in the FROM clause, so rows without
								// this association drop out whatever the OR group says.
								parent = root.join(criteriaAux2);
							} else if (i == 1) {
								rootAux = parent.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						predicates_or.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux), criteria.getValue().toString().toUpperCase()));						
						AñadimosOr = true;
					}
				}
				break;
			case JOIN_LIKE_RELATION_MULT_JOIN_3:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					 criterias = criteria.getKey().split("\\.");
					 parent = null;
					 rootAux = null;
					if (criterias != null && criterias.length != 0) {
						int i = 0;
						for (String criteriaAux2 : criterias) {
							if (i == 0) {
								// Once the shared join exists, the first segment of later keys is
								// ignored and their paths start from the earlier join.
								if (AuxMultyJoin == null) {
									AuxMultyJoin = root.join(criteriaAux2);
								}
							} else if (i == 1) {
								rootAux = AuxMultyJoin.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						predicates.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux),criteria.getValue().toString().toUpperCase()));
					}
				}
				break;
			case JOIN_LIKE_RELATION_MULT_JOIN_4:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					 criterias = criteria.getKey().split("\\.");
					 parent = null;
					 rootAux = null;
					if (criterias != null && criterias.length != 0) {
						int i = 0;
						// Segment 0 is the shared join, segment 1 is stored in rootAuxLevel2,
						// middle segments start again from rootAuxLevel2, and the last one chains
						// from rootAux. "a.b.c.d" resolves to a.b.c.d. At least four segments are
						// needed so that rootAux is set before the last step.
						int j = criterias.length - 1;
						for (String criteriaAux2 : criterias) {
							if (i == 0) {
								if (AuxMultyJoin == null) {
									AuxMultyJoin = root.join(criteriaAux2);
								}
							} else if (i == 1) {
								rootAuxLevel2 = AuxMultyJoin.get(criteriaAux2);
							} else if (i < j) {
								rootAux = rootAuxLevel2.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						predicates.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux),criteria.getValue().toString().toUpperCase()));
					}
				}
				break;
			case JOIN_EQUAL_LONG_RELATION:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					 criterias = criteria.getKey().split("\\.");
					 parent = null;
					 rootAux = null;
					if (criterias != null && criterias.length != 0) {
						int i =0;
						for (String criteriaAux2 : criterias) {
							if (i == 0) {
								parent = root.join(criteriaAux2);
							} else if (i == 1) {
								rootAux = parent.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						// The value is parsed with Long.valueOf of its string form, so 42 or "42"
						// becomes 42L, and non-numeric text throws NumberFormatException.
						predicates.add(criteriaBuilder.equal(criteriaBuilder.upper(rootAux), Long.valueOf(criteria.getValue().toString())));
					}
				}
				break;
			case JOIN_EQUAL_LONG_RELATION_MULT_JOIN:
				if(StringUtils.isNotBlank(criteria.getKey())) {
					 criterias = criteria.getKey().split("\\.");
					 parent = null;
					 rootAux = null;
					if (criterias != null && criterias.length != 0) {
						int i = 0;
						for (String criteriaAux2 : criterias) {
							if (i == 0) {
								if (AuxMultyJoin == null) {
									AuxMultyJoin = root.join(criteriaAux2);
								}
							} else if (i == 1) {
								rootAux = AuxMultyJoin.get(criteriaAux2);
							} else {
								rootAux = rootAux.get(criteriaAux2);
							}
							i++;
						}
						predicates.add(criteriaBuilder.equal(criteriaBuilder.upper(rootAux), Long.valueOf(criteria.getValue().toString())));
					}
				}
				break;
			case MULTIPLE_JOIN_WITH_LIKE_CONDITION:
				// Unlike the cases above, the key is not checked for blankness first. Every
				// segment but the last becomes a chained join: "a.b.c" joins a, then b, and reads
				// c. A single-segment key leaves rootAux unset.
				criterias = criteria.getKey().split("\\.");
				if(!Objects.isNull(criterias) && !ArrayUtils.isEmpty(criterias)) {
					Join<T, T> auxMultiJoin = null;
					rootAux = null;
					int i = 0;
					int j = criterias.length - 1;
					for(String criteriaAux1:criterias) {
						if(i == 0) {									
							auxMultiJoin = root.join(criteriaAux1);
							i++;
						}else if(i < j) {
							auxMultiJoin = auxMultiJoin.join(criteriaAux1);
							i++;
						}else {
							rootAux = auxMultiJoin.get(criteriaAux1);
						}	
					}	
					predicates.add(criteriaBuilder.like(criteriaBuilder.upper(rootAux), "%" + criteria.getValue().toString().toUpperCase() + "%"));
				}
				break;
			case NOT_NULL:
				predicates.add(criteriaBuilder.isNotNull(root.get(criteria.getKey())));
				break;
			case IS_NULL:
				predicates.add(criteriaBuilder.isNull(root.get(criteria.getKey())));
				break;

			default:
				// Any other operation is logged and adds no condition, so it does not narrow the
				// result.
				LOG.info("El criterio seleccionado no tiene operación");
				break;
			}
        }
		
		if (AñadimosOr) {
			// The OR terms become one disjunction placed inside the AND. EQUAL_OR on x=1 and x=2
			// plus EQUAL on y=3 gives y=3 AND (x=1 OR x=2).
			predicates.add(criteriaBuilder.or(predicates_or.toArray(new Predicate[0])));
		}
		// With no conditions collected, and() of an empty array is an always-true conjunction, so
		// every row matches.
		return criteriaBuilder.and(predicates.toArray(new Predicate[0]));
	}

}
