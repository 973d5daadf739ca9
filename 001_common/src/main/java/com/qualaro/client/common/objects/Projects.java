/*
 * Wraps a set of Project objects and converts it to and from InternalProjects. toApi turns each
 * internal element into a Project through Project.toApi, and fromApi turns each non-null Project
 * back through its own fromApi. toString renders the internal form built by fromApi.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalProject;
import com.qualaro.client.common.internal.objects.InternalProjects;

import java.util.HashSet;
import java.util.Set;

public class Projects implements UForgeClientObject {

	private Set<Project> projects;

	/**
	 * Default constructor
	 */
	public Projects() {
		// The set is created here so getProjects never returns null on a new instance and callers
		// can add to it directly.
		this.setProjects(new HashSet<Project>());
	}

	/**
	 * Get projects
	 * 
	 * @return the set of projects
	 */
	public Set<Project> getProjects() {
		return projects;
	}

	/**
	 * Set projects
	 * 
	 * @param p
	 *            the set of projects
	 */
	private void setProjects(Set<Project> p) {
		this.projects = p;
	}

	/**
	 * Add a project to the projects
	 * 
	 * @param p
	 *            the project
	 */
	private void addProject(Project p) {
		this.projects.add(p);
	}

	public static Projects toApi(Object obj) {
		if (obj == null) {
			return null;
		}
		InternalProjects oInternal = (InternalProjects) obj;
		Projects o = new Projects();
		// A null element gives a null entry in the set, because Project.toApi returns null for
		// null input.
		for (InternalProject project : oInternal.getObjects()) {
			o.getProjects().add(Project.toApi(project));
		}
		return o;
	}

	@Override
	public InternalProjects fromApi() {
		InternalProjects o = new InternalProjects();
		// Null entries are skipped, so a null added through getProjects or left by toApi never
		// reaches the internal list.
		for (Project p : this.getProjects()) {
			if (p != null) {
				o.getObjects().add(p.fromApi());
			}
		}
		return o;
	}

	@Override
	public String toString() {
		return InternalGenericsUtils.toString(fromApi());
	}

}
