// APT's part: a JWST proposal, its observation and the host's calls.
package edu.belsavel.mpt;

import edu.belsavel.apt.model.toolinterfaces.mpt.MptObservation;
import edu.belsavel.libmpt.plan.Plan;
import edu.belsavel.mptui.api.MptClient;
import edu.belsavel.mptui.api.MptUIContext;
import edu.belsavel.mptui.view.MptUi;
import edu.belsavel.tina.controller.DefaultTinaContext;
import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.model.TinaDocumentElement;

import java.io.File;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Runs MsaPlanningTool by hand, outside its host. It builds a proposal from the command line and
 * shows the tool's view in a window. It then drives a save, a reload and an observation selection,
 * printing what each step leaves behind.
 */
public class MptExample
{
    /**
     * A proposal that is also an MptClient. Its context sits in a package-private, non-final
     * field, so callers can swap in a new one to mimic reopening the document.
     */
    static class Proposal extends TinaDocument implements MptClient
    {
        MptUIContext fMptContext = new MptUIContext();

        Proposal(File file)
        {
            super(file);
        }

        @Override
        public MptUIContext getMptContext()
        {
            return fMptContext;
        }
    }

    /**
     * A document element that always returns the plan it was built with.
     */
    static class Observation extends TinaDocumentElement implements MptObservation
    {
        private final Plan fPlan;

        Observation(Plan plan)
        {
            fPlan = plan;
        }

        @Override
        public Plan getMptPlan()
        {
            return fPlan;
        }
    }

    public static void main(String[] args)
    {
        // args[0] names the proposal file and must be present.
        Proposal proposal = new Proposal(new File(args[0]));
        // Each further argument becomes a plan of that name, so "p A B" gives plans A and B, and a
        // lone argument gives none.
        List.of(args).subList(1, args.length).forEach(name -> proposal.getMptContext().addPlan(new Plan(name)));
        MsaPlanningTool tool = new MsaPlanningTool();
        DefaultTinaContext context = new DefaultTinaContext(proposal);
        tool.setContext(context);
        System.out.println("JWST supported: " + tool.isDocumentTypeSupported(List.of("JWST")));
        tool.activate();
        // These casts assume that view 0 is a scroll pane whose viewport holds the MptUi read back
        // at the end.
        JScrollPane pane = (JScrollPane)tool.getNewView(0);
        JFrame frame = new JFrame(tool.getToolName());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(pane);
        frame.setSize(400, 200);
        frame.setVisible(true);

        tool.documentReadyToSave(proposal);
        System.out.println("plans: " + proposal.getToolToolData().getChild(tool.getToolName()).getAttribute("plans", ""));
        // A fresh context drops the plans added from the arguments, so the names printed after
        // documentLoaded are only those it brings back.
        proposal.fMptContext = new MptUIContext();
        tool.documentLoaded(proposal);
        proposal.getMptContext().getPlans().forEach(plan -> System.out.println("restored: " + plan.getName()));

        // next() throws NoSuchElementException when nothing was restored, for example when no plan
        // arguments were given.
        Observation observation = new Observation(proposal.getMptContext().getPlans().iterator().next());
        context.setLeadDocumentElement(observation);
        // The element is set as the context's lead first, then announced with no previous lead.
        tool.leadElementChanged(null, observation);
        tool.viewPlan(observation);
        MptUi view = (MptUi)pane.getViewport().getView();
        System.out.println(view.getTitleAt(view.getSelectedIndex()) + " tab: " + ((JLabel)view.getSelectedComponent()).getText());
    }
}
