package com.qualaro.client.delegates;

import com.qualaro.client.common.connector.UForgeConnector;
import com.qualaro.client.common.exception.UForgeClientException;
import com.qualaro.client.common.internal.delegates.Delegate;
import com.qualaro.client.common.objects.Certificate;
import com.qualaro.client.common.objects.CredAccount;
import com.qualaro.client.common.objects.CredAccountResources;
import com.qualaro.client.common.objects.CredAccounts;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.ws.rs.core.UriBuilder;

/**
 * Publish account delegate to enable managing publish accounts
 */
public class PublishAccountDelegate extends Delegate<CredAccount> {

    /**
     * Publish account delegate constructor
     *
     * @param connector UForge Connector allows to access to the UForge API
     */
    public PublishAccountDelegate(UForgeConnector connector) {
        super(connector);
    }

    /**
     * fetch all publish account from the API
     *
     * @return All the publish accounts available in the account
     * @throws UForgeClientException Exception in the client
     */
    public CredAccounts getAll() throws UForgeClientException {
        // The collection URI comes from the logged-in user, so a user must be available on the
        // connector.
        return super.get(this.getConnectorOrThrow().getUserOrThrow().getBaseCredAccountsUri(),
                CredAccounts.class, false);
    }

    /**
     * Create a publish account
     *
     * @param p publish account to create
     * @return the newly created publish account
     * @throws UForgeClientException Exception in the client
     */
    public CredAccount create(CredAccount p) throws UForgeClientException {

        // A new account is posted to the same collection URI that getAll reads.
        return super.post(p, getConnectorOrThrow().getUserOrThrow().getBaseCredAccountsUri(),
                CredAccount.class);
    }

    /**
     * Get the up to date information for the the publish account given in parameter
     *
     * @param p publish account to get (parameters from the object will be used
     *          to get a fresh object from the server including resources)
     * @return the publish account to get updated information
     * @throws UForgeClientException Exception in the client
     */
    public CredAccount get(CredAccount p) throws UForgeClientException {
        return super.get(p.getUri(), CredAccount.class, true);
    }

    /**
     * Get the up to date information for the the publish account on the remote
     * server
     *
     * @param p The publish account URI to fetch
     * @return the publish account to get updated information
     * @throws UForgeClientException Exception in the client
     */
    public CredAccount get(URI p) throws UForgeClientException {
        return super.get(p, CredAccount.class, true);
    }

    /**
     * Get all the up to date information for the resources of the publish account on the remote
     * server
     *
     * @param pUri The publish account resources URI to fetch
     * @return the list of publish account resources for the publish account resources uri given in parameter
     * @throws UForgeClientException Exception in the client
     */
    public CredAccountResources getResources(URI pUri) throws UForgeClientException {
        return super.get(pUri, CredAccountResources.class, false);
    }

    /**
     * Update the parameters of a publish account.
     *
     * @param orig   Last version of the publish account fetched from the server
     * @param update the publish account object updated
     * @return the new publish account
     * @throws UForgeClientException Exception in the client
     */
    public CredAccount update(CredAccount orig, CredAccount update) throws UForgeClientException {
        // The body comes from update, but the target URI comes from orig. Any URI set on update is
        // not used for the request.
        return super.put(update, orig.getUri(), CredAccount.class, true);
    }

    /**
     * Delete a publish account
     *
     * @param p the publish account to delete
     * @return true if the publish account has been deleted
     * @throws UForgeClientException Exception in the client
     */
    public boolean delete(CredAccount p) throws UForgeClientException {
        return super.delete(p.getUri());
    }

    /**
     * Delete a publish account
     *
     * @param pUri the publish account to delete URI
     * @return true if the publish account has been deleted
     * @throws UForgeClientException Exception in the client
     */
    @Override
    public boolean delete(URI pUri) throws UForgeClientException {
        // Only delegates to the inherited delete. Its behaviour is the same as delete(CredAccount)
        // given the account's URI.
        return super.delete(pUri);
    }

    /**
     * Create a certificate for the publish account given in parameter
     *
     * @param p    publish account to be populated
     * @param cert Certificate information (metadata)
     * @return the newly added certificate
     * @throws UForgeClientException Exception in the client
     */
    public Certificate createCertificate(CredAccount p, Certificate cert) throws UForgeClientException {
        // Posts to the account's certificate collection URI, not to the account URI itself.
        return super.post(cert, p.getBaseCertificatesUri(), Certificate.class);
    }

    /**
     * Create a certificate for the publish account given in parameter
     *
     * @param uri  URI of the publish account
     * @param cert Certificate information (metadata)
     * @return the newly added certificate
     * @throws UForgeClientException Exception in the client
     */
    public Certificate createCertificate(URI uri, Certificate cert) throws UForgeClientException {
        // The given URI is the POST target as is. For the same result as the CredAccount overload,
        // it must be the certificates collection URI.
        return super.post(cert, uri, Certificate.class);
    }

    /**
     * Upload a content to a certificate
     *
     * @param cert Certificate to upload
     * @param f    File to upload
     * @return the certificate content updated server side
     * @throws UForgeClientException Exception in the client
     */
    public Certificate uploadCertificate(Certificate cert, File f) throws UForgeClientException {
        // The file name is appended as a path segment. For example, a certificate URI ending in
        // /certs/5 and key.pem give a URI ending in /certs/5/key.pem.
        return super.uploadFile(UriBuilder.fromUri(cert.getUri())
                .path(f.getName()).build(), f, Certificate.class);
    }

    /**
     * Upload a content to a certificate
     *
     * @param uri URI of the certificate to populate
     * @param f   File to upload
     * @return the certificate content updated server side
     * @throws UForgeClientException Exception in the client
     */
    public Certificate uploadCertificate(URI uri, File f) throws UForgeClientException {
        // No file name is appended, so the URI must already be the full upload target.
        return super.uploadFile(uri, f, Certificate.class);
    }

    /**
     * Download a certificate server side
     *
     * @param cert       Certificate to download
     * @param remoteFile Destination local file
     * @return pointer to the destination file
     * @throws IOException           IO Exception for the file
     * @throws UForgeClientException Exception in the client
     */
    public File downloadCertificate(Certificate cert, String remoteFile) throws IOException,
            UForgeClientException {
        // Despite its name, remoteFile is passed as the local destination of the download.
        return super.downloadFile(cert.getUri(), remoteFile);
    }

    /**
     * Download the content of a certificate
     *
     * @param file URI of the certificate to download
     * @param path Destination local file
     * @return pointer to the destination file
     * @throws IOException           IO Exception for the file
     * @throws UForgeClientException Exception in the client
     */
    public File downloadCertificateFile(URI file, String path) throws IOException,
            UForgeClientException {
        return super.downloadFile(file, path);
    }

    /**
     * Delete a certificate from a publish account
     *
     * @param cert Certificate to delete
     * @return true if the certificate was correctly deleted
     * @throws UForgeClientException Exception in the client
     */
    public boolean deleteCertificate(Certificate cert) throws UForgeClientException {
        return super.delete(cert.getUri());
    }
}
