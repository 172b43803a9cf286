// Stand-in: the MPT UI.
package edu.belsavel.mptui.view;

import edu.belsavel.libmpt.planner.specification.PlannerSpecification;
import edu.belsavel.mptui.api.MptUIContext;
import edu.belsavel.tina.controller.AbstractTinaToolController;
import edu.belsavel.tina.model.TinaDocument;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class MptUi extends JTabbedPane
{
    private final JLabel fPlanLabel = new JLabel();
    private MptUIContext fContext;

    public MptUi()
    {
        addTab("Planner", new JLabel());
        addTab("Plans", fPlanLabel);
    }

    public void setController(AbstractTinaToolController controller)
    {
    }

    public void setDocument(TinaDocument document)
    {
    }

    public void contextSelected(MptUIContext context)
    {
        fContext = context;
        fPlanLabel.setText(context != null && context.getObservationPlan() != null ? context.getObservationPlan().getName() : "");
    }

    public PlannerSpecification getPlannerSpecification()
    {
        return fContext == null ? null : fContext.getPlannerState() != null ? fContext.getPlannerState() : new PlannerSpecification();
    }

    public void deactivated()
    {
        contextSelected(null);
    }

    public void showPlansTab()
    {
        setSelectedIndex(1);
    }

    public void showPlannerTab()
    {
        setSelectedIndex(0);
    }
}
