/*
 * Table-ready container of defects in which each defect becomes one row whose item id is the
 * Defect object itself. The defect's title, message, severity and scope, plus an icon chosen by
 * severity, are copied into named properties. Analyzer clears and refills it after every analysis.
 */
package org.melmelio.ovf.modeler.ui.inspect.analyzer;

import com.vaadin.data.Item;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.server.Resource;

import java.util.HashMap;
import java.util.Map;

import org.melmelio.ovf.modeler.ui.Icons;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Defect.Severity;
import org.melmelio.ovf.modeler.ui.inspect.Scope;

public class DefectContainer extends IndexedContainer {

	/**
	 * Only these three severities have icons; any other severity gets a null icon property.
	 */
	private static final Map<Severity, Resource> ICONS = new HashMap<>();
	static {
		ICONS.put(Severity.WARNING, Icons.INSPECT_WARN_32x32);
		ICONS.put(Severity.ERROR, Icons.INSPECT_ERROR_32x32);
		ICONS.put(Severity.FATAL, Icons.INSPECT_FATAL_32x32);
	}
	
	public DefectContainer() {
		addContainerProperty("title", String.class, "");
		addContainerProperty("message", String.class, "");
		addContainerProperty("severity", Severity.class, null);
		addContainerProperty("scope", Scope.class, null);
		addContainerProperty("icon", Resource.class, null);
	}

	public void addDefect(Defect defect) {
		// Using the defect itself as item id lets views cast the ids back to Defect and look its
		// icon up again.
		Item item = addItem(defect);
		item.getItemProperty("title").setValue(defect.getTitle());
		item.getItemProperty("message").setValue(defect.getMessage());
		item.getItemProperty("severity").setValue(defect.getSeverity());
		item.getItemProperty("scope").setValue(defect.getScope());
		item.getItemProperty("icon").setValue(ICONS.get(defect.getSeverity()));
	}
}
