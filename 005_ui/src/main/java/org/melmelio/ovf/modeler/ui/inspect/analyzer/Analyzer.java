/*
 * Collects defects by running each registered envelope inspector once against the shared envelope
 * context and each machine inspector against every tracked machine, then mirrors the result into a
 * DefectContainer for display. Machine creation and deletion events keep the machine list current,
 * and each event starts a new analysis. After every event the stored defects and the container
 * therefore reflect the latest machine set. Inspectors and the envelope context must be registered
 * before an analysis can cover them.
 */
package org.melmelio.ovf.modeler.ui.inspect.analyzer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.melmelio.ovf.modeler.ui.architecture.Machine;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.MachineContext;
import org.melmelio.ovf.modeler.ui.event.MachineCreationEvent;
import org.melmelio.ovf.modeler.ui.event.MachineDeletionEvent;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Inspector;
import org.melmelio.ovf.modeler.ui.inspect.Scope;
import org.melmelio.ovf.modeler.ui.listener.MachineCreationEventListener;
import org.melmelio.ovf.modeler.ui.listener.MachineDeletionEventListener;

public class Analyzer
    implements MachineCreationEventListener, MachineDeletionEventListener {

	/**
	 * Passed unchanged to every envelope inspector; if it has not been set when an envelope
	 * inspector runs, that inspector receives null.
	 */
	private EnvelopeContext envelopeContext;
	
	private final List<Inspector<EnvelopeContext>> envelopeInspectors = new ArrayList<>();
	private final List<Inspector<MachineContext>> machineInspectors = new ArrayList<>();
	private final List<Machine> machines = new ArrayList<>();
	private final DefectContainer container = new DefectContainer();
	
	/**
	 * Starts empty so getDefects has a value before the first analysis; each run replaces it
	 * rather than appending to it.
	 */
	private Collection<Defect> lastDefects = Collections.emptyList();
	
	public void setEnvelopeContext(EnvelopeContext context) {
		this.envelopeContext = context;
	}
	
	public void addEnvelopeInspector(Inspector<EnvelopeContext> inspector) {
		this.envelopeInspectors.add(inspector);
	}
	
	public void addMachineInspector(Inspector<MachineContext> inspector) {
		this.machineInspectors.add(inspector);
	}
	
	public Collection<Defect> analyze() {
		List<Defect> defects = new ArrayList<>();
		
		for(Inspector<EnvelopeContext> inspector : this.envelopeInspectors) {
			defects.addAll(inspector.inspect(Scope.GLOBAL, this.envelopeContext));
		}
		
		// The outer loop runs over inspectors and the inner one over machines, so results are
		// grouped by inspector: with inspectors A and B and machines m1 and m2 the order is A-m1,
		// A-m2, B-m1, B-m2.
		for(Inspector<MachineContext> inspector : this.machineInspectors) {
			for(Machine machine : machines) {
				defects.addAll(inspector.inspect(machine.getScope(), machine.getContext()));
			}
		}
		
		this.lastDefects = defects;
		updateContainer();
		
		return defects;
	}
	
	private void updateContainer() {
		// Cleared first so that defects which disappeared since the previous run also leave the
		// table.
		this.container.removeAllItems();
		
		for(Defect defect : this.lastDefects) {
			this.container.addDefect(defect);
		}
	}
	
	public Collection<Defect> getDefects() {
		return this.lastDefects;
	}

	@Override
	public void create(MachineCreationEvent event) {
		this.machines.add(event.getMachine());
		analyze();
	}

	@Override
	public void deleted(MachineDeletionEvent event) {
		this.machines.remove(event.getMachine());
		analyze();
	}

	public DefectContainer getContainer() {
		return this.container;
	}
	
	/**
	 * Returns the live list, which InspectionReportWindow uses to group defects by machine.
	 */
	public List<Machine> getMachines() {
		return this.machines;
	}
}
