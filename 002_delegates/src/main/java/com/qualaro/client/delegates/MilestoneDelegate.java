package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Milestone;
import com.qualaro.client.common.objects.Milestones;

import java.net.URI;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * This class encapsulates operations to be done on Milestones
 * 
 * <h3>Example :</h3><br />
 * 
 * <pre>
 * <i>//Define the connection information</i>
 * UForgeConnector connector = new UForgeConnector(URL, APPLIANCE, LOGIN, PASSWORD);
 * 
 * <i>//Retrieve the distribution in which we want to handle milestones</i>
 * DistributionDelegate distributionDelegate = new DistributionDelegate(connector);
 * Distributions existingDistributions = distributionDelegate.getAll();
 * Distribution targetDistribution = null;
 * for (Distribution current : existingDistributions.getDistributions()){
 *   if (current.getLabel().equals("my distribution label")){
 *     targetDistribution = current;
 *     break;
 *   }
 * }
 * 
 * <i>//Retrieve all existing milestones for the considered distribution</i>
 * boolean notifyAdmins = false;
 * MilestoneDelegate milestoneDelegate = new MilestoneDelegate(connector);
 * Milestones existingMilestones = milestoneDelegate.getAll(targetDistribution);
 * if(existingMilestones == null){
 *   System.out.println("There are no existing milestones on this distribution.");
 * } else {
 *   for (Milestone current : existingMilestones.getMilestones()){
 *     System.out.println("Milestone '" + current.getName() + "' has source '" + current.getSource() + " and is dated '" + current.getDate() + "'.");
 *   }
 * }
 * 
 * <i>//Create a "RC5" milestone</i>
 * Milestone newMilestone = new Milestone();
 * newMilestone.setName("RC5");
 * newMilestone.setSource("master");
 * newMilestone.setDate(Utils.getDateNow());
 * Milestone createdMilestone = null;
 * createdMilestone = milestoneDelegate.create(targetDistribution, newMilestone, notifyAdmins);
 * if (createdMilestone == null){
 *   System.out.println("Milestone creation failed.");
 * } else {
 *   System.out.println("Milestone successfully created.");
 * }
 * 
 * <i>//Update this milestone</i>
 * Milestone updatedMilestone = milestoneDelegate.update(targetDistribution, createdMilestone, notifyAdmins);
 * if(updatedMilestone == null){
 *   System.out.println("Update failed.");
 * }
 * 
 * <i>//Delete this milestone</i>
 * milestoneDelegate.delete(targetDistribution, updatedMilestone, notifyAdmins);
 * </pre>
 * 
 *
 * @see com.qualaro.client.common.objects.Milestone
 * @see com.qualaro.client.common.objects.Milestones
 * @see com.qualaro.client.common.objects.Distribution
 * @see com.qualaro.client.delegates.DistributionDelegate
 * 
 * @see com.qualaro.client.common.internal.delegates.Delegate
 */
public class MilestoneDelegate extends Delegate<Milestone> {

    private static final Logger logger = Logger.getLogger(MilestoneDelegate.class);

    /**
     * Creates a MilestoneDelegate
     * 
     * @param connector
     *            The connector used to connect to UForge
     */
    public MilestoneDelegate(final UForgeConnector connector) {
        super(connector);
    }

    /**
     * Gets all milestones for a given distribution.
     * 
     * @param distribution
     *            URI from which milestones should be retrieved
     * 
     * @return a Milestones object containing all corresponding milestones, or null if the URI is empty
     */
    public Milestones getAll(final URI distribution) throws UForgeClientException {
        // A null or empty URI logs and returns null rather than throwing. Callers must handle null
        // as well as exceptions.
        if (distribution == null || distribution.toString().isEmpty()) {
            logger.error("Provided distribution uri is empty.");
            return null;
        }
        // The given URI is queried as is, so it must be a milestones URI. The Distribution
        // overload uses getBaseMilestonesUri(), not the distribution URI.
        return super.get(distribution, Milestones.class, false);
    }

    /**
     * Gets all milestones for a given distribution.
     * 
     * @param distribution
     *            distribution for which milestones should be retrieved
     * 
     * @return a Milestones object containing all corresponding milestones
     */
    public Milestones getAll(final Distribution distribution) throws UForgeClientException {
        // A null distribution returns null without a request, like the URI overload.
        if (distribution == null) {
            logger.error("Provided distribution is null.");
            return null;
        }
        return super.get(distribution.getBaseMilestonesUri(), Milestones.class, false);
    }

    /**
     * Create a milestone for a given distribution.
     * 
     * @param distribution
     *            distribution on which a milestone should be added
     * @param milestone
     *            to be added
     * @param notifyAdmin
     *            whether or not UForge admins should be notified
     * 
     * @return The created milestone, or null if distribution or milestone is null.
     */
    public Milestone create(final Distribution distribution, final Milestone milestone, final boolean notifyAdmin) throws UForgeClientException {
        // Null arguments log an error and return null, so a null result does not always mean the
        // server rejected the milestone.
        if (distribution == null) {
            logger.error("Provided distribution is null.");
            return null;
        }
        if (milestone == null) {
            logger.error("Provided milestone is null.");
            return null;
        }
        // A missing name, source or date only logs a warning. The request is still sent and the
        // server decides.
        if (milestone.getName() == null || milestone.getName().isEmpty()) {
            logger.warn("Name is missing in the milestone you want to create.");
        }
        if (milestone.getSource() == null) {
            logger.warn("Source is missing in the milestone you want to create.");
        }
        if (milestone.getDate() == null) {
            logger.warn("Date is missing in the milestone you want to create.");
        }

        // Set query parameters
        MultivaluedMap<String,String> multiMap = new MultivaluedMapImpl();
        // notifyAdmin is always sent, as "true" or "false". The milestone is posted to the
        // distribution's milestones URI, which build() rebuilds unchanged.
        multiMap.add("notifyAdmin", Boolean.toString(notifyAdmin));

        // Call UForge
        Milestone ms = super.post(milestone, UriBuilder.fromUri(distribution.getBaseMilestonesUri()).build(), multiMap, Milestone.class);
        return ms;
    }

    /**
     * Updates a milestone for a given distribution.
     * 
     * @param distribution
     *            distribution on which a milestone should be updated
     * @param milestone
     *            to be updated
     * 
     * @return the updated milestone, or null if update failed
     */
    public Milestone update(final Distribution distribution, final Milestone milestone, final boolean notifyAdmin) throws UForgeClientException {
        // Null arguments return null here too, so a null result can mean bad input as well as a
        // failed update.
        if (distribution == null) {
            logger.error("Provided distribution is null.");
            return null;
        }
        if (milestone == null) {
            logger.error("Provided milestone is null.");
            return null;
        }
        // The name is only warned about, but it is used below as the path segment. UriBuilder.path
        // throws IllegalArgumentException for a null name.
        if (milestone.getName() == null || milestone.getName().isEmpty()) {
            logger.warn("Name is missing in the milestone you want to create.");
        }

        // Set query parameters
        MultivaluedMap<String,String> multiMap = new MultivaluedMapImpl();
        // The target is the milestones URI plus the milestone's current name: .../milestones with
        // name RC5 gives .../milestones/RC5. A changed name in the body therefore addresses a
        // different milestone.
        multiMap.add("notifyAdmin", Boolean.toString(notifyAdmin));

        // Call UForge
        Milestone ms = super.put(milestone, UriBuilder.fromUri(distribution.getBaseMilestonesUri()).path(milestone.getName()).build(), multiMap, Milestone.class);
        return ms;
    }

    /**
     * Delete a milestone for a given distribution
     * 
     * @param distribution
     *            distribution on which a milestone should be deleted
     * @param milestone
     *            to be deleted
     */
    public void delete(final Distribution distribution, final Milestone milestone, final boolean notifyAdmin) throws UForgeClientException {
        // Null arguments only log and return. The method is void, so the caller cannot tell that
        // nothing was deleted.
        if (distribution == null) {
            logger.error("Provided distribution is null.");
            return;
        }
        if (milestone == null) {
            logger.error("Provided milestone is null.");
            return;
        }
        // Set query parameters
        MultivaluedMap<String,String> multiMap = new MultivaluedMapImpl();
        // The URI is built the same way as in update, milestones URI plus name, so a null name
        // throws IllegalArgumentException from UriBuilder.path.
        multiMap.add("notifyAdmin", Boolean.toString(notifyAdmin));

        // Call UForge
        super.delete(UriBuilder.fromUri(distribution.getBaseMilestonesUri()).path(milestone.getName()).build(), multiMap);
    }

}
