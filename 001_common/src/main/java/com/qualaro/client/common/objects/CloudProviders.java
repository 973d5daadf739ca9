package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCloudProviders;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * CloudProviders is a class to get the list of cloud providers.
 * 
 */
public class CloudProviders implements UForgeClientObject {
	/** Cloud provider information. */
	protected List<CloudProvider> cloudProvider;

	/**
	 * Gets the value of the cloudProvider property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCloudProvider().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CloudProvider CloudProvider }
	 * 
	 * 
	 */
	public List<CloudProvider> getCloudProvider() {
		if (cloudProvider == null) {
			cloudProvider = new ArrayList<CloudProvider>();
		}
		return this.cloudProvider;
	}

	/**
	 * Change the list of provider.
	 * 
	 * @param cloudProvider
	 *            cloudProvider provider
	 */
	public void setCloudProvider(List<CloudProvider> cloudProvider) {
		this.cloudProvider = cloudProvider;
	}

	public static CloudProviders toApi(Object obj) {
		// Null input yields null rather than an empty object.
		CloudProviders ret = null;
		if (obj != null) {
			InternalCloudProviders internal = (InternalCloudProviders) obj;
			ret = new CloudProviders();
			// The list is attached before it is filled. Because the setter keeps the reference,
			// providers added to temp appear in the result.
			List<CloudProvider> temp = new LinkedList<CloudProvider>();
			ret.setCloudProvider(temp);
			// The internal provider list is iterated without a null check.
			for (InternalCloudProviders.CloudProvider internalProvider : internal
					.getCloudProvider()) {
				temp.add(CloudProvider.toApi(internalProvider));
			}
		}
		return ret;
	}

	@Override
	public InternalCloudProviders fromApi() {
		return null;
	}

	/**
	 * The cloud provider information.
	 */
	public static class CloudProvider {

		/** Tenant information */
		protected List<CloudProvider.Tenant> tenant;
		/** The provider name */
		protected String name;

		/**
		 * Gets the value of the tenant property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside this object.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getTenant().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Tenant Tenant }
		 * 
		 * 
		 */
		public List<Tenant> getTenant() {
			if (tenant == null) {
				tenant = new ArrayList<Tenant>();
			}
			return this.tenant;
		}

		public void setTenant(List<Tenant> tenant) {
			this.tenant = tenant;
		}

		public String getName() {
			return name;
		}

		public void setName(String value) {
			this.name = value;
		}

		/**
		 * Null input yields null. The name and each tenant are copied, keeping the internal order
		 * in a LinkedList.
		 */
		public static CloudProvider toApi(Object obj) {
			CloudProvider ret = null;
			if (obj != null) {
				InternalCloudProviders.CloudProvider internal = (InternalCloudProviders.CloudProvider) obj;
				ret = new CloudProvider();
				List<Tenant> temp = new LinkedList<CloudProviders.CloudProvider.Tenant>();
				ret.setTenant(temp);
				ret.setName(internal.getName());
				for (InternalCloudProviders.CloudProvider.Tenant internalTenant : internal
						.getTenant()) {
					temp.add(Tenant.toApi(internalTenant));
				}
			}
			return ret;
		}

		/**
		 * The tenant property in a cloud provider.
		 * 
		 */
		public static class Tenant {
			protected String description;
			protected String url;
			protected List<Tenant.Zone> zone;
			protected String name;
			protected String instanceType;

			public String getDescription() {
				return description;
			}

			public void setDescription(String value) {
				this.description = value;
			}

			public String getUrl() {
				return url;
			}

			public void setUrl(String value) {
				this.url = value;
			}

			/**
			 * Created lazily, so this getter never returns null.
			 */
			public List<Zone> getZone() {
				if (zone == null) {
					zone = new ArrayList<CloudProviders.CloudProvider.Tenant.Zone>();
				}

				return this.zone;
			}

			public String getName() {
				return name;
			}

			public void setName(String value) {
				this.name = value;
			}

			public void setZone(List<Tenant.Zone> zone) {
				this.zone = zone;
			}

			/**
			 * @return the instanceType
			 */
			public String getInstanceType() {
				return instanceType;
			}

			/**
			 * @param instanceType
			 *            the instanceType to set
			 */
			public void setInstanceType(String instanceType) {
				this.instanceType = instanceType;
			}

			/**
			 * Null input yields null. The zone list is attached before filling, and then the name,
			 * description, URL and instance type are copied.
			 */
			public static Tenant toApi(Object obj) {
				Tenant ret = null;
				if (obj != null) {
					InternalCloudProviders.CloudProvider.Tenant internal = (InternalCloudProviders.CloudProvider.Tenant) obj;
					ret = new Tenant();
					List<Zone> temp = new LinkedList<CloudProviders.CloudProvider.Tenant.Zone>();
					ret.setZone(temp);
					ret.setName(internal.getName());
					ret.setDescription(internal.getDescription());
					ret.setUrl(internal.getUrl());
					ret.setInstanceType(internal.getInstanceType());
					// The internal zone list is iterated without a null check.
					for (InternalCloudProviders.CloudProvider.Tenant.Zone internalZone : internal
							.getZone()) {
						temp.add(Zone.toApi(internalZone));
					}
				}
				return ret;
			}

			/**
			 * A zone of a tenant, with its URL, name and availability.
			 */
			public static class Zone {

				protected String url;
				/**
				 * A primitive, so it defaults to false and can never be null.
				 */
				protected boolean available;
				protected String name;

				public String getUrl() {
					return url;
				}

				public void setUrl(String value) {
					this.url = value;
				}

				/**
				 * Gets the value of the available property.
				 * 
				 */
				public boolean isAvailable() {
					return available;
				}

				public void setAvailable(boolean value) {
					this.available = value;
				}

				public String getName() {
					return name;
				}

				public void setName(String value) {
					this.name = value;
				}

				/**
				 * @param obj
				 *            the internal zone
				 */
				public static Zone toApi(Object obj) {
					Zone ret = null;
					if (obj != null) {
						InternalCloudProviders.CloudProvider.Tenant.Zone internal = (InternalCloudProviders.CloudProvider.Tenant.Zone) obj;
						ret = new Zone();
						List<Zone> temp = new LinkedList<CloudProviders.CloudProvider.Tenant.Zone>();
						ret.setName(internal.getName());
						ret.setUrl(internal.getUrl());
						ret.setAvailable(internal.isAvailable());

					}
					return ret;
				}

			}

		}
	}
}
