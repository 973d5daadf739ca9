/*
 * Collects Milestone beans in a set that JAXB maps to a "milestones" root element with one
 * "milestone" child per entry. toApi and fromApi convert between this set and InternalMilestones
 * element by element through Milestone, skipping nulls on the way out. toString prints the
 * internal form, while xmlDump and jsonDump hand this object itself to PrintUtils.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalMilestone;
import com.qualaro.client.common.internal.objects.InternalMilestones;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

/**
 * Wrapper to contain collection of {@link Milestone}
 * 
 *
 */
@XmlRootElement(name = "milestones")
public class Milestones implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(Milestones.class);

    /**
     * Starts as an empty HashSet; setMilestones stores whatever set it is given by reference, so
     * later changes to that set show up here.
     */
    private Set<Milestone>      milestones;

    public Milestones() {
        super();
        milestones = new HashSet<Milestone>();
    }

    /**
     * @return the collection of {@link Milestone}
     */
    @XmlElement(name = "milestone")
    public Set<Milestone> getMilestones() {
        return milestones;
    }

    /**
     * set the collection of {@link Milestone}
     */
    public void setMilestones(Set<Milestone> milestones) {
        this.milestones = milestones;
    }

    /**
     * add a {@link Milestone}
     */
    public void addMilestone(Milestone milestone) {
        // Goes through getMilestones, so it adds to whichever set setMilestones last installed; a
        // HashSet ignores an element equal to one already present.
        getMilestones().add(milestone);
    }

    /**
     * remove a {@link Milestone}
     */
    public void removeAppliance(Milestone milestone) {
        // Removes the given milestone from the current set; nothing changes if it is absent.
        getMilestones().remove(milestone);
    }

    /**
     *
     * @param object {@link InternalMilestones}
     * @return a {@link Milestones} instance
     */
    public static Milestones toApi(final Object object) {
        // A null argument gives null; anything other than InternalMilestones fails at the cast
        // with ClassCastException.
        if (object == null) {
            return null;
        }
        InternalMilestones mInternal = (InternalMilestones) object;
        Milestones a = new Milestones();

        for (InternalMilestone mi : mInternal.getObjects()) {
            // A null internal entry becomes a null element here, since Milestone.toApi returns
            // null for null.
            a.getMilestones().add(Milestone.toApi(mi));
        }

        return a;
    }

    @Override
    public InternalMilestones fromApi() {
        InternalMilestones ms = new InternalMilestones();

        for (Milestone m : getMilestones()) {
            if (m != null) {
                ms.getObjects().add(m.fromApi());
            }
        }
        return ms;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(fromApi());
    }

    public String xmlDump() {
        // Passes this wrapper itself, not the internal form that toString uses.
        return PrintUtils.xmlDump(this);
    }

    public String jsonDump() {
        return PrintUtils.jsonDump(this);
    }
}
