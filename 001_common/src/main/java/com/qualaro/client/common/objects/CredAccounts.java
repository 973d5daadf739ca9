package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCredAccount;
import com.qualaro.client.common.internal.objects.InternalCredAccounts;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <b>CredAccounts objects</b>.
 * 
 */
public class CredAccounts implements UForgeClientObject {

    /** The Constant logger. */
    private static final Logger logger = Logger.getLogger(CredAccounts.class);

    /** The accounts set. */
    private Set<CredAccount> accounts;

    /**
     * Instantiates a new CredAccounts object.
     */
    public CredAccounts() {
        setAccounts(new HashSet<CredAccount>());
    }

    /**
     * Gets the account set.
     * 
     * @return the account set.
     */
    public Set<CredAccount> getAccounts() {
        return this.accounts;
    }

    /**
     * Sets the accounts.
     * 
     * @param accounts
     *            the set of accounts to set.
     */
    public void setAccounts(Set<CredAccount> accounts) {
        // Stores the given set by reference. With null, addAccount, removeAccount and fromApi
        // throw NullPointerException.
        this.accounts = accounts;
    }

    /**
     * Adds the a CredAccount to the account list.
     * 
     * @param account
     *            the {@link CredAccount} to add.
     */
    public void addAccount(CredAccount account) {
        getAccounts().add(account);
    }

    /**
     * Removes the a CredAccount from the account list.
     * 
     * @param account
     *            the {@link CredAccount} to remove.
     */
    public void removeAccount(CredAccount account) {
        // CredAccount keeps Object's equals, so only the very same instance is removed; a
        // different account with identical fields stays.
        getAccounts().remove(account);
    }

    /**
     * Transform from api.
     * 
     * @param obj
     *            the object to transform.
     * @return the transformed object.
     * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
     */
    public static CredAccounts toApi(Object obj) {
        // If parameter is null, return null
        if (obj == null) {
            // Null in gives null out, not an empty collection.
            return null;
        }

        // Copy internal object into SDK object
        final InternalCredAccounts oInternal = (InternalCredAccounts) obj;
        final CredAccounts o = new CredAccounts();
        // CredAccount does not override equals or hashCode, so each converted account is a
        // distinct entry and none are merged.
        for (final InternalCredAccount c : oInternal.getObjects()) {
            o.getAccounts().add(CredAccount.toApi(c));
        }
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualaro.client.common.objects.UForgeClientObject#fromApi()
     */
    @Override
    public InternalCredAccounts fromApi() {
        InternalCredAccounts o = new InternalCredAccounts();

        // Copy SDK object into internal object
        for (final CredAccount c : this.getAccounts()) {
            // Null entries are skipped; the set itself must be non-null.
            if (c != null) {
                o.getObjects().add(c.fromApi());
            }
        }
        return o;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Builds a full internal copy of every account on each call.
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
