package com.qualaro.client.delegates;

import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.Images;
import com.qualaro.client.common.objects.InstallProfile;
import com.qualaro.client.common.objects.Scan;
import com.qualaro.client.common.objects.ScannedInstance;

import java.net.URI;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.log4j.Logger;

/**
 * Scan instance allows to manage a scan
 */
public class ScanDelegate extends Delegate<ScannedInstance> {

    private static final Logger logger = Logger.getLogger(ScanDelegate.class);

    /**
     * Constructor using connection information
     *
     * @param connector UForge Connector allows to access to the UForge API
     */
    public ScanDelegate(UForgeConnector connector) {
        super(connector);
    }

    /**
     * Get a scan given the Scan URI object
     *
     * @param uri URI to fetch to get the scan
     * @return a scan object valued with data
     * @throws UForgeClientException Exception in the client
     */
    public Scan get(URI uri) throws UForgeClientException {
        // This overload passes true as the final flag. get(Scan) uses the two-argument form
        // instead.
        return super.get(uri, Scan.class, true);
    }

    /**
     * Get a scan given the Scan URI object
     *
     * @param s scan to get
     * @return a scan object valued with data
     * @throws UForgeClientException Exception in the client
     */
    public Scan get(Scan s) throws UForgeClientException {
        return super.get(s.getUri(), Scan.class);
    }

    /**
     * Get a scan given the Scan URI object
     *
     * @param s            scan to get
     * @param includePkgs if list of packages needs to be fetched
     * @param includeExtraFiles if list of extra files needs to be fetched
     * @param dir          filter by directory name (/ for root)
     * @return a scan object valued with data
     * @throws UForgeClientException Exception in the client
     */
    public Scan get(Scan s, boolean includePkgs, boolean includeExtraFiles, String dir)
            throws UForgeClientException {
        // A null directory means the root, /.
        if (dir == null) {
            dir = "/";
        }
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // The booleans are sent as the strings true and false.
        queryParams.add("pkgs", String.valueOf(includePkgs));
        queryParams.add("added", String.valueOf(includeExtraFiles));
        queryParams.add("dir", dir);
        // rellevel is always sent as 1 here, as it is in ScanFileDelegate.getFilesForDir.
        queryParams.add("rellevel", "1");
        return super.get(s.getUri(), queryParams, Scan.class, false);
    }

    /**
     * Delete a scan on the UForge server
     *
     * @param s Scan instance to delete
     * @return true if the scan has been deleted
     * @throws UForgeClientException Exception in the client
     */
    public boolean deleteScan(Scan s) throws UForgeClientException {
        return super.delete(s.getUri());
    }

    /**
     * Cancel a scan by deleting its status.
     *
     * @param s the scan to cancel
     * @return true if the scan has been cancelled
     * @throws UForgeClientException Exception in the client
     */
    public boolean cancelScan(Scan s) throws UForgeClientException {
        // Deletes the scan's status resource, not the scan. The scan must carry a status.
        return super.delete(s.getStatus().getUri());
    }

    /**
     * Compare two scans
     *
     * @param uriA URI of A scan to compare
     * @param uriB URI of B scan to compare against A
     * @return diff value between two scans
     * @throws UForgeClientException Exception in the client
     */
    public Scan comparewith(URI uriA, URI uriB) throws UForgeClientException {
        // Both URIs are required. A null would otherwise fail when building the query or the
        // request.
        if (uriA == null || uriB == null) {
            throw new UForgeClientException("the scan compare URI is null");
        }
        MultivaluedMap<String, String> queryParams = new MultivaluedMapImpl();
        // The roles are fixed by position: uriA goes in the query, and the request is sent to
        // uriB. Swapping the arguments swaps the comparison.
        queryParams.add("compareWith", uriA.toString());
        return super.get(uriB, queryParams, Scan.class, false);
    }

    /**
     * Get the install profile of a scan
     *
     * @param scan Scan to get install profile
     * @return the install profile of the scan
     * @throws UForgeClientException Exception in the client
     */
    public InstallProfile getInstallProfile(Scan scan)
            throws UForgeClientException {
        return super.get(scan.getInstallProfileUri(), InstallProfile.class);
    }

    /**
     * Get images from the scan
     *
     * @param scan Scan to get the images list
     * @return the list of the generated images for this scan
     * @throws UForgeClientException Exception in the client
     */
    public Images getImages(Scan scan) throws UForgeClientException {
        return super.get(scan.getImagesUri(), Images.class);
    }

    /**
     * Get a generated image from the scan
     *
     * @param scanImageUri URI of the scan image to get
     * @return the scan image for the given URI
     * @throws UForgeClientException Exception in the client
     */
    public Image getImage(URI scanImageUri) throws UForgeClientException {
        return super.get(scanImageUri, Image.class, true);
    }

    /**
     * Launch a generation of an image from scan
     *
     * @param scan             Scan to use to generate the image
     * @param imageToGenerate Image object to generate
     * @return A new Image instance of the generated Image
     * @throws UForgeClientException Exception in the client
     */
    public Image scanImageGenerate(Scan scan, Image imageToGenerate)
            throws UForgeClientException {
        // Only the image is checked. The scan is dereferenced for its images URI.
        if (imageToGenerate == null) {
            throw new UForgeClientException("the image object is null");
        }
        return super.post(imageToGenerate, scan.getImagesUri(), Image.class);
    }

}
