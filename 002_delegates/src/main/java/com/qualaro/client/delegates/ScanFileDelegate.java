package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.ScannedFiles;
import com.qualaro.client.common.objects.ScannedInstance;

import java.net.URI;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

/**
 * Scan files allows to display file of a package as well as the file of a dir
 * contained in a scan
 */
public class ScanFileDelegate extends Delegate<ScannedInstance> {

	private static final Logger logger = Logger.getLogger(ScanFileDelegate.class);

	/**
	 * Constructor using connection information
	 * 
	 * @param connector
	 *            UForge Connector allows to access to the UForge API
	 */

	public ScanFileDelegate(UForgeConnector connector) {
		super(connector);
	}

	/**
	 * Get the file tree of a dir
	 * 
	 * @param dir
	 *            URI of the dir to fetch to get the files
	 * @param dirName
	 *            Name of the dir to get (required)
	 * @return a scan files list object valued with data for this directory
	 * @throws UForgeClientException
	 *             Exception in the client
	 */
	public ScannedFiles getFilesForDir(URI dir, String dirName)
			throws UForgeClientException {
		// Unlike ScanDelegate.get, a null directory name is rejected rather than defaulting to the
		// root.
		if (dirName == null) {
			throw new UForgeClientException("dir name is null");
		}
		MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
		// Packages and added files are always requested together here. There is no option to
		// exclude either.
		queryParams.add("pkgs", "true");
		queryParams.add("added", "true");
		queryParams.add("dir", dirName);
		queryParams.add("rellevel", "1");
		// Passes true as the final flag, as getFilesForPkg does.
		return super.get(dir, queryParams, ScannedFiles.class, true);
	}

	/**
	 * Get the file tree of a package
	 * 
	 * @param pkg
	 *            URI of the pkg to fetch to get the files
	 * @return a scan files list object valued with data for this package
	 * @throws UForgeClientException
	 *             Exception in the client
	 */
	public ScannedFiles getFilesForPkg(URI pkg) throws UForgeClientException {
		return super.get(pkg, ScannedFiles.class, true);
	}
}
