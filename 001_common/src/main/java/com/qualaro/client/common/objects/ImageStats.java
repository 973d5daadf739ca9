/*
 * Holds image counts (total and current, plus downloaded and published variants) and two sets of
 * per-format data points, and converts them both ways against InternalImageStats. toApi copies the
 * six counters and converts each non-null internal data point into the sets the constructor
 * creates. fromApi copies them back into a new internal object, and toString renders that internal
 * form.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImageStats;
import com.qualaro.client.common.internal.objects.InternalStatDataPoint;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB maps this class to an XML root element named imageStats.
 */
@XmlRootElement(name = "imageStats")
public class ImageStats implements UForgeClientObject
{
	private int total;
	private int curr;
	private int totalDownloaded;
	private int currDownloaded;
	private int totalPublished;
	private int currPublished;
	/**
	 * Both format-usage sets start as empty HashSets, so two points equal under
	 * StatDataPoint.equals are kept only once.
	 */
	private Set<StatDataPoint> totalFormatUsage;
	private Set<StatDataPoint> currFormatUsage;

	public int getTotal()
	{
		return total;
	}
	public void setTotal(int total)
	{
		this.total = total;
	}
	public int getCurr()
	{
		return curr;
	}
	public void setCurr(int curr)
	{
		this.curr = curr;
	}
	public int getTotalDownloaded()
	{
		return totalDownloaded;
	}
	public void setTotalDownloaded(int totalDownloaded)
	{
		this.totalDownloaded = totalDownloaded;
	}
	public int getCurrDownloaded()
	{
		return currDownloaded;
	}
	public void setCurrDownloaded(int currDownloaded)
	{
		this.currDownloaded = currDownloaded;
	}
	public int getTotalPublished()
	{
		return totalPublished;
	}
	public void setTotalPublished(int totalPublished)
	{
		this.totalPublished = totalPublished;
	}
	public int getCurrPublished()
	{
		return currPublished;
	}
	public void setCurrPublished(int currPublished)
	{
		this.currPublished = currPublished;
	}
	public Set<StatDataPoint> getTotalFormatUsage()
	{
		return totalFormatUsage;
	}
	public void setTotalFormatUsage(Set<StatDataPoint> totalFormatUsage)
	{
		this.totalFormatUsage = totalFormatUsage;
	}
	public Set<StatDataPoint> getCurrFormatUsage()
	{
		return currFormatUsage;
	}
	public void setCurrFormatUsage(Set<StatDataPoint> currFormatUsage)
	{
		this.currFormatUsage = currFormatUsage;
	}

	/**
	 * Construct an empty ImageStats
	 */
	public ImageStats()
	{
		// toApi adds into these sets through the getters, so they must exist before conversion
		// starts.
		setTotalFormatUsage(new HashSet<StatDataPoint>());
		setCurrFormatUsage(new HashSet<StatDataPoint>());
	}

	/**
	 * Convert an internal ImageStats to ImageStats
	 * 
	 * @param o : internal ImageStats to convert
	 * @return the ImageStats converted
	 */
	public static ImageStats toApi(Object o)
	{
		// A null input yields null rather than an ImageStats with zero counts.
		if(o == null)
		{
			return null;
		}

		// Any object other than an InternalImageStats fails here with a ClassCastException.
		InternalImageStats imageStatsInternal = (InternalImageStats) o;
		ImageStats is = new ImageStats();
		is.setTotal(imageStatsInternal.getTotal());
		is.setCurr(imageStatsInternal.getCurr());
		is.setTotalDownloaded(imageStatsInternal.getTotalDownloaded());
		is.setCurrDownloaded(imageStatsInternal.getCurrDownloaded());
		is.setTotalPublished(imageStatsInternal.getTotalPublished());
		is.setCurrPublished(imageStatsInternal.getCurrPublished());

		for(InternalStatDataPoint key : imageStatsInternal.getTotalFormatUsage())
		{
			// Null entries are dropped, so an internal set holding three points, one of them null,
			// gives two API points.
			if(key != null)
			{
				StatDataPoint s = StatDataPoint.toApi(key);
				is.getTotalFormatUsage().add(s);
			}
		}
		for(InternalStatDataPoint key : imageStatsInternal.getCurrFormatUsage())
		{
			if(key != null)
			{
				StatDataPoint s = StatDataPoint.toApi(key);
				is.getCurrFormatUsage().add(s);
			}
		}

		return is;
	}

	/**
	 * Convert the ImageStats to internal ImageStats
	 * 
	 * @return internal ImageStats converted
	 */
	@Override
	public InternalImageStats fromApi()
	{
		InternalImageStats is = new InternalImageStats();
		is.setTotal(this.getTotal());
		is.setCurr(this.getCurr());
		is.setTotalDownloaded(this.getTotalDownloaded());
		is.setCurrDownloaded(this.getCurrDownloaded());
		is.setTotalPublished(this.getTotalPublished());
		is.setCurrPublished(this.getCurrPublished());

		// These guards cover sets replaced with null through the public setters; the matching
		// internal set is then left as the new internal object holds it.
		if(this.getTotalFormatUsage() != null)
		{
			for(StatDataPoint key : this.getTotalFormatUsage())
			{
				is.getTotalFormatUsage().add(key.fromApi());
			}
		}

		if(this.getCurrFormatUsage() != null)
		{
			for(StatDataPoint key : this.getCurrFormatUsage())
			{
				is.getCurrFormatUsage().add(key.fromApi());
			}
		}

		return is;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Each call builds a fresh internal copy, so the text reflects the field values at the
		// moment of the call.
		return InternalGenericsUtils.toString(fromApi());
	}

}
