package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalQuota;
import com.qualaro.client.common.internal.objects.InternalQuotas;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <b>Description</b> Object modeling list of quotas.<br/>
 */
public class Quotas implements UForgeClientObject {
    
    private static final Logger logger = Logger.getLogger(Quotas.class);

    /**
     * Quota does not override equals or hashCode, so this set tells entries apart by identity and
     * keeps two quotas with equal fields.
     */
    private Set<Quota> quotas;

    public Quotas(){
        this.setQuotas(new HashSet<Quota>());
    }

    public Set<Quota> getQuotas() {
        return quotas;
    }

    private void setQuotas(Set<Quota> quotas) {
        this.quotas = quotas;
    }

    private void addQuota(Quota quota) {
        this.getQuotas().add(quota);
    }

    /**
     * API method to convert an internal list of quotas into a Quotas object.
     * 
     * @param obj the internal object to convert.
     * 
     * @return a Quotas object.
     */
    public static Quotas toApi(final Object obj) {
        if (obj == null){
            return null;
        }
        InternalQuotas oInternal = (InternalQuotas) obj;

        Quotas o = new Quotas();
        for(InternalQuota s:oInternal.getObjects()) {
            // Each internal entry becomes a new Quota. A null entry would come back as null and be
            // stored as is.
            o.getQuotas().add(Quota.toApi(s));
        }

        return o;
    }

    /**
     * API method to return a Quotas object into an internal object.
     * 
     * @return an internal Quotas object.
     */
    @Override
    public InternalQuotas fromApi() {
        InternalQuotas o = new InternalQuotas();

        for(Quota s:this.getQuotas()) {
            // Null entries are skipped, so the internal list can be shorter than this set.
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
