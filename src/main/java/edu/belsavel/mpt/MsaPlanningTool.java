/*
 * Connects the NIRSpec MSA planning UI to the host tool framework. It tracks the current JWST
 * document, keeps that document's MptUIContext in fCurrentContext, and points one lazily built
 * MptUi view at it. Before the tool deactivates, the current document changes or a save, the
 * view's planner specification is copied back into the context, so edits survive the switch. On
 * save, the planner state and the plans are written as JSON blobs registered with the document,
 * with plan names joined into a tool-data attribute. On load or activation they are read back into
 * the context.
 */
package edu.belsavel.mpt;

import edu.belsavel.CoSI.Cosi;
import edu.belsavel.CoSI.CosiObject;
import edu.belsavel.apt.model.toolinterfaces.mpt.MptObservation;
import edu.belsavel.apt.model.toolinterfaces.mpt.MsaPlanner;
import edu.belsavel.jwst.msa.instrument.MSA_SLITLET;
import edu.belsavel.jwst.msa.instrument.MsaInstrumentModel;
import edu.belsavel.jwst.msa.instrument.SWEETSPOT_THROUGHPUT;
import edu.belsavel.jwst.msa.instrument.locations.MsaShutterOffset;
import edu.belsavel.libmpt.io.plan.PlanIO;
import edu.belsavel.libmpt.io.planner.specification.PlannerSpecificationDeserializer;
import edu.belsavel.libmpt.io.planner.specification.PlannerSpecificationSerializer;
import edu.belsavel.libmpt.plan.Plan;
import edu.belsavel.libmpt.planner.specification.PlannerSpecification;
import edu.belsavel.mptui.api.MptClient;
import edu.belsavel.mptui.api.MptUIContext;
import edu.belsavel.mptui.view.MptUi;
import edu.belsavel.tina.controller.AbstractTinaToolController;
import edu.belsavel.tina.controller.DefaultTinaContext;
import edu.belsavel.tina.controller.DocumentIoMonitor;
import edu.belsavel.tina.controller.TinaContext;
import edu.belsavel.tina.controller.TinaCurrentDocumentListener;
import edu.belsavel.tina.controller.TinaLeadElementListener;
import edu.belsavel.tina.form.FormFactory;
import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.model.TinaDocumentElement;

import gov.nasa.gsfc.util.MessageLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class MsaPlanningTool extends AbstractTinaToolController implements TinaCurrentDocumentListener, TinaLeadElementListener, DocumentIoMonitor, MsaPlanner
{
    /**
     * Key of the registered planner-specification blob; the class name is followed directly by
     * MPT_UI_STATE, with no separator, and documentLoaded reads the same key back.
     */
    private static final String UI_STATE_KEY = MsaPlanningTool.class.getName() + "MPT_UI_STATE";
    /**
     * Attribute in this tool's tool-data child that holds the comma-joined plan names written by
     * savePlans and split by loadPlans.
     */
    private static final String PLANS_KEY = "plans";

    private MptUi fView;

    /**
     * Holds the context of the current document when it is an MptClient, otherwise null;
     * setObservationPlan does nothing while it is null.
     */
    private CosiObject<MptUIContext> fCurrentContext = new CosiObject<>();

    public MsaPlanningTool()
    {
        fToolName = "MSA Planning Tool";
        fToolShortName = "MPT";
        fToolTipText = "Create and review plans for the NIRSpec MSA";

        try
        {
            // The icon is resolved relative to AbstractTinaToolController; a missing resource
            // lands in the catch block and leaves fToolIcon unassigned here.
            fToolIcon = new ImageIcon(AbstractTinaToolController.class.getResource("/MPT.png"));
        }
        catch (Exception ex)
        {
            MessageLogger.getInstance().writeError(this, "DefaultToolIcon.gif not found");
        }

        Cosi.completeInitialization(this, MsaPlanningTool.class);
    }

    private TinaContext getContext()
    {
        // Without an assigned context a new DefaultTinaContext is built on every call, so nothing
        // set on it persists between calls.
        return fContext != null ? fContext : new DefaultTinaContext(null);
    }

    @Override
    public void activate()
    {
        super.activate();

        FormFactory.setContext(getContext());

        getView().setController(getTinaController());

        final TinaDocument document = getContext().getCurrentDocument();
        if (document instanceof MptClient)
        {
            MptUIContext context = ((MptClient)document).getMptContext();
            fCurrentContext.set(context);
            getView().contextSelected(context);
            getView().setDocument(document);
            // loadPlans returns early when the context already has plans, so activating again does
            // not add them twice.
            loadPlans(document);
        }
        
        // Passing null as the old element re-syncs the observation plan with whatever element is
        // already lead, clearing it when that is not an MptObservation.
        leadElementChanged(null, getContext().getLeadDocumentElement());
    }

    @Override
    public void deactivate()
    {
        super.deactivate();

        // The view holds the live planner edits, so they are stored in the context before it is
        // dropped; activate later restores them through contextSelected.
        if (fCurrentContext.get() != null)
        {
            fCurrentContext.get().setPlannerState(getView().getPlannerSpecification());
            fCurrentContext.set(null);
        }
        getView().deactivated();
    }

    @Override
    public boolean isDocumentTypeSupported(List<String> types)
    {
        // Both conditions must hold: the superclass accepts the types and the list names JWST.
        return super.isDocumentTypeSupported(types) && types.contains(TinaDocument.ObservatoryName.JWST.name());
    }

    @Override
    public JComponent getNewView(int aID)
    {
        // Each call wraps the same shared MptUi instance in a new scroll pane, scrolling 25 pixels
        // per unit step.
        JScrollPane pane = new JScrollPane(getView());
        pane.getVerticalScrollBar().setUnitIncrement(25);
        pane.getHorizontalScrollBar().setUnitIncrement(25);
        return pane;
    }

    @Override
    public void currentDocumentChanged(TinaDocument previousDocument, TinaDocument currentDocument)
    {
        // Stores the outgoing document's edits before the view is switched to the new context.
        if (fCurrentContext.get() != null)
        {
            fCurrentContext.get().setPlannerState(getView().getPlannerSpecification());
        }
        if (currentDocument instanceof MptClient)
        {
            MptUIContext context = ((MptClient)currentDocument).getMptContext();
            fCurrentContext.set(context);
            getView().contextSelected(context);
            getView().setDocument(currentDocument);
        }
        else
        {
            // For a non-MPT document, both the tracked context and the view's document and context
            // are cleared.
            fCurrentContext.set(null);
            getView().setDocument(null);
            getView().contextSelected(null);
        }
    }

    /**
     * Writes nothing unless the document is an MptClient with a file; each plan is exported to
     * JSON in memory and registered under its name with type json.
     */
    private void savePlans(TinaDocument document)
    {
        if (document instanceof MptClient)
        {
            // Only save plans when the document has a file.
            if (document.getFile() != null)
            {
                final Set<Plan> plans = ((MptClient)document).getMptContext().mpt().getPlans();
                plans.parallelStream().forEach(plan -> {
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    PlanIO.exportPlanJson(plan, out);
                    document.registerData(planFileName(plan), "json", new ByteArrayInputStream(out.toByteArray()));
                });

                // Names are joined in the set's iteration order, for example plans "A" and "B,C"
                // give the attribute "A,B„C".
                document.getToolToolData().getChild(getToolName())
                        .putAttribute(PLANS_KEY, plans.stream().map(this::planFileName).collect(Collectors.joining(",")));
            }
        }
    }
    
    private String planFileName(final Plan plan)
    {
        // For example "Plan,1" becomes "Plan„1", so splitting the attribute on commas gives back
        // each stored name.
        return plan.getName().replaceAll(",", "\u201e");  // commas separate the names in the plans attribute
    }

    private void loadPlans(TinaDocument document)
    {
        // Only load plans when none are in memory yet.
        if (document instanceof MptClient && document.getFile() != null && ((MptClient)document).getMptContext().getPlanState().getPlans().isEmpty())
        {
            final MptUIContext context = ((MptClient)document).getMptContext();
            // Needs a file and an empty plan list in the context; each name in the attribute is
            // looked up as a json blob.
            Arrays.stream(document.getToolToolData().getChild(getToolName()).getAttribute(PLANS_KEY, "").split(","))
                    .parallel()
                    .flatMap(planRef -> {
                        // A missing blob or an IOException yields an empty stream, so only that
                        // plan is skipped and the rest still load.
                        final Optional<InputStream> input = document.lookupToolData(planRef, "json");
                        if (input.isPresent())
                        {
                            try (final InputStream plan = input.get())
                            {
                                // Uses the class of the first available grating filter, so that
                                // list must not be empty or get(0) throws.
                                return Stream.of(PlanIO
                                        .importPlanJson(plan, MsaInstrumentModel.getInstance(), context.getCandidateSets(), MsaShutterOffset.class,
                                                context.availableGratingFilters().get(0).getClass(), MSA_SLITLET.class,
                                                SWEETSPOT_THROUGHPUT.class));
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        return Stream.empty();
                    })
                    .forEachOrdered(plan -> context.addPlan(plan));
        }
    }

    @Override
    public boolean documentClosing(TinaDocument document, boolean abortIfNotReady)
    {
        // Closing is never blocked; all persistence happens in documentReadyToSave.
        return true;
    }

    @Override
    public void documentLoaded(TinaDocument document)
    {
        if (document instanceof MptClient)
        {
            // Only runs if a planner-state blob was saved; a deserialization failure is only
            // printed and leaves the context's planner state unchanged.
            document.lookupToolData(UI_STATE_KEY, "json").ifPresent(inputStream -> {
                MptUIContext context = ((MptClient)document).getMptContext();

                new PlannerSpecificationDeserializer(inputStream,
                        MsaShutterOffset.class,
                        context.availableGratingFilters().get(0).getClass(),
                        MSA_SLITLET.class,
                        SWEETSPOT_THROUGHPUT.class).plannerSpecification().apply(spec -> {
                    context.setPlannerState(spec);
                    // The view is refreshed only when the tool is active and this exact context is
                    // the one on display.
                    if (isActive() && fCurrentContext.get() == context)
                    {
                        getView().contextSelected(context);
                    }
                }, Throwable::printStackTrace);
            });
            // Plans are loaded after the planner state, and only if the context holds none yet.
            loadPlans(document);
        }
    }

    @Override
    public void documentReadyToSave(TinaDocument document)
    {
        if (document instanceof MptClient)
        {
            // The view shows only the current document, so its specification is copied only when
            // that is the document being saved.
            if (fContext.getCurrentDocument() == document && fCurrentContext.get() != null)
            {
                // Put the current UI states into the context object before saving.
                fCurrentContext.get().setPlannerState(getView().getPlannerSpecification());
            }

            // The context's planner state is serialized to memory and registered under
            // UI_STATE_KEY, where documentLoaded finds it.
            PlannerSpecification state = ((MptClient)document).getMptContext().getPlannerState();
            PlannerSpecificationSerializer serializer = new PlannerSpecificationSerializer(state);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            serializer.plannerSpecification(out);
            document.registerData(UI_STATE_KEY, "json", new ByteArrayInputStream(out.toByteArray()));

            // Plans are written only when the document has a file; the planner state above is
            // registered regardless.
            savePlans(document);
        }
    }

    @Override
    public void documentSaved(TinaDocument document)
    {
    }

    private MptUi getView()
    {
        // Built on first use; every scroll pane and every document context share this one
        // instance.
        if (fView == null)
        {
            fView = new MptUi();
        }
        return fView;
    }

    @Override
    public void leadElementChanged(TinaDocumentElement oldLeadElement, TinaDocumentElement newLeadElement)
    {
        if (newLeadElement instanceof MptObservation)
        {
            setObservationPlan(((MptObservation)newLeadElement).getMptPlan());
        }
        else
        {
            setObservationPlan(null);
        }
    }

    private void setObservationPlan(final Plan plan)
    {
        // With no tracked context the plan is dropped, otherwise the view is refreshed so it shows
        // the new observation plan.
        if (fCurrentContext.get() != null)
        {
            fCurrentContext.get().setObservationPlan(plan);
            getView().contextSelected(fCurrentContext.get());
        }
    }

    @Override
    public void viewPlan(MptObservation observation)
    {
        setObservationPlan(observation.getMptPlan());
        // viewPlan and replan set the plan the same way and differ only in which tab they bring
        // forward.
        getView().showPlansTab();
    }

    @Override
    public void replan(MptObservation observation)
    {
        setObservationPlan(observation.getMptPlan());
        getView().showPlannerTab();
    }
}
