package com.qualaro.client.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.qualaro.client.common.objects.Comment;
import com.qualaro.client.common.objects.Gallery;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.Membership;
import com.qualaro.client.common.objects.Workspace;

/** The jobs that share appliances as templates: galleries and workspaces, and their templates. */
public class SharingJobsTest extends StandIn {

    private static Comment comment(String message) {
        Comment c = new Comment();
        c.setMessage(message);
        return c;
    }

    @Test
    public void galleriesAndTemplates() throws Exception {
        GalleryDelegate galleries = new GalleryDelegate(connector);
        Gallery gallery = galleries.get();
        GalleryTemplate shared = galleries.share(appliance("shop"), gallery, new GalleryTemplate());
        assertEquals(shared.getUri(), galleries.getTemplates(gallery).getGalleryTemplates().iterator().next().getUri());
        GalleryTemplateDelegate templates = new GalleryTemplateDelegate(connector);
        assertTrue(templates.getStatus(templates.get(shared)).isComplete());
        assertEquals("works", templates.getComment(templates.comment(shared, comment("works"))).getMessage());
        assertTrue(templates.delete(shared));
    }

    @Test
    public void workspacesAndTemplates() throws Exception {
        WorkspaceDelegate workspaces = new WorkspaceDelegate(connector);
        Workspace team = new Workspace();
        team.setName("team");
        team = workspaces.create(connector.getOrg(), team);
        assertEquals("team", workspaces.getAll(connector.getOrg()).getWorkspaces().iterator().next().getName());
        assertEquals(team.getUri(), workspaces.get(connector.getOrg(), "team").getUri());
        assertEquals("welcome", workspaces.getComment(workspaces.comment(team, comment("welcome"))).getMessage());
        Membership member = new Membership();
        member.setUserLogin("melmelio");
        member.setUserEmail("melmelio@localhost");
        member.setRole("Guest");
        workspaces.addMembership(team, member, "join us");
        assertEquals("Guest", workspaces.getMembership(team, "melmelio").getRole());
        assertTrue(workspaces.deleteMemberships(team, workspaces.getMemberships(team)));
        assertTrue(workspaces.getMemberships(team).getMemberships().isEmpty());
        GalleryTemplate shared = workspaces.share(appliance("crm"), team, new GalleryTemplate());
        assertEquals(shared.getUri(), workspaces.getTemplates(team, null, true).getGalleryTemplates().iterator().next().getUri());
        WorkspaceTemplateDelegate templates = new WorkspaceTemplateDelegate(connector);
        assertTrue(templates.getStatus(templates.get(shared)).isComplete());
        assertEquals("fine", templates.getComment(templates.comment(shared, comment("fine"))).getMessage());
        assertTrue(templates.delete(shared));
        assertTrue(workspaces.delete(team));
    }
}
