/*
 * Container filter that accepts a defect when its scope name starts with this filter's scope name.
 * Because the match is on a prefix, a scope's filter also passes the defects of its descendant
 * scopes.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.warning;

import com.vaadin.data.Container;
import com.vaadin.data.Item;

import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Scope;

public class ScopeFilter implements Container.Filter {

    private final Scope scope;

    public ScopeFilter(Scope scope) {
        this.scope = scope;
    }

    @Override
    public boolean passesFilter(Object itemId, Item item) throws UnsupportedOperationException {
        Defect defect = (Defect) itemId;
        // A filter on GLOBAL, whose name is "", accepts every defect. A filter on "/machine[web]"
        // accepts "/machine[web]/system".
        return defect.getScope().name().startsWith(this.scope.name());
    }

    @Override
    public boolean appliesToProperty(Object propertyId) {
        // Returning true makes the filter count as relevant to every property.
        return true;
    }
}
