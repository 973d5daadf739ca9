package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalCategories;
import com.qualaro.client.common.internal.objects.InternalCategory;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;

import org.apache.log4j.Logger;

/**
 * Class for a list of categories.
 * 
 */
public class Categories implements UForgeClientObject {

	/** UForge client logger. */
	private final static Logger logger = Logger.getLogger(Categories.class);

	/** Set of categories. */
	private Set<Category> categories;

	/** Constructor. */
	public Categories() {
		this.setCategories(new HashSet<Category>());
	}

	/**
	 * Return true if the set is empty.
	 * 
	 * @return a boolean
	 */
	@NotToDocument
	public boolean isEmpty() {
		return categories.isEmpty();
	}

	public Set<Category> getCategories() {
		return categories;
	}

	/**
	 * Stores the set by reference. It must be non-null, because add, remove, size and clear
	 * dereference it directly.
	 */
	public void setCategories(Set<Category> cats) {
		this.categories = cats;
	}

	/**
	 * Add a new category.
	 * 
	 * @param c
	 * Category
	 */
	public void add(Category c) {
		this.categories.add(c);
	}

	/**
	 * Remove a category.
	 * 
	 * @param c
	 * Category
	 */
	public void remove(Category c) {
		this.categories.remove(c);
	}

	/**
	 * Get a specific category, matched by name or by URI.
	 * 
	 * @param catName
	 * the category name
	 * @return the category or null if not found
	 */
	public Category getCategory(String catName) {
		// Covers a set that was replaced with null through setCategories.
		if (this.getCategories() == null || this.getCategories().isEmpty()) {
			return null;
		}
		// HashSet iteration order is unspecified, so if several categories match, which one is
		// returned is not fixed.
		for (Category c : this.getCategories()) {
			if (c.getName().equals(catName)) {
				return c;
			}
			if (c.getOrgUri() == null) {
				continue;
			}
			URI cUri = UriBuilder.fromUri(c.getOrgUri())
					.path("categories").path(catName).build();
			if (cUri.compareTo(c.getUri()) == 0) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Return the size of the set.
	 * 
	 * @return an int
	 */
	public int size() {
		return this.categories.size();
	}

	/**
	 * Clear the set.
	 * 
	 */
	public void clear() {
		this.categories.clear();
	}

	/**
	 * Returns null for null input, and the argument must be an InternalCategories.
	 */
	public static Categories toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalCategories oInternal = (InternalCategories) obj;

		Categories o = new Categories();
		for (InternalCategory c : oInternal.getObjects()) {
			o.getCategories().add(Category.toApi(c));
		}
		return o;
	}

	/**
	 * Null categories are skipped when building the internal list.
	 */
	@Override
	public InternalCategories fromApi() {
		InternalCategories o = new InternalCategories();
		for (Category c : getCategories()) {
			if (c != null) {
				o.getObjects().add(c.fromApi());
			}
		}
		return o;
	}

	@Override
	public String toString() {
		return InternalGenericsUtils.toString(fromApi());
	}

}
