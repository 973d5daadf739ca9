/*
 * Shows the current inspection result in a modal window. It regroups the analyzer's defects into
 * one section per machine plus a "Global" section and hands the regrouped container to a
 * GlobalNotificationStack. A defect goes to a machine when its scope name starts with that
 * machine's scope name.
 */
package org.melmelio.ovf.modeler.ui.inspect.analyzer;

import com.vaadin.data.Container;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.server.Resource;
import com.vaadin.ui.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.inspect.Defect;

public class InspectionReportWindow extends Window {
	
	public InspectionReportWindow(Analyzer analyzer) {
		super("Inspection");
		setModal(true);
		setClosable(true);
		setWidth("50%");
		setHeight("75%");
		center();
		
		// The analyzer state is read once, at construction; later analyses do not update a window
		// that is already open.
		GlobalNotificationStack content = new GlobalNotificationStack(convert(analyzer.getMachines(), analyzer.getContainer()));
		content.setSizeFull();
		setContent(content);
	}
	
	
	public IndexedContainer convert(List<Machine> machines, DefectContainer container) {
		Map<String, List<Defect>> triage = new HashMap<>();
		
		for (Object itemId : container.getItemIds()) {
			Defect defect = (Defect) itemId;
			boolean placed = false;
			for(Machine machine : machines) {
				// A defect whose scope name begins with the machine's scope name is filed under
				// the machine's display name; a defect that matches no machine goes to "Global".
				if (defect.getScope().name().startsWith(machine.getScope().name())) {
					placed = true;
					place(triage, machine.getName(), defect);
				}
			}
			if (!placed) {
				place(triage, "Global", defect);
			}
		}
		
		IndexedContainer c = new IndexedContainer();
		// Only the icon is stored, because the stack takes the title and message from the Defect
		// item id itself.
		c.addContainerProperty("icon", Resource.class, null);
		
		// Removed from the map so that it is emitted first and not a second time in the loop
		// below.
		List<Defect> global = triage.remove("Global");
		if (global != null) {
			addHeaderItem(c, "Global");
			for(Defect defect : global) {
				Resource icon = (Resource) container.getContainerProperty(defect, "icon").getValue();
				addDefectItem(c, defect, icon);
			}
		}
		
		// Machine sections follow HashMap iteration order, not the order of the machines list.
		for(Entry<String, List<Defect>> entry : triage.entrySet()) {
			addHeaderItem(c, entry.getKey());
			for(Defect defect : entry.getValue()) {
				Resource icon = (Resource) container.getContainerProperty(defect, "icon").getValue();
				addDefectItem(c, defect, icon);
			}
		}
		return c;
	}
	
	
	private void addDefectItem(Container c, Defect defect, Resource icon) {
		c.addItem(defect);
		c.getContainerProperty(defect, "icon").setValue(icon);
	}
	
	/**
	 * Header items have a String id, which the stack recognizes as not being a Defect.
	 */
	private void addHeaderItem(Container c, String header) {
		c.addItem(header);
	}
	
	
	private void place(Map<String, List<Defect>> triage, String name, Defect defect) {
		List<Defect> defects = triage.get(name);
		if (defects == null) {
			defects = new ArrayList<>();
			triage.put(name, defects);
		}
		defects.add(defect);
	}
}
