/*
 * Groups six detail views of one machine into a tab sheet. The constructor builds each view once
 * from the same machine, and most of them also share the analyzer. update() refreshes every view,
 * while switching tabs refreshes only the newly selected view when it is Updatable. TabType gives
 * callers a stable identifier for each tab, which getSelectedTabID and setSelectedTab translate to
 * and from the concrete components.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem;

import com.vaadin.ui.Component;
import com.vaadin.ui.TabSheet;

import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.architecture.Architecture;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.network.Network;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.os.OperatingSystem;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.storage.Storage;
import org.melmelio.ovf.modeler.ui.details.virtualsystem.summary.Summary;
import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;

public class VirtualSystem extends TabSheet implements Updatable {

	/**
	 * Identifiers for the six tabs, one per detail view.
	 */
	public static enum TabType {
		SUMMARY, OPERATING_SYSTEM, SYSTEM, STORAGE, NETWORK, ARCHITECTURE;
	}

	private Tab parentTab;
	private final Machine machine;
	private final Analyzer analyzer;

	private final Summary summary;
	private final Tab tabSummary;

	private final OperatingSystem operatingSystem;
	private final Tab tabOperatingSystem;

	private final org.melmelio.ovf.modeler.ui.details.virtualsystem.system.System system;
	private final Tab tabSystem;

	private final Storage storage;
	private final Tab tabStorage;

	private final Network network;
	private final Tab tabNetwork;

	private final Architecture architecture;
	private final Tab tabArchitecture;

	public VirtualSystem(Machine machine, Analyzer analyzer) {
		this.machine = machine;
		this.analyzer = analyzer;

		setSizeFull();
		addStyleName("bar");

		summary = new Summary(machine);
		operatingSystem = new OperatingSystem(machine.getContext());
		system = new org.melmelio.ovf.modeler.ui.details.virtualsystem.system.System(
				machine, analyzer);
		storage = new Storage(machine, analyzer);
		network = new Network(machine, analyzer);
		architecture = new Architecture(machine, analyzer);

		tabSummary = addTab(summary, "Summary");
		tabOperatingSystem = addTab(operatingSystem, "OperatingSystem");
		tabSystem = addTab(system, "CPU/Memory");
		tabStorage = addTab(storage, "Storage");
		tabNetwork = addTab(network, "Network");
		tabArchitecture = addTab(architecture, "Architecture");

		// Refreshes a view when its tab is shown, so a tab opened after edits elsewhere shows
		// current data without a full update().
		addSelectedTabChangeListener(new SelectedTabChangeListener() {

			@Override
			public void selectedTabChange(SelectedTabChangeEvent event) {
				Component tab = getSelectedTab();
				if (tab instanceof Updatable)
					((Updatable) tab).update();
			}
		});

		// This call has to come after every view field is assigned, because update() calls each of
		// them.
		update();
	}

	@Override
	public void update() {
		summary.update();
		operatingSystem.update();
		system.update();
		storage.update();
		network.update();
		architecture.update();
	}

	public Machine getMachine() {
		return machine;
	}

	/**
	 * Maps the selected component back to its TabType by comparing it with each view. Returns null
	 * when it matches none, for example when nothing is selected.
	 */
	public TabType getSelectedTabID() {
		Component component = getSelectedTab();
		if (architecture.equals(component))
			return TabType.ARCHITECTURE;
		else if (network.equals(component))
			return TabType.NETWORK;
		else if (operatingSystem.equals(component))
			return TabType.OPERATING_SYSTEM;
		else if (storage.equals(component))
			return TabType.STORAGE;
		else if (system.equals(component))
			return TabType.SYSTEM;
		else if (summary.equals(component))
			return TabType.SUMMARY;
		else
			return null;
	}

	/**
	 * A null or unrecognized value leaves the selection unchanged.
	 */
	public void setSelectedTab(TabType tabType) {
		if (TabType.ARCHITECTURE.equals(tabType))
			setSelectedTab(tabArchitecture);
		else if (TabType.NETWORK.equals(tabType))
			setSelectedTab(tabNetwork);
		else if (TabType.OPERATING_SYSTEM.equals(tabType))
			setSelectedTab(tabOperatingSystem);
		else if (TabType.STORAGE.equals(tabType))
			setSelectedTab(tabStorage);
		else if (TabType.SYSTEM.equals(tabType))
			setSelectedTab(tabSystem);
		else if (TabType.SUMMARY.equals(tabType))
			setSelectedTab(tabSummary);
	}

	/**
	 * Only the summary view receives the tab, and the whole sheet is then refreshed.
	 */
	public void setParentTab(Tab tab) {
		summary.setParentTab(tab);
		update();
	}

}
