package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalReferral;
import com.qualaro.client.common.internal.objects.InternalReferrals;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <b>Description</b> Object modeling a list of referrals.<br/>
 */
public class Referrals implements UForgeClientObject {
    
    private static final Logger logger = Logger.getLogger(Referrals.class);

    /**
     * Referral does not override equals or hashCode, so entries are distinct by identity.
     */
    private Set<Referral> referrals;

    public Referrals() {
        this.setReferrals(new HashSet<Referral>());
    }

    public Set<Referral> getReferrals() {
        return referrals;
    }

    private void setReferrals(final Set<Referral> referrals) {
        this.referrals = referrals;
    }

    private void addReferral(final Referral referral) {
        this.getReferrals().add(referral);
    }

    /**
     * API method to convert a list of referral into an object list.
     * 
     * @param obj the internal object to convert.
     * 
     * @return a referral list object.
     */
    public static Referrals toApi(final Object obj) {
        if (obj == null){
            return null;
        }
        // Any non-null argument must be an InternalReferrals, or this cast throws
        // ClassCastException.
        InternalReferrals oInternal = (InternalReferrals) obj;

        Referrals o = new Referrals();

        for(InternalReferral s:oInternal.getObjects()) {
            // A null internal entry would be stored here as null.
            o.getReferrals().add(Referral.toApi(s));
        }
        return o;
    }

    /**
     * API method to return a list of referral into an internal object.
     * 
     * @return an internal list of referral object.
     */
    @Override
    public InternalReferrals fromApi() {
        InternalReferrals o = new InternalReferrals();

        for (Referral s:this.getReferrals()) {
            // Null entries are skipped when converting back.
            if (s != null) {
                o.getObjects().add(s.fromApi());
            }
        }
        return o;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
