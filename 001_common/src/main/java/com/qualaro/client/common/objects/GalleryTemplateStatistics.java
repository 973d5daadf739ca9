/*
 * Presents the statistics of one gallery template on the client side. These are ratings, vote,
 * import and download counts, the stats of templates cloned from it, and time series of clones and
 * downloads. toApi copies an InternalGalleryTemplateStatistics field by field and converts each
 * nested element with GalleryTemplateStat.toApi or StatDataPoint.toApi. fromApi does the reverse
 * into a new internal object. Setters are private, so after conversion the scalar fields can only
 * be read, while the collections are returned as the live objects that toApi filled.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGalleryTemplateStat;
import com.qualaro.client.common.internal.objects.InternalGalleryTemplateStatistics;
import com.qualaro.client.common.internal.objects.InternalStatDataPoint;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GalleryTemplateStatistics {
	private long dbId;
	private URI uri;
	private Date created;
	private Date lastModified;
	private String digest;
	private URI parentUri;
	private URI voteStatsUri;
	private URI clonedStatsUri;
	private String truncatedDate;
	private float overallRating;
	private long nbVotes;
	private long nbImports;
	private long nbDownloads;
	private boolean hasRating;
	/**
	 * Unordered. GalleryTemplateStat does not override equals or hashCode, so entries are kept by
	 * identity and two stats with equal fields are not merged.
	 */
	private Set<GalleryTemplateStat> clonedStats;
	/**
	 * clones and downloads keep the order in which toApi appended the internal data points.
	 */
	private List<StatDataPoint> clones;
	private List<StatDataPoint> downloads;

	/**
	 * Starts every collection empty, so toApi can add to them through the getters and fromApi can
	 * iterate them without checking the collections for null.
	 */
	public GalleryTemplateStatistics() {
		setClonedStats(new HashSet<GalleryTemplateStat>());
		setClones(new ArrayList<StatDataPoint>());
		setDownloads(new ArrayList<StatDataPoint>());
	}

	public Date getCreated() {
		return created;
	}

	private void setCreated(Date created) {
		this.created = created;
	}

	public long getDbId() {
		return dbId;
	}

	private void setDbId(long dbId) {
		this.dbId = dbId;
	}

	public Set<GalleryTemplateStat> getClonedStats() {
		return clonedStats;
	}

	private void setClonedStats(Set<GalleryTemplateStat> clonedStats) {
		this.clonedStats = clonedStats;
	}

	public boolean isHasRating() {
		return hasRating;
	}

	private synchronized void setHasRating(boolean hasRating) {
		this.hasRating = hasRating;
	}

	public float getOverallRating() {
		return overallRating;
	}

	private synchronized void setOverallRating(float overallRating) {
		this.overallRating = overallRating;
	}

	public URI getParentUri() {
		return parentUri;
	}

	private void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public long getNbVotes() {
		return nbVotes;
	}

	private synchronized void setNbVotes(long nbVotes) {
		this.nbVotes = nbVotes;
	}

	public long getNbImports() {
		return nbImports;
	}

	private void setNbImports(long nbImports) {
		this.nbImports = nbImports;
	}

	public long getNbDownloads() {
		return nbDownloads;
	}

	private void setNbDownloads(long nbDownloads) {
		this.nbDownloads = nbDownloads;
	}

	public String getTruncatedDate() {
		return truncatedDate;
	}

	private void setTruncatedDate(String truncatedDate) {
		this.truncatedDate = truncatedDate;
	}

	public URI getUri() {
		return uri;
	}

	private void setUri(URI uri) {
		this.uri = uri;
	}

	public URI getVoteStatsUri() {
		return voteStatsUri;
	}

	private void setVoteStatsUri(URI voteStatsUri) {
		this.voteStatsUri = voteStatsUri;
	}

	public URI getClonedStatsUri() {
		return clonedStatsUri;
	}

	private void setClonedStatsUri(URI clonedStatsUri) {
		this.clonedStatsUri = clonedStatsUri;
	}

	public String getDigest() {
		return digest;
	}

	private void setDigest(String digest) {
		this.digest = digest;
	}

	public Date getLastModified() {
		return lastModified;
	}

	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public List<StatDataPoint> getClones() {
		return clones;
	}

	private void setClones(List<StatDataPoint> clones) {
		this.clones = clones;
	}

	public List<StatDataPoint> getDownloads() {
		return downloads;
	}

	private void setDownloads(List<StatDataPoint> downloads) {
		this.downloads = downloads;
	}

	/**
	 * Returns null for null input, and throws ClassCastException for anything that is not an
	 * InternalGalleryTemplateStatistics. Scalars are copied first, then the three collections are
	 * appended to the empty ones made by the constructor. A null entry in the internal cloned
	 * stats becomes a null in the set, since GalleryTemplateStat.toApi returns null for it.
	 */
	public static GalleryTemplateStatistics toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalGalleryTemplateStatistics oInternal = (InternalGalleryTemplateStatistics) obj;
		GalleryTemplateStatistics o = new GalleryTemplateStatistics();
		o.setDbId(oInternal.getDbId());
		o.setUri(oInternal.getUri());
		o.setCreated(oInternal.getCreated());
		o.setLastModified(oInternal.getLastModified());
		o.setDigest(oInternal.getDigest());
		o.setParentUri(oInternal.getParentUri());
		o.setVoteStatsUri(oInternal.getVoteStatsUri());
		o.setClonedStatsUri(oInternal.getClonedStatsUri());
		o.setTruncatedDate(oInternal.getTruncatedDate());
		o.setOverallRating(oInternal.getOverallRating());
		o.setNbVotes(oInternal.getNbVotes());
		o.setNbImports(oInternal.getNbImports());
		o.setNbDownloads(oInternal.getNbDownloads());
		o.setHasRating(oInternal.isHasRating());
		// Each nested statistic is converted on its own, and its user goes through User.toApi
		// inside GalleryTemplateStat.toApi.
		for (InternalGalleryTemplateStat sdp : oInternal.getClonedStats()) {
			o.getClonedStats().add(GalleryTemplateStat.toApi(sdp));
		}
		for (InternalStatDataPoint sdp : oInternal.getClones()) {
			o.getClones().add(StatDataPoint.toApi(sdp));
		}
		for (InternalStatDataPoint sdp : oInternal.getDownloads()) {
			o.getDownloads().add(StatDataPoint.toApi(sdp));
		}
		return o;
	}

	/**
	 * Builds a new internal object and fills it in the same field order as toApi. Null entries in
	 * any collection are skipped, so a clones list of [a, null, b] yields two internal data
	 * points.
	 */
	public InternalGalleryTemplateStatistics fromApi() {
		InternalGalleryTemplateStatistics o = new InternalGalleryTemplateStatistics();
		o.setDbId(getDbId());
		o.setUri(getUri());
		o.setCreated(getCreated());
		o.setLastModified(getLastModified());
		o.setDigest(getDigest());
		o.setParentUri(getParentUri());
		o.setVoteStatsUri(getVoteStatsUri());
		o.setClonedStatsUri(getClonedStatsUri());
		o.setTruncatedDate(getTruncatedDate());
		o.setOverallRating(getOverallRating());
		o.setNbVotes(getNbVotes());
		o.setNbImports(getNbImports());
		o.setNbDownloads(getNbDownloads());
		o.setHasRating(isHasRating());
		for (GalleryTemplateStat sdp : getClonedStats()) {
			if (sdp != null) {
				o.getClonedStats().add(sdp.fromApi());
			}
		}
		for (StatDataPoint sdp : getClones()) {
			if (sdp != null) {
				o.getClones().add(sdp.fromApi());
			}
		}
		for (StatDataPoint sdp : getDownloads()) {
			if (sdp != null) {
				o.getDownloads().add(sdp.fromApi());
			}
		}
		return o;
	}
}
