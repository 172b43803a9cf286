/*
 * Tests MsaPlanningTool against the example's Proposal and Observation, with a DefaultTinaContext
 * whose current document is always the test proposal. JUnit builds a new instance for each test,
 * so every test starts from a fresh proposal holding "Plan A" and "Plan B,2" and a tool already
 * wired to it. The tests cover document-type support, activation and document switches, saving and
 * loading of planner state and plan names, and tab selection for an observation's plan.
 */
package edu.belsavel.mpt;

import static org.junit.Assert.*;

import edu.belsavel.libmpt.plan.Plan;
import edu.belsavel.libmpt.planner.specification.PlannerSpecification;
import edu.belsavel.mpt.MptExample.Observation;
import edu.belsavel.mpt.MptExample.Proposal;
import edu.belsavel.mptui.api.MptUIContext;
import edu.belsavel.mptui.view.MptUi;
import edu.belsavel.tina.controller.DefaultTinaContext;
import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.model.TinaDocumentElement;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.Test;

public class MsaPlanningToolTest
{
    /**
     * The class name and the suffix are joined with no separator. This is the key under which
     * planner state is kept as json data.
     */
    private static final String UI_STATE_KEY = MsaPlanningTool.class.getName() + "MPT_UI_STATE";

    private final Proposal fProposal = new Proposal(new File("p"));
    private final MsaPlanningTool fTool = new MsaPlanningTool();

    public MsaPlanningToolTest()
    {
        fTool.setContext(new DefaultTinaContext(fProposal));
        fProposal.getMptContext().addPlan(new Plan("Plan A"));
        fProposal.getMptContext().addPlan(new Plan("Plan B,2"));
    }

    private MptUi view()
    {
        return (MptUi)((JScrollPane)fTool.getNewView(0)).getViewport().getView();
    }

    @Test
    public void offersTheToolForJwstDocumentsOnly()
    {
        assertNotNull(new MsaPlanningTool()
        {
            // A field initializer runs after the superclass constructor, so this reads the icon
            // that the tool's constructor set.
            Object fIcon = fToolIcon;
        }.fIcon);
        assertTrue(fTool.isDocumentTypeSupported(List.of("JWST")));
        assertFalse(fTool.isDocumentTypeSupported(List.of("HST")));
    }

    @Test
    public void showsTheCurrentDocumentsContextAndKeepsItsStateOnLeaving()
    {
        fTool.activate();
        fTool.deactivate();
        assertNotNull(fProposal.getMptContext().getPlannerState());

        Proposal other = new Proposal(null);
        // Switching from another MptClient to a plain TinaDocument must leave that client's state
        // stored and the view with no planner specification.
        fTool.currentDocumentChanged(null, other);
        fTool.currentDocumentChanged(other, new TinaDocument(null));
        assertNotNull(other.getMptContext().getPlannerState());
        assertNull(view().getPlannerSpecification());
    }

    @Test
    public void savesThePlannerStateAndThePlansOnlyWithAFile()
    {
        fTool.documentReadyToSave(fProposal);
        assertEquals("Plan A,Plan B\u201e2", fProposal.getToolToolData().getChild("MSA Planning Tool").getAttribute("plans", ""));

        // With no file, the planner state is still registered, but plans are not stored as data
        // under their names.
        Proposal unsaved = new Proposal(null);
        unsaved.getMptContext().addPlan(new Plan("Plan A"));
        fTool.documentReadyToSave(unsaved);
        assertTrue(unsaved.lookupToolData(UI_STATE_KEY, "json").isPresent());
        assertFalse(unsaved.lookupToolData("Plan A", "json").isPresent());
    }

    @Test
    public void restoresThePlannerStateAndThePlansOnLoad()
    {
        fProposal.getMptContext().setPlannerState(new PlannerSpecification());
        fTool.documentReadyToSave(fProposal);
        MptUIContext context = fProposal.fMptContext = new MptUIContext();
        // Activation alone is expected to bring both saved plans back into the new context.
        fTool.activate();
        assertEquals(2, context.getPlans().size());
        fTool.documentLoaded(fProposal);
        assertNotNull(context.getPlannerState());

        PlannerSpecification state = new PlannerSpecification();
        (context = fProposal.fMptContext = new MptUIContext()).setPlannerState(state);
        // Truncated json: the failed parse must keep the state that was already set.
        fProposal.registerData(UI_STATE_KEY, "json", new ByteArrayInputStream("{\"broken".getBytes()));
        // "Missing" has no stored plan data and is dropped, while "Plan A" was saved above, so
        // exactly one plan comes back.
        fProposal.getToolToolData().getChild("MSA Planning Tool").putAttribute("plans", "Missing,Plan A");
        fTool.documentLoaded(fProposal);
        assertSame(state, context.getPlannerState());
        assertEquals(1, context.getPlans().size());
    }

    @Test
    public void followsTheSelectedObservation()
    {
        fTool.activate();
        fTool.leadElementChanged(null, new Observation(new Plan("Plan C")));
        assertEquals("Plan C", ((JLabel)view().getComponentAt(1)).getText());

        // An element that is not an observation clears the observation plan.
        fTool.leadElementChanged(null, new TinaDocumentElement());
        assertNull(fProposal.getMptContext().getObservationPlan());
    }

    @Test
    public void opensAnObservationsPlanOnThePlansOrPlannerTab()
    {
        fTool.activate();
        // viewPlan is expected to select tab 1, Plans, while replan selects tab 0, Planner.
        fTool.viewPlan(new Observation(new Plan("Plan C")));
        assertEquals(1, view().getSelectedIndex());
        assertEquals("Plan C", fProposal.getMptContext().getObservationPlan().getName());

        fTool.replan(new Observation(new Plan("Plan D")));
        assertEquals(0, view().getSelectedIndex());
    }
}
