package com.qualaro.client.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.qualaro.client.common.objects.Appliance;
import com.qualaro.client.common.objects.Comment;
import com.qualaro.client.common.objects.Gallery;
import com.qualaro.client.common.objects.GalleryTemplate;
import com.qualaro.client.common.objects.GalleryTemplateStatistics;
import com.qualaro.client.common.objects.GalleryTemplates;
import com.qualaro.client.common.objects.Image;
import com.qualaro.client.common.objects.Membership;
import com.qualaro.client.common.objects.UserGroup;
import com.qualaro.client.common.objects.Users;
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

    private static List<String> names(GalleryTemplates found) {
        List<String> names = new ArrayList<String>();
        for (GalleryTemplate t : found.getGalleryTemplates()) {
            names.add(t.getName());
        }
        return names;
    }

    private static GalleryTemplate template(String category) {
        GalleryTemplate t = new GalleryTemplate();
        t.setCategory(category);
        return t;
    }

    @Test
    public void templateSearch() throws Exception {
        GalleryDelegate galleries = new GalleryDelegate(connector);
        Gallery gallery = galleries.get();
        ApplianceDelegate appliances = new ApplianceDelegate(connector);
        Appliance blog = appliances.create(new Appliance(new DistributionDelegate(connector).get("CentOS", "7", "x86_64"), "blog", "1.0"));
        Appliance wiki = appliance("wiki");
        GalleryTemplate shared = galleries.share(blog, gallery, template("Web"));
        GalleryTemplate docs = galleries.share(wiki, gallery, template("Docs"));
        assertTrue(galleries.searchByName(gallery, "blog").getGalleryTemplates().iterator().next().isPublished());
        assertEquals(Arrays.asList("blog"), names(galleries.searchByName(gallery, "blog", "1.0")));
        assertEquals(Arrays.asList("wiki"), names(galleries.searchByCategory(gallery, "Docs", 0, 0)));
        assertEquals(Arrays.asList("blog"), names(galleries.searchByOS(gallery, "CentOS 7", 0, 0)));
        assertEquals(Arrays.asList("wiki", "blog"), names(galleries.searchByPublishers(gallery, new HashSet<String>(Arrays.asList("melmelio", "nobody")), "latest", true)));
        assertEquals(Arrays.asList("blog"), names(galleries.search(gallery, null, null, null, null, "name", false, 0, 1, "melmelio")));
        assertTrue(galleries.searchByPublisher(gallery, "nobody").getGalleryTemplates().isEmpty());
        assertEquals(shared.getUri(), galleries.getTemplate(gallery, "blog", "1.0", "melmelio").getUri());
        WorkspaceDelegate workspaces = new WorkspaceDelegate(connector);
        Workspace lab = new Workspace();
        lab.setName("lab");
        lab = workspaces.create(connector.getOrg(), lab);
        workspaces.share(blog, lab, template("Web"));
        workspaces.share(wiki, lab, template("Docs"));
        assertEquals(Arrays.asList("blog"), names(workspaces.searchByName(lab, "blog")));
        assertEquals(Arrays.asList("wiki"), names(workspaces.searchByCategory(lab, null, "Docs", "latest", true)));
        assertEquals(Arrays.asList("blog", "wiki"), names(workspaces.searchByPublisher(lab, "melmelio", "latest", false)));
        assertEquals(Arrays.asList("blog", "blog"), names(appliances.getSharedTemplates(blog)));
        assertEquals(lab.getUri(), workspaces.getSharedTemplates(blog, lab).getGalleryTemplates().iterator().next().getWorkspaceUri());
        assertEquals(1, workspaces.getSharedTemplates(blog, lab).getGalleryTemplates().size());
        assertTrue(workspaces.delete(lab));
        assertTrue(galleries.deleteTemplate(shared) && galleries.deleteTemplate(docs));
    }

    @Test
    public void galleryPeople() throws Exception {
        GalleryDelegate galleries = new GalleryDelegate(connector);
        Gallery gallery = galleries.get();
        Users publishers = new Users();
        publishers.getUsers().add(connector.getUser());
        assertTrue(galleries.addPublishers(gallery, publishers).exists("melmelio"));
        assertTrue(galleries.getPublishers(gallery).exists("melmelio"));
        assertTrue(galleries.removePublishers(gallery, publishers.getUsers()));
        assertTrue(galleries.getPublishers(gallery).getUsers().isEmpty());
        assertEquals("melmelio@localhost", galleries.getMember(gallery, "melmelio").getEmail());
        GalleryTemplateDelegate templates = new GalleryTemplateDelegate(connector);
        assertTrue(templates.getPartners(gallery).getUserGroups().isEmpty());
        UserGroup group = new UserGroupDelegate(connector).create(new UserGroup("melmelio", "melmelio@localhost"), connector.getOrg());
        assertEquals(group.getUri(), templates.getPartners(gallery).getUserGroups().iterator().next().getUri());
        GalleryTemplate watched = galleries.share(appliance("news"), gallery, new GalleryTemplate());
        GalleryTemplate other = galleries.share(appliance("mail"), gallery, new GalleryTemplate());
        templates.watch(watched);
        assertEquals(Arrays.asList("news"), names(galleries.getNotifications(gallery)));
        assertTrue(templates.delete(watched) && templates.delete(other));
    }

    @Test
    public void templateInteraction() throws Exception {
        GalleryDelegate galleries = new GalleryDelegate(connector);
        GalleryTemplateDelegate templates = new GalleryTemplateDelegate(connector);
        GalleryTemplate shared = galleries.share(appliance("forum"), galleries.get(), new GalleryTemplate());
        templates.vote(shared, 4);
        assertEquals(2, templates.vote(shared, 2).getNbVotes());
        assertTrue(templates.watch(shared).isWatching());
        assertEquals(1, templates.get(shared).getNbWatchers());
        assertTrue(templates.unwatch(shared));
        assertEquals(0, templates.get(shared).getNbWatchers());
        Image image = templates.getImages(shared).getImages().iterator().next();
        assertEquals(image.getDownloadUri().getPath(), templates.getDownloadURL(image).getPath());
        File archive = templates.download(image, new File(Files.createTempDirectory("gt").toFile(), "forum.img").getPath());
        assertTrue(new String(Files.readAllBytes(archive.toPath()), "UTF-8").startsWith("stand-in"));
        GalleryTemplateStatistics stats = templates.getStats(shared, null, null);
        assertEquals(2, stats.getNbVotes());
        assertEquals(3.0f, stats.getOverallRating(), 0.001f);
        assertEquals(1, stats.getNbDownloads());
        assertEquals("forum", templates.clone(shared).getName());
        assertEquals(1, templates.getStats(shared, null, null).getNbImports());
        Comment question = templates.comment(shared, comment("how?"));
        assertEquals("like this", templates.reply(question, comment("like this")).getMessage());
        assertTrue(templates.reportAbuse(question));
        Comment read = templates.getComment(question);
        assertEquals("like this", read.getReplies().iterator().next().getMessage());
        assertTrue(read.isAbused());
        assertTrue(templates.delete(shared));
    }
}
