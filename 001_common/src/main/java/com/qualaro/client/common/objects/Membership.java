package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalMembership;

import java.util.Date;

/**
 * A Class to hold info regarding a Membership granted to a user in a group and its role
 * 
 * 
 */
public class Membership extends Referral {
    private String      role;
    private Date        joinedDate;
    private Date        leftDate;
    /**
     * The string and Date forms of joined and left are stored and copied separately. Nothing here
     * derives one from the other.
     */
    private String      joined;
    private String      left;

    /**
     * default constructor
     */
    public Membership() {
        super();
    }

    /**
     * Constructs a membership based on the given referral info
     * 
     * @param i
     *            a referral info to be used to build the membership
     */
    public Membership(Referral i) {
        super(i);
    }

    /**
     * @return the role
     */
    public String getRole() {
        return role;
    }

    /**
     * @param role
     *            the role to set
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * @return the leftDate
     */
    public Date getLeftDate() {
        return leftDate;
    }

    /**
     * @param leftDate
     *            the leftDate to set
     */
    public void setLeftDate(Date leftDate) {
        this.leftDate = leftDate;
    }

    /**
     * @return the joined
     */
    public String getJoined() {
        return joined;
    }

    /**
     * @param joined
     *            the joined to set
     */
    public void setJoined(String joined) {
        this.joined = joined;
    }

    /**
     * @return the left
     */
    public String getLeft() {
        return left;
    }

    /**
     * @param left
     *            the left to set
     */
    public void setLeft(String left) {
        this.left = left;
    }

    /**
     * @return the joinedDate
     */
    public Date getJoinedDate() {
        return joinedDate;
    }

    /**
     * @param joinedDate
     *            the joinedDate to set
     */
    public void setJoinedDate(Date joinedDate) {
        this.joinedDate = joinedDate;
    }

    /**
     * A null input gives null. Any other input must be an InternalMembership, or the cast fails
     * with a ClassCastException.
     */
    public static Membership toApi(final Object object) {
        if (object == null) {
            return null;
        }
        InternalMembership oInternal = (InternalMembership) object;
        // The referral part is converted first and then wrapped, so the inherited fields come from
        // Referral's own conversion.
        Referral aReferral = Referral.toApi(oInternal);
        Membership o = new Membership(aReferral);

        o.setRole(oInternal.getRole());
        o.setJoined(oInternal.getJoined());
        o.setJoinedDate(oInternal.getJoinedDate());
        o.setLeft(oInternal.getLeft());
        o.setLeftDate(oInternal.getLeftDate());

        return o;
    }

    /**
     * @return Internal object
     */
    @Override
    public InternalMembership fromApi() {
        // Starts from the Referral-level conversion so the inherited fields are filled before the
        // membership fields are added.
        final InternalMembership o = super.membershipFromApi();

        o.setRole(getRole());
        o.setJoined(getJoined());
        o.setJoinedDate(getJoinedDate());
        o.setLeft(getLeft());
        o.setLeftDate(getLeftDate());

        return o;
    }
}
