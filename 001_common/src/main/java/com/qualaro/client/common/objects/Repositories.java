/*
 * Holds a set of Repository objects and converts it to and from InternalRepositories, one element
 * at a time through Repository.toApi and Repository.fromApi. It can also find a repository by the
 * id that InternalGenericsUtils.extractId takes from its URI.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalRepositories;
import com.qualaro.client.common.internal.objects.InternalRepository;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <b>Description</b> Object modeling the list of repositories.<br/>
 */
public class Repositories implements UForgeClientObject {
    private static final Logger logger = Logger.getLogger(Repositories.class);
    /**
     * This set backs every method. The no-argument constructor starts it empty; the other
     * constructor and the setter can replace it with any set, including null.
     */
    private Set<Repository> repository;

    public Repositories() {
        this.setRepository(new HashSet<Repository>());
    }

    /**
     * Stores the given set itself, so a change made through either reference shows through both.
     */
    public Repositories(final Set<Repository> repository) {
        this.repository = repository;
    }

    public Set<Repository> getRepository() {
        return repository;
    }
    
    /**
     * Returns the first repository whose extracted URI id equals repositoryId and stops at that
     * match. Returns null when the set is null, is empty or has no match. The result depends on
     * the set's iteration order, so when two entries share an id, either one may be returned.
     */
    public Repository getRepositories(final String repositoryId){
        Repository uniqueRepository = null;
        boolean exist = false;
        if(this.getRepository() != null && !this.getRepository().isEmpty()){
            Iterator it = this.getRepository().iterator();
            while(it.hasNext() && !exist){
                Repository c = (Repository)it.next();
                if (InternalGenericsUtils.extractId(c.getUri()).equals(repositoryId)) {
                    uniqueRepository = c;
                    exist = true;
                }
            }
        }
        return uniqueRepository;
    }

    public void setRepository(final Set<Repository> repository) {
        this.repository = repository;
    }

    /**
     * Method that convert a list of Repositories into an object list.
     * 
     * @param obj internal object to convert
     * 
     * @return list of Repositories
     */
    public static Repositories toApi(final Object obj) {
        if (obj == null) {
            return null;
        }

        InternalRepositories iInternal = (InternalRepositories) obj;
        Repositories a = new Repositories();

        for (InternalRepository i : iInternal.getObjects()) {
            a.getRepository().add(Repository.toApi(i));
        }

        return a;
    }

    /**
     * Method that convert the list of the repositories to an internal object.
     * 
     * @return internal list of repositories
     */
    @Override
    public InternalRepositories fromApi() {
        InternalRepositories a = new InternalRepositories();

        // Null entries are skipped, so the internal list can end up shorter than this set.
        for (Repository i : this.getRepository()) {
            if (i != null) {
                a.getObjects().add(i.fromApi());
            }
        }
        return a;
    }

    @Override
    public String toString() {
        return InternalGenericsUtils.toString(this.fromApi());
    }
}
