package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.OpStatus;
import com.qualaro.client.common.objects.OpStatuses;
import com.qualaro.client.common.objects.ScanImport;
import com.qualaro.client.common.objects.ScanImports;
import com.qualaro.client.common.objects.ScannedInstance;

import java.net.URI;
import java.util.Set;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

/**
 * A scan import defines a scan that we want to imported from a scanner to
 * UForge.
 */
public class ScanImportDelegate extends Delegate<ScannedInstance> {

	private static final Logger logger = Logger.getLogger(ScanImportDelegate.class);

	/**
	 * Constructor using connection information
	 * 
	 * @param connector
	 *            UForge Connector allows to access to the UForge API
	 */
	public ScanImportDelegate(UForgeConnector connector) {
		super(connector);
	}

	/**
	 * Import a scan from the UForge Server to an instance
	 * 
	 * @param importTargetURI
	 *            URI of the instance where you want to import your scan
	 * @param si
	 *            The import scan BO object containing the ID of the scan to
	 *            import
	 * @return a scan import object valued with data
	 * @throws UForgeClientException
	 *             Exception in the client
	 */
	public ScanImport importScan(URI importTargetURI, ScanImport si)
			throws UForgeClientException {
		// Only the import object is checked. The target URI is passed as given.
		if (si == null) {
			throw new UForgeClientException("the scan import object is null");
		}
		return super.post(si, importTargetURI, ScanImport.class);
	}

	/**
	 * Get the list of the imports made on an instance
	 * 
	 * @param importTargetURI
	 *            URI of the instance where we want the list of imports
	 * @return the list of scan imports for the given instance
	 * @throws UForgeClientException
	 *             Exception in the client
	 */
	public ScanImports getScanImports(URI importTargetURI)
			throws UForgeClientException {

		return super.get(importTargetURI, ScanImports.class, false);
	}

	/**
	 * Fetch a list of OpStatus for the given imports passed as parameters
	 * 
	 * @param importTargetURI
	 *            URI of the instance on which we want to get the status of ones
	 *            of the imports
	 * @param scanImports
	 *            The import scan Set containing the ID of the scans to import
	 * @return a list of scan imports statuses
	 * @throws UForgeClientException
	 *             Exception in the client
	 */
	public OpStatuses getScanImportsStatus(URI importTargetURI,
			Set<ScanImport> scanImports) throws UForgeClientException {
		MultivaluedMap<String, String> params = new MultivaluedMapImpl();

		// With status=true, the request asks for statuses rather than the import list.
		params.add("status", "true");
		for (ScanImport scanImport : scanImports) {
			// Each import adds another value under the same key "i". For example, two imports give
			// i=...&i=.... An empty set sends only status=true, and a null set throws a
			// NullPointerException.
			params.add("i", scanImport.getUri().toString());
		}
		return super.get(importTargetURI, params, OpStatuses.class, false);
	}

	/**
	 * Forget an imported scan.
	 * 
	 * @param si
	 *            Imported scan to forget
	 * @return true if the import scan has been forgotten
	 * @throws UForgeClientException
	 *             Exception in the client
	 */
	public boolean deleteScanImport(ScanImport si)
			throws UForgeClientException {
		return super.delete(si.getUri());
	}

	/**
	 * cancel a running scan import.
	 * 
	 * @param si
	 *            Scan import object to cancel
	 * @return A status of the canceled scan import
	 * @throws UForgeClientException
	 *             Exception in the client
	 */
	public OpStatus cancelScanImport(ScanImport si)
			throws UForgeClientException {
		// Cancelling deletes the import's status resource and returns the status body.
		// deleteScanImport only returns a boolean.
		return super.delete(si.getStatus().getUri(), OpStatus.class);
	}
}
