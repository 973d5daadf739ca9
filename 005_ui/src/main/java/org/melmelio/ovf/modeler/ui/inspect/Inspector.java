/*
 * Contract for a check that takes a target within a scope and returns the defects it finds as a
 * collection.
 */
package org.melmelio.ovf.modeler.ui.inspect;

import java.util.Collection;

public interface Inspector<T> {
    Collection<Defect> inspect(Scope scope, T target);
}
