package com.qualaro.client.common.internal.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.objects.Distribution;
import com.qualaro.client.common.objects.Distributions;
import com.qualaro.client.common.objects.Org;
import com.qualaro.client.common.objects.Projects;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.ws.rs.core.MultivaluedMap;

/**
 * Delegate in charge of accessing/updating {@link Org} information.
 * 
 */
public class OrgCDelegateInternal extends Delegate<Org> {

	public OrgCDelegateInternal(UForgeConnector connector) {
		super(connector);
	}

	/*
	 * Common methods
	 */
	/**
	 * Return the {@link Org} of a user using its name
	 * 
	 * @param orgName
	 *            the name of the {@link Org} to retrieve from server
	 * @return the {@link Org} object
	 * @throws UForgeClientException
	 *             exception thrown on failure.
	 */
	public Org getOrg(String orgName) throws UForgeClientException {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", orgName);
		// Needs a user on the connector; otherwise getUserOrThrow throws UForgeClientException.
		// The org is found by its name as a query parameter on that user's orgs URI, so after
		// login() this targets the logged-in user's orgs.
		return super.get(getConnectorOrThrow().getUserOrThrow().getBaseOrgsUri(), queryParams,Org.class, true);
	}

	/*
	 * URI CRUD
	 */

	/**
	 * Return the {@link Org} from the {@link URI} specify
	 * 
	 * @param orgUri
	 *            the {@link URI} describing the {@link Org}
	 * @return the {@link Org} object retrieve
	 * @throws UForgeClientException
	 *             exception thrown on failure.
	 */
	public Org getOrg(URI orgUri) throws UForgeClientException {
		// Reads the org at the given URI directly, without going through the user.
		return super.get(orgUri, Org.class, true);
	}

	/*
	 * Objects or URI CRUD
	 */

	/**
	 * Return the {@link Org} from an {@link Org} object (use the org uri as reference)
	 * 
	 * @param org
	 *            the {@link Org} object to retrieve from server
	 * @return the {@link Org} object
	 * @throws UForgeClientException
	 *             exception thrown on failure.
	 */
	public Org getOrg(Org org) throws UForgeClientException {
		// Only org.getUri() is used; the other fields of the argument are ignored and fresh values
		// come from the server. A null org throws before any request.
		return super.get(org.getUri(), Org.class, true);
	}

	/**
	 * Return the {@link Distribution} from a user using the {@link Org},
	 * distribution name, version and architecture
	 * 
	 * @param org
	 *            the {@link Org} object
	 * @param distributionName
	 *            the distribution name
	 * @param distributionVersion
	 *            the distribution version
	 * @param distributionArch
	 *            the distribution architecture
	 * @return the {@link Distribution} that match the parameters
	 * @throws UForgeClientException
	 *             exception thrown on failure.
	 */
	public Distribution getDistribution(Org org, String distributionName, String distributionVersion, String distributionArch)
	throws UForgeClientException {
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		queryParams.add("name", distributionName);
		queryParams.add("version", distributionVersion);
		queryParams.add("arch", distributionArch);
		// Name, version and arch all go as query parameters on the org's distributions URI. The
		// result is read as a single Distribution, not a list.
		return super.get(org.getDistributionsUri(),queryParams, Distribution.class, true);
	}

	/**
	 * Return the {@link Distributions} object that contains all the
	 * {@link Distribution} of the user from an {@link Org}
	 * 
	 * @param org
	 *            the {@link Org} object
	 * @return the {@link Distributions} object that contains all the
	 *         {@link Distribution} of the user
	 * @throws UForgeClientException
	 *             exception thrown on failure.
	 */
	public Distributions getAllDistributions(Org org) throws UForgeClientException {
		// Same endpoint as getDistribution, but without filters and read as the whole
		// Distributions collection.
		return super.get(org.getDistributionsUri(), Distributions.class, false);
	}

	/**
	 * Return all the distributions for this {@link Org} using the distributions {@link URI}
	 * 
	 * @param orgDistributionsURI
	 *            the {@link URI} of the org box to access all the distributions
	 * @return the {@link Distributions} object that contains all the
	 *         {@link Distribution} of the user
	 * @throws UForgeClientException
	 *             exception thrown on failure.
	 */
	public Distributions getAllDistributions(URI orgDistributionsURI) throws UForgeClientException {
		return super.get(orgDistributionsURI, Distributions.class, false);
	}

	/**
	 * Download the Rhn License file of a {@link Org}
	 * 
	 * @param org
	 *            the {@link Org} object to use to retrieve the license
	 * @param destinationPath
	 *            the path where the file should be stored
	 * @return the downloaded {@link File}
	 * @throws IOException
	 * @throws UForgeClientException
	 *             exception thrown on failure.
	 */
	public File getLicenseFile(Org org, String destinationPath) throws IOException, UForgeClientException {
		// The license URI comes from the org object. destinationPath goes to downloadFile
		// unchanged.
		return super.downloadFile(org.getLicenseUri(), destinationPath);
	}

	/**
	 * Get the {@link File} of the Rhn License file of an {@link Org} using
	 * the {@link URI} of that file
	 * 
	 * @param orgLicenseUri
	 *            the {@link URI} of the license file
	 * @param destinationPath
	 *            the path where the file should be stored
	 * @return the downloaded {@link File}
	 * @throws IOException
	 *             exception thrown on I/O failure.
	 * @throws UForgeClientException
	 *             exception thrown on failure.
	 */
	public File getLicenseFile(URI orgLicenseUri, String destinationPath) throws IOException, UForgeClientException {
		return super.downloadFile(orgLicenseUri, destinationPath);
	}

	/**
	 *  Return all the {@link Projects} for the {@link Org}
	 * @param org
	 * @return the {@link Projects} of the {@link Org}
	 * @throws IOException
	 * @throws UForgeClientException
	 */
	public Projects getProjects(Org org) throws IOException, UForgeClientException {
		// Each project list uses its own URI from the Org: all projects here, and the standard and
		// custom projects below.
		return super.get(org.getProjectsUri(), Projects.class, false);
	}
	
	/**
	 *  Return all the {@link Projects} for the {@link Org}
	 * @param projectsUri
	 * @return the {@link Projects} found at the {@link URI}
	 * @throws IOException
	 * @throws UForgeClientException
	 */
	public Projects getProjects(URI projectsUri) throws IOException, UForgeClientException {
		return super.get(projectsUri, Projects.class, false);
	}
	
	/**
	 * Return all the {@link Projects} standard for the {@link Org}
	 * @param org
	 * @return the standard {@link Projects} of the {@link Org}
	 * @throws IOException
	 * @throws UForgeClientException
	 */
	public Projects getStandardProjects(Org org) throws IOException, UForgeClientException {
		return super.get(org.getStandardProjectsUri(), Projects.class, false);
	}

	public Projects getCustomProjects(Org org) throws IOException, UForgeClientException {
		// Custom projects come from a separate org URI, distinct from the standard ones.
		return super.get(org.getCustomProjectsUri(), Projects.class, false);
	}

}
