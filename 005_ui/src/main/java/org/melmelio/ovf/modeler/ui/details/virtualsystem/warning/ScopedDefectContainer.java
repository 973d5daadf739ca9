/*
 * DefectContainer holding its own copy of a parent container's defects, with a ScopeFilter applied
 * on top. The copy is rebuilt in full whenever the parent's item set changes.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem.warning;

import com.vaadin.data.Container;

import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.DefectContainer;

public class ScopedDefectContainer extends DefectContainer {

    private final DefectContainer parent;

    public ScopedDefectContainer(DefectContainer parent, ScopeFilter scopeFilter) {
        this.parent = parent;
        // Fills the copy before the listener is registered, so defects already in the parent
        // appear immediately.
        reload();
        parent.addItemSetChangeListener(new Container.ItemSetChangeListener() {
            @Override
            public void containerItemSetChange(Container.ItemSetChangeEvent itemSetChangeEvent) {
                reload();
            }
        });
        addContainerFilter(scopeFilter);
    }

    private void reload() {
        // Clears the copy before re-adding every parent defect, so defects removed from the parent
        // also disappear here.
        removeAllItems();
        for (Object itemId : this.parent.getItemIds()) {
            addDefect((Defect) itemId);
        }
    }
}
