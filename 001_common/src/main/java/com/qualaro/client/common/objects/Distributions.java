package com.qualaro.client.common.objects;

import com.qualaro.client.common.comparators.DistribComparator;
import com.qualaro.client.common.internal.objects.InternalDistribution;
import com.qualaro.client.common.internal.objects.InternalDistributions;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Class representing a set of distributions.
 * 
 * object Distributions
 *   objects relationship: Set<Distribution> # only one degree
 */
public class Distributions implements UForgeClientObject {

    private static final Logger logger = Logger.getLogger(Distributions.class);

    private Set<Distribution> distributions;

    /**
     * Create a new instance of Distributions
     */
    public Distributions() {
        // Sorted by DistribComparator, which sets both the iteration order and duplicate detection
        // instead of equals. Of two distributions the comparator ranks equal, only the first one
        // added is kept.
        final DistribComparator dc = new DistribComparator();
        this.distributions = new TreeSet<Distribution>(dc);
    }

    /**
     * @return the distributions
     */
    public Set<Distribution> getDistributions() {
        return this.distributions;
    }

    /**
     * @param oses
     *            the distributions to set
     */
    public void setDistributions(final Set<Distribution> oses) {
        // The given set replaces the sorted one as it is. With a plain set, the comparator order
        // and its duplicate rule no longer apply.
        this.distributions = oses;
    }

    /**
     * Add a distribution to this set
     * 
     * @param os
     */
    public void add(final Distribution os) {
        // An add that the comparator treats as a duplicate is ignored without notice, since
        // nothing is returned.
        this.getDistributions().add(os);
    }

    /**
     * Method used to transform Distributions from the internal model into the API.
     * 
     * @param obj
     * @return represents a set of Distributions
     */
    public static Distributions toApi(final Object obj) {
        if (obj == null) {
            return null;
        }
        final InternalDistributions oInternal = (InternalDistributions) obj;
        final Distributions o = new Distributions();
        for (final InternalDistribution d : oInternal.getObjects()) {
            o.getDistributions().add(Distribution.toApi(d));
        }
        return o;
    }

    /**
     * Method used to transform Distributions from the API into the internal model.
     * 
     * @return the model representation of a set of Distributions
     */
    @Override
    public InternalDistributions fromApi() {
        final InternalDistributions o = new InternalDistributions();
        // Converted in the set's iteration order, which is comparator order for the default set.
        // Null elements are skipped.
        for (final Distribution d : this.getDistributions()) {
            if (d != null) {
                o.getObjects().add(d.fromApi());
            }
        }
        return o;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }

    /**
     * Create an xml representation of the Distributions list
     * 
     * @return xml representation
     */
    public String xmlDump() {
        return PrintUtils.xmlDump(this);
    }

    /**
     * Create a json representation of the Distributions list
     * 
     * @return json representation
     */
    public String jsonDump() {
        return PrintUtils.jsonDump(this);
    }
}
