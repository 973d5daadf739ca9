package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalImage;
import com.qualaro.client.common.internal.objects.InternalImages;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Wraps a set of Image. HashSet keeps no order.
 */
public class Images implements UForgeClientObject
{
	private final static Logger logger = Logger.getLogger(Images.class);
	private Set<Image> images;

	/**
	 * Construct an Images
	 */
	public Images()
	{
		setImageList(new HashSet<Image>());
	}

	/**
	 * Construct an Images with an image set
	 * 
	 * @param images : images to be settled
	 */
	public Images(Set<Image> images)
	{
		// The given set is kept by reference, so the caller's later changes show through. A null
		// set makes getImages return null, and fromApi fails.
		this.images = images;
	}

	/**
	 * Get the images
	 * 
	 * @return the images
	 */
	public Set<Image> getImages()
	{
		return this.images;
	}

	/**
	 * Add an image in the set
	 * 
	 * @param image
	 */
	private void addImage(Image image)
	{
		this.getImages().add(image);
	}

	/**
	 * Set images
	 * 
	 * @param images : images to be settled
	 */
	private void setImageList(Set<Image> images)
	{
		this.images = images;
	}

	/**
	 * Convert an internal Images in Images
	 * 
	 * @param o : Internal Images to be converted
	 * @return the Images converted
	 */
	public static Images toApi(Object o)
	{
		if(o == null)
		{
			return null;
		}

		// Throws ClassCastException if the argument is not an InternalImages.
		InternalImages iInternal = (InternalImages) o;
		Images a = new Images();

		for(InternalImage i : iInternal.getObjects())
		{
			a.getImages().add(Image.toApi(i));
		}

		return a;
	}

	/**
	 * Convert the images in an internal images
	 * 
	 * @return internal images converted
	 */
	@Override
	public InternalImages fromApi()
	{
		InternalImages a = new InternalImages();

		// Null images are left out of the internal list.
		for(Image i : this.getImages())
		{
			if(i != null)
			{
				a.getObjects().add(i.fromApi());
			}
		}

		return a;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return InternalGenericsUtils.toString(fromApi());
	}

}
